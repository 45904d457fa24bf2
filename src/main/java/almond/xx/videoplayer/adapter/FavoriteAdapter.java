/*
 * Binds saved favorite tracks from a cursor into list or grid rows, and opens the track menu when
 * a row's menu button is tapped. The row layout is fixed at construction from the shared layout
 * setting. bindView stores the row's cursor position on the menu button, and onClick later moves
 * the cursor back to that position to build a Track. It then starts the menu activity with that
 * Track and the playlist name. The cursor must hold stream, type, artwork, track_duration and
 * publishedAt columns.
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
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class FavoriteAdapter extends SimpleCursorAdapter implements View.OnClickListener {
    private Context ctx;
    private LayoutInflater mInflater;
    private MyImageUtil mMyImageUtil;
    private int row;
    private boolean isGrid;
    private String mPlaylistName;

    public FavoriteAdapter(FragmentActivity context, int row, Cursor c, String[] uiBindFrom,
            int[] uiBindTo, String playlistName) {
        super(context, row, c, uiBindFrom, uiBindTo, 0);
        this.row = row;
        mPlaylistName = playlistName;
        ctx = context;
        mInflater = LayoutInflater.from(context);
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();
        // Any nonzero shared layout setting selects the grid row and replaces the layout passed
        // in, though the base adapter was already given the original id.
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

        ImageView menuToggleButton = row.findViewById(R.id.menuButton);
        TextView time = row.findViewById(R.id.time);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);

        String trackPath = cursor.getString(cursor.getColumnIndex("stream"));
        cursor.getString(cursor.getColumnIndex("type"));
        cursor.getString(cursor.getColumnIndex("artwork"));
        String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
        String publishedDate = cursor.getString(cursor.getColumnIndex("publishedAt"));

        // One listener serves every row, so the position tag links the button back to its own row.
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);
        time.setVisibility(View.VISIBLE);
        time.setText(duration);

        ImageView image = row.findViewById(R.id.thumbnail);
        // Clears any thumbnail a recycled row may still show before the new one is loaded.
        image.setImageBitmap(null);
        mMyImageUtil.loadImageLocalVideo(trackPath, image);

        // Only some row layouts contain this view, and findViewById returns null when it is
        // absent.
        if (publishedAt != null) {
            publishedAt.setText(publishedDate);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menuButton) {
            Integer position = (Integer) v.getTag();
            Cursor cursor = getCursor();
            // Moving the adapter's shared cursor does not disturb the display, because
            // CursorAdapter moves it to each row's position again before binding.
            cursor.moveToPosition(position);

            Track track = MySql.initTrack(cursor);

            ctx.startActivity(new Intent(ctx, MenuActivitymain_Jiya.class)
                    .putExtra("EXTRA_TRACK", track)
                    .putExtra("EXTRA_IS_FAVORITE", true)
                    .putExtra("EXTRA_PLAYLIST_NAME", mPlaylistName));
        }
    }
}
