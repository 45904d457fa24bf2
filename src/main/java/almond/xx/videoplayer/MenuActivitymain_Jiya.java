/*
 * Shows one track passed in the intent and offers actions chosen by intent flags: Play always, add
 * or remove favorite depending on whether the caller marks it as one, and remove from last viewed
 * when opened from that page. Each action writes through the provider, whose change notification
 * reloads the open lists, and then closes this screen.
 */
package almond.xx.videoplayer;

import almond.xx.videoplayer.db.MyProvider;
import almond.xx.videoplayer.db.MySql;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyUtils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * A track's menu: its title, duration and date, with Play and the playlist actions that fit where
 * it was opened from.
 */
public class MenuActivitymain_Jiya extends AppCompatActivity implements View.OnClickListener {
    /**
     * Must be supplied as EXTRA_TRACK; onCreate reads its title at once.
     */
    private Track mTrack;
    /**
     * Used only by Remove favorite, to pick the playlist whose rows are deleted.
     */
    private String mPlaylistName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Intent intent = getIntent();
        mTrack = intent.getParcelableExtra("EXTRA_TRACK");
        mPlaylistName = intent.getStringExtra("EXTRA_PLAYLIST_NAME");
        boolean isFavorite = intent.getBooleanExtra("EXTRA_IS_FAVORITE", false);

        ((TextView) findViewById(R.id.title)).setText(mTrack.getTitle());
        ((TextView) findViewById(R.id.time)).setText(mTrack.getDuration());
        ((TextView) findViewById(R.id.titlePublishedAt)).setText(mTrack.getPublishedAt());
        showAction(R.id.play, true);
        showAction(R.id.add_favorite, !isFavorite);
        showAction(R.id.remove_favorite, isFavorite);
        showAction(R.id.remove_last_view, intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false));
    }

    /**
     * Hidden actions still get the listener; GONE keeps them from being clicked and from taking
     * space.
     */
    private void showAction(int id, boolean shown) {
        View action = findViewById(id);
        action.setVisibility(shown ? View.VISIBLE : View.GONE);
        action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ContentResolver resolver = getContentResolver();
        switch (v.getId()) {
            case R.id.play:
                MyUtils.playVideo(this, mTrack, true);
                break;
            case R.id.add_favorite:
                // Added after the playlist's last track.
                String[] playlist = {getString(R.string.favorite_playlist)};
                // MAX(position) + 1 yields one past the highest saved position, e.g. 5 when the
                // last favorite sits at 4, so the track lands at the end of the sorted list.
                Cursor cursor = resolver.query(MyProvider.FAVORITE_URI,
                        new String[]{"MAX(position) + 1"}, "playlist_name = ?", playlist, null);
                cursor.moveToFirst();
                // trackValues fills only the track columns; the playlist name and position are
                // added here.
                ContentValues values = MySql.trackValues(mTrack);
                values.put("playlist_name", playlist[0]);
                values.put("position", cursor.getInt(0));
                cursor.close();
                // Nothing checks for an existing row of this track; only the EXTRA_IS_FAVORITE
                // flag keeps this action hidden for a favorite.
                resolver.insert(MyProvider.FAVORITE_URI, values);
                break;
            case R.id.remove_favorite:
                // Deletes every row of this track in that playlist, not a single position.
                resolver.delete(MyProvider.FAVORITE_URI, "playlist_name = ? AND track_id = ?",
                        new String[]{mPlaylistName, mTrack.getId()});
                break;
            case R.id.remove_last_view:
                resolver.delete(MyProvider.LAST_VIEW_URI, "track_id = ?",
                        new String[]{mTrack.getId()});
                break;
        }
        // Runs after any action, so the menu closes once its choice is made.
        finish();
    }
}
