/*
 * Lists device videos from a cursor as list or grid rows showing title, duration, date added and a
 * thumbnail, and opens the track menu from each row's menu button. bindView formats the duration
 * and date for display and tags the menu button with the cursor position. onClick moves the cursor
 * to that position, copies the row's fields into a new Track, and passes it to the menu activity
 * as a non-favorite. The cursor must supply _id, title, _data, duration, date_added, bucket_id and
 * bucket_display_name.
 */
package almond.xx.videoplayer.adapter;

import almond.xx.videoplayer.ActivityBase_iKento;
import almond.xx.videoplayer.MenuActivitymain_Jiya;
import almond.xx.videoplayer.R;
import almond.xx.videoplayer.app.MyApp;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyImageUtil;
import almond.xx.videoplayer.utils.MyUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class VideoAdapter extends SimpleCursorAdapter implements View.OnClickListener {
    private FragmentActivity ctx;
    protected LayoutInflater mInflater;
    private boolean isGrid;
    private MyImageUtil mMyImageUtil;
    private int row;

    public VideoAdapter(FragmentActivity context, int row, Cursor c, String[] uiBindFrom, int[] uiBindTo) {
        super(context, row, c, uiBindFrom, uiBindTo, 0);
        this.row = row;
	// Any nonzero shared layout setting switches rows to the grid layout that newView inflates.
	isGrid = ActivityBase_iKento.sLayout != 0;
	if (isGrid) {
        this.row = R.layout.row_video_grid;
	}
        ctx = context;
        mInflater = LayoutInflater.from(context);
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();
	
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(row, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        ImageView menuToggleButton = row.findViewById(R.id.menuButton);
        TextView title = row.findViewById(R.id.title);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);
        TextView timeText = row.findViewById(R.id.time);

        String trackName = cursor.getString(cursor.getColumnIndex("title"));
        String trackPath = cursor.getString(cursor.getColumnIndex("_data"));
        long duration = cursor.getLong(cursor.getColumnIndex("duration"));
        long date = cursor.getLong(cursor.getColumnIndex("date_added"));

        title.setText(trackName);
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);
        // Duration is divided by 1000 before formatting, so 125000 becomes 125 seconds. Integer
        // division drops the remainder, so 125999 also gives 125.
        timeText.setText("Duratation: " + MyUtils.secondsToString(duration / 1000));
	// Only some row layouts include the date view, so a null lookup skips it.
	if (publishedAt != null) {
           publishedAt.setText("Date: " + MyUtils.convertDateToString(date));
	}
        ImageView image = row.findViewById(R.id.thumbnail);
        mMyImageUtil
                .loadImageLocalVideo(trackPath, image);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menuButton) {
            // The tag set in bindView is this row's cursor position, so the click reads the same
            // row's data.
            Integer position = (Integer) v.getTag();
            Cursor cursor = getCursor();
            cursor.moveToPosition(position);
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String trackName = cursor.getString(cursor.getColumnIndex("title"));
            String trackPath = cursor.getString(cursor.getColumnIndex("_data"));
            // Every Track built here gets the fixed type media, with the bucket id and bucket name
            // as its channel.
            String type = "media";
            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            long date = cursor.getLong(cursor.getColumnIndex("date_added"));
            String catId = cursor.getString(cursor.getColumnIndex("bucket_id"));
            String catTitle = cursor.getString(cursor.getColumnIndex("bucket_display_name"));

            Track track = new Track();
            track.setId(id);
            track.setChannelTitle(catTitle);
            track.setChannelId(catId);
            // Duration and date are stored as the same formatted text shown in the row, not as raw
            // numbers.
            track.setDuration(MyUtils.secondsToString(duration / 1000));
            track.setPath(trackPath);
            track.setType(type);
            track.setPublishedAt(MyUtils.convertDateToString(date));
            track.setTitle(trackName);

            ctx.startActivity(new Intent(ctx, MenuActivitymain_Jiya.class).putExtra("EXTRA_TRACK", track)
                    .putExtra("EXTRA_IS_FAVORITE", false));
        }
    }
}
