/*
 * Checks the row menu screen. A row's menu button gives an intent, and take opens the menu screen
 * with it, confirms the wanted action is visible, taps it and expects the screen to finish. The
 * home page is then reopened to see the change land in the app's provider. The tests cover adding
 * and removing a favorite, and removing a last viewed entry after playing from favorites.
 */
package almond.xx.videoplayer;

import almond.xx.videoplayer.fragment.Favorite;
import almond.xx.videoplayer.fragment.LastView;
import almond.xx.videoplayer.fragment.Videos;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends HomeTestBase {

    /** Opens the menu screen with the intent, checks that it offers the action, and takes it. */
    private View take(Intent menu, int action) {
        // The menu screen is built from the captured intent, because Robolectric records started
        // activities but does not launch them.
        MenuActivitymain_Jiya screen = Robolectric.buildActivity(MenuActivitymain_Jiya.class, menu)
                .setup().get();
        View root = screen.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, root.findViewById(action).getVisibility());
        root.findViewById(action).performClick();
        assertTrue(screen.isFinishing());
        return root;
    }

    @Test
    public void addsAVideoToFavoritesAndRemovesIt() throws Exception {
        // Row 1 of the videos page is Cats, which is neither a favorite nor from last view, so
        // only add_favorite shows.
        View menu = take(menu(row(page(0, Videos.class, 2), 1)), R.id.add_favorite);
        assertEquals("Cats", text(menu, R.id.title));
        assertEquals("2:05", text(menu, R.id.time));
        assertEquals("14/11/2023", text(menu, R.id.titlePublishedAt));
        assertEquals(View.GONE, menu.findViewById(R.id.remove_favorite).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.remove_last_view).getVisibility());

        AbsListView favorites = page(1, Favorite.class, 1);
        assertEquals("Cats", text(row(favorites, 0), R.id.title));
        menu = take(menu(row(favorites, 0)), R.id.remove_favorite);
        assertEquals(View.GONE, menu.findViewById(R.id.add_favorite).getVisibility());
        // Waiting for zero rows requires the removal to reach the favorites loader.
        page(1, Favorite.class, 0);
    }

    @Test
    public void playsFromFavoritesOnceInLastViewedAndRemovesFromThere() throws Exception {
        // Row 0 of the videos page is Dogs (id 9), the id that the play intent's URI carries
        // below.
        take(menu(row(page(0, Videos.class, 2), 0)), R.id.add_favorite);
        AbsListView favorites = page(1, Favorite.class, 1);
        // The video is played twice, yet last viewed ends with one row, so a repeat play adds no
        // second entry.
        for (int i = 0; i < 2; i++) {
            favorites.performItemClick(row(favorites, 0), 0, 0);
            Intent play = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals("content://media/external/video/media/9", play.getDataString());
            assertEquals("video/*", play.getType());
        }

        AbsListView viewed = page(2, LastView.class, 1);
        assertEquals("Dogs", text(row(viewed, 0), R.id.title));
        take(menu(row(viewed, 0)), R.id.remove_last_view);
        page(2, LastView.class, 0);
    }
}
