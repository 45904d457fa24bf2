/*
 * Shows recently viewed tracks from a cursor as list or grid rows, each with a thumbnail, duration
 * and date, and opens the track menu from a row's menu button. The grid layout is chosen once from
 * the shared layout setting. Each menu button carries its row's cursor position, and onClick
 * rebuilds the Track from the cursor at that position. The menu is told that the track is not a
 * favorite and comes from the last-viewed list. The cursor needs stream, type, artwork,
 * track_duration and publishedAt columns.
 */
package almond.xx.videoplayer.adapter;

import almond.xx.videoplayer.ActivityBase_iKento;
import almond.xx.videoplayer.MenuActivitymain_Jiya;
import almond.xx.videoplayer.R;
import almond.xx.videoplayer.app.MyApp;
import almond.xx.videoplayer.db.MySql;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyImageUtil;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LastViewAdapter extends SimpleCursorAdapter implements View.OnClickListener {
    private Context ctx;
    private LayoutInflater mInflater;
    private MyImageUtil mMyImageUtil;
    private int row;
    private boolean isGrid;

    public LastViewAdapter(FragmentActivity context, int row, Cursor c, String[] uiBindFrom,
            int[] uiBindTo) {
        super(context, row, c, uiBindFrom, uiBindTo, 0);
        this.row = row;
        ctx = context;
        mInflater = LayoutInflater.from(context);
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();
        // A nonzero shared layout value swaps in the grid row layout, and newView inflates
        // whichever id ends up stored here.
        isGrid = ActivityBase_iKento.sLayout != 0;
        if (isGrid) {
            this.row = R.layout.row_video_grid;
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(row, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        ImageButton menuToggleButton = row.findViewById(R.id.menuButton);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);
        TextView time = row.findViewById(R.id.time);

        String publishedDate = cursor.getString(cursor.getColumnIndex("publishedAt"));

        String trackPath = cursor.getString(cursor.getColumnIndex("stream"));
        cursor.getString(cursor.getColumnIndex("type"));
        cursor.getString(cursor.getColumnIndex("artwork"));
        boolean isVideo = true;
        String duration = cursor.getString(cursor.getColumnIndex("track_duration"));

        // One listener serves all rows, so the tag carries the cursor position that a click must
        // return to.
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);

        if (isVideo) {
            menuToggleButton.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            time.setText(duration);
        } else {
            menuToggleButton.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }

        ImageView image = row.findViewById(R.id.thumbnail);
        // Blanks a recycled thumbnail so an old image is not shown while the new one loads.
        image.setImageBitmap(null);
        mMyImageUtil.loadImageLocalVideo(trackPath, image);

        // The date view exists only in some row layouts, so a missing one is skipped.
        if (publishedAt != null) {
            publishedAt.setText(publishedDate);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menuButton) {
            Integer position = (Integer) v.getTag();
            Cursor cursor = getCursor();
            // Repositions the shared cursor without affecting the display, because CursorAdapter
            // moves it to each row's position again before binding.
            cursor.moveToPosition(position);

            Track track = MySql.initTrack(cursor);

            ctx.startActivity(
                    new Intent(ctx, MenuActivitymain_Jiya.class)
                            .putExtra("EXTRA_TRACK", track)
                            .putExtra("EXTRA_IS_FAVORITE", false)
                            .putExtra("EXTRA_FROM_LAST_VIEW", true));
        }
    }
}
