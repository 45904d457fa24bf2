/*
 * Drives the home screen through its page spinner, search box and action menu, over the two-video
 * media store and the app's own provider. It checks what each list shows, in what order, and which
 * intent a row's menu button or a chosen suggestion starts. Each test starts from a fresh activity
 * built by the base class. Rows go in through the content resolver before a page is opened, so
 * that page's loader finds them on its first query. The layout test replaces the activity partway
 * through and takes the new instance before it reads any view.
 */
package almond.xx.videoplayer;

import almond.xx.videoplayer.db.MyProvider;
import almond.xx.videoplayer.fragment.Favorite;
import almond.xx.videoplayer.fragment.LastView;
import almond.xx.videoplayer.fragment.Videos;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyUtils;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeTestBase {

    @Test
    public void videosPageListsTheMediaStoreNewestFirst() throws Exception {
        // The videos page sorts by descending date_added, so Dogs (id 9) comes before Cats (id 7).
        AbsListView list = page(0, Videos.class, 2);
        assertEquals("Dogs", text(row(list, 0), R.id.title));
        // Dogs' 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s; being over an hour, it gets the
        // h:mm:ss form.
        assertEquals("Duratation: 1:02:05", text(row(list, 0), R.id.time));
        assertEquals("Date: 14/11/2023", text(row(list, 1), R.id.titlePublishedAt));

        Intent menu = menu(row(list, 1));
        assertEquals(MenuActivitymain_Jiya.class.getName(), menu.getComponent().getClassName());
        Track track = menu.getParcelableExtra("EXTRA_TRACK");
        assertEquals("7", track.getId());
        assertEquals("Cats", track.getTitle());
        // Cats' 125000 ms becomes 125 s, shown as 2:05 with no hour field.
        assertEquals("2:05", track.getDuration());
        // The default here is true, so this passes only when the intent carries the extra set to
        // false, not when the extra is missing.
        assertFalse(menu.getBooleanExtra("EXTRA_IS_FAVORITE", true));
    }

    @Test
    public void favoritesPageListsThePlaylistInItsOrder() throws Exception {
        addRow(MyProvider.FAVORITE_URI, "Dogs", "9", 1);
        addRow(MyProvider.FAVORITE_URI, "Cats", "7", 0);
        // Cats was added second but has position 0, so the page orders by position and not by
        // insertion.
        AbsListView list = page(1, Favorite.class, 2);
        assertEquals("Cats", text(row(list, 0), R.id.title));

        Intent menu = menu(row(list, 1));
        assertEquals("Dogs", ((Track) menu.getParcelableExtra("EXTRA_TRACK")).getTitle());
        // The default is false, so the extra must be present and true; the playlist name below
        // comes from the playlist_name column that addRow fills.
        assertTrue(menu.getBooleanExtra("EXTRA_IS_FAVORITE", false));
        assertEquals("Favorites", menu.getStringExtra("EXTRA_PLAYLIST_NAME"));

        // Coming back to the page reuses the one loader rather than adding another.
        page(0, Videos.class, 2);
        page(1, Favorite.class, 2);
        // The favorites loader is expected under the hash of this string. Probing id + 1 catches a
        // page that takes a fresh id each time it comes back instead of reusing its loader.
        int id = "Favorite".hashCode();
        assertTrue(home.getLoaderManager().getLoader(id) != null);
        assertNull(home.getLoaderManager().getLoader(id + 1));
    }

    @Test
    public void lastViewedPageListsTheNewestFirst() throws Exception {
        addRow(MyProvider.LAST_VIEW_URI, "Dogs", "9", 2000);
        addRow(MyProvider.LAST_VIEW_URI, "Cats", "7", 1000);
        // A viewed_at of 2000 outranks 1000, so the page puts the latest view first and Dogs
        // leads.
        AbsListView list = page(2, LastView.class, 2);
        assertEquals("Dogs", text(row(list, 0), R.id.title));

        Intent menu = menu(row(list, 1));
        assertEquals("Cats", ((Track) menu.getParcelableExtra("EXTRA_TRACK")).getTitle());
        assertTrue(menu.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false));
    }

    @Test
    public void searchSuggestsByTitleAndPlaysTheChoice() throws Exception {
        final AutoCompleteTextView search = home.findViewById(R.id.search);
        // "og" sits inside "Dogs" but not at its start, and not in "Cats", so a single suggestion
        // shows that the match is anywhere in the title.
        search.setText("og");
        Wait.until(() -> search.getAdapter().getCount() == 1);
        // The parent and view are null, so the listener must find the choice from the position
        // alone.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);

        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content://media/external/video/media/9", play.getDataString());
        assertEquals("video/*", play.getType());
        // Playing also records the video in last viewed, which is read back here through the app's
        // provider.
        Cursor viewed = home.getContentResolver().query(MyProvider.LAST_VIEW_URI, null, null,
                null, null);
        assertTrue(viewed.moveToFirst());
        assertEquals("Dogs", viewed.getString(viewed.getColumnIndex("track_name")));
        viewed.close();
    }

    @Test
    public void layoutItemSwitchesTheVideosBetweenGridAndList() throws Exception {
        // openHome sets sLayout to 0, so the first tap switches to the grid (1) and the second
        // switches back to the list (0); the array follows that order.
        for (int layout : new int[]{1, 0}) {
            page(0, Videos.class, 2);
            shadowOf(home).clickMenuItem(R.id.action_layout);
            assertEquals(layout, ActivityBase_iKento.sLayout);
            // Changing the layout recreates the activity, so the controller then holds a new
            // instance and views of the old one would be stale.
            Wait.until(() -> controller.get() != home);
            home = controller.get();
            AbsListView list = page(0, Videos.class, 2);
            assertEquals(layout == 1, list instanceof GridView);
            // Only the list's row shows the date.
            assertEquals(layout == 0, row(list, 0).findViewById(R.id.titlePublishedAt) != null);
        }
    }

    @Test
    public void thumbnailShowsTheVideosFrameOrStaysEmpty() throws Exception {
        String path = "/videos/cats.mp4";
        // Only cats.mp4 gets metadata and a frame; dogs.mp4 gets neither, so its thumbnail must
        // end up without a bitmap.
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "2");
        // The shadow looks frames up by path and the exact time, so the Cats frame appears only if
        // the app asks for time 1000.
        ShadowMediaMetadataRetriever.addFrame(path, 1000, Bitmap.createBitmap(64, 48, ARGB_8888));
        AbsListView list = page(0, Videos.class, 2);
        final ImageView cats = (ImageView) row(list, 1).findViewById(R.id.thumbnail);
        ImageView dogs = (ImageView) row(list, 0).findViewById(R.id.thumbnail);
        // Thumbnails load in background work, so the test waits until the Cats image has a bitmap.
        Wait.until(() -> cats.getDrawable() != null
                && ((BitmapDrawable) cats.getDrawable()).getBitmap() != null);
        // Dogs' drawable must be a BitmapDrawable holding no bitmap, not null, or this cast and
        // call would fail.
        assertNull(((BitmapDrawable) dogs.getDrawable()).getBitmap());
    }

    @Test
    public void durationsAndDatesAreFormatted() {
        // Under an hour the result is m:ss with unpadded minutes; from 3600 s an hour field is
        // added and the minutes are padded to two digits.
        assertEquals("0:59", MyUtils.secondsToString(59));
        assertEquals("59:59", MyUtils.secondsToString(3599));
        assertEquals("1:00:00", MyUtils.secondsToString(3600));
        // The date takes epoch seconds, the same value as Cats' date_added, and comes out as
        // day/month/year.
        assertEquals("14/11/2023", MyUtils.convertDateToString(1699963200));
    }
}
