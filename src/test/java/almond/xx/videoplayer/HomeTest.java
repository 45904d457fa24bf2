package almond.xx.videoplayer;

import almond.xx.videoplayer.db.MyProvider;
import almond.xx.videoplayer.fragment.Favorite;
import almond.xx.videoplayer.fragment.LastView;
import almond.xx.videoplayer.fragment.Videos;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyUtils;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeTestBase {

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void addRow(android.net.Uri uri, String title, String trackId, String key, int value) {
        ContentValues values = new ContentValues();
        values.put("track_id", trackId);
        values.put("track_name", title);
        values.put("track_duration", "2:05");
        values.put("type", "media");
        values.put("playlist_name", "Favorites");
        values.put(key, value);
        if (uri.equals(MyProvider.LAST_VIEW_URI)) {
            values.remove("playlist_name");
        }
        home.getContentResolver().insert(uri, values);
    }

    @Test
    public void videosPageListsTheMediaStoreNewestFirst() throws Exception {
        AbsListView list = page(0, Videos.class, 2);
        assertEquals("Dogs", text(row(list, 0), R.id.title));
        assertEquals("Duratation: 1:02:05", text(row(list, 0), R.id.time));
        assertEquals("Date: 14/11/2023", text(row(list, 1), R.id.titlePublishedAt));

        Intent menu = menu(row(list, 1));
        assertEquals(MenuActivitymain_Jiya.class.getName(), menu.getComponent().getClassName());
        Track track = menu.getParcelableExtra("EXTRA_TRACK");
        assertEquals("7", track.getId());
        assertEquals("Cats", track.getTitle());
        assertEquals("2:05", track.getDuration());
        assertFalse(menu.getBooleanExtra("EXTRA_IS_FAVORITE", true));
    }

    @Test
    public void favoritesPageListsThePlaylistInItsOrder() throws Exception {
        addRow(MyProvider.FAVORITE_URI, "Dogs", "9", "position", 1);
        addRow(MyProvider.FAVORITE_URI, "Cats", "7", "position", 0);
        AbsListView list = page(1, Favorite.class, 2);
        assertEquals("Cats", text(row(list, 0), R.id.title));

        Intent menu = menu(row(list, 1));
        assertEquals("Dogs", ((Track) menu.getParcelableExtra("EXTRA_TRACK")).getTitle());
        assertTrue(menu.getBooleanExtra("EXTRA_IS_FAVORITE", false));
        assertEquals("Favorites", menu.getStringExtra("EXTRA_PLAYLIST_NAME"));
    }

    @Test
    public void lastViewedPageListsTheNewestFirst() throws Exception {
        addRow(MyProvider.LAST_VIEW_URI, "Dogs", "9", "viewed_at", 2000);
        addRow(MyProvider.LAST_VIEW_URI, "Cats", "7", "viewed_at", 1000);
        AbsListView list = page(2, LastView.class, 2);
        assertEquals("Dogs", text(row(list, 0), R.id.title));

        Intent menu = menu(row(list, 1));
        assertEquals("Cats", ((Track) menu.getParcelableExtra("EXTRA_TRACK")).getTitle());
        assertTrue(menu.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false));
    }

    @Test
    public void searchSuggestsByTitleAndPlaysTheChoice() throws Exception {
        final AutoCompleteTextView search = (AutoCompleteTextView) home.findViewById(R.id.search);
        search.setText("og");
        Wait.until(() -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);

        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content://media/external/video/media/9", play.getDataString());
        assertEquals("video/*", play.getType());
        Cursor viewed = home.getContentResolver().query(MyProvider.LAST_VIEW_URI, null, null,
                null, null);
        assertTrue(viewed.moveToFirst());
        assertEquals("Dogs", viewed.getString(viewed.getColumnIndex("track_name")));
        viewed.close();
    }

    @Test
    public void durationsAndDatesAreFormatted() {
        assertEquals("0:59", MyUtils.secondsToString(59));
        assertEquals("59:59", MyUtils.secondsToString(3599));
        assertEquals("1:00:00", MyUtils.secondsToString(3600));
        assertEquals("14/11/2023", MyUtils.convertDateToString(1699963200));
    }
}
