/*
 * Checks that reordering favorites on the sort screen changes the favorites page. Three rows A, B
 * and C are added at positions 0 to 2, and the sort screen is opened from the menu. A drop is made
 * straight through the list's drop listener, and the already-open page reloads in the saved order.
 */
package almond.xx.videoplayer;

import almond.xx.videoplayer.db.MyProvider;
import almond.xx.videoplayer.fragment.Favorite;

import android.widget.AbsListView;

import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SortTest extends HomeTestBase {

    @Test
    public void aDropSavesTheOrderThatTheFavoritesPageFollows() throws Exception {
        String[] titles = {"A", "B", "C"};
        for (int i = 0; i < 3; i++) {
            addRow(MyProvider.FAVORITE_URI, titles[i], "" + i, i);
        }
        final AbsListView favorites = page(1, Favorite.class, 3);

        shadowOf(home).clickMenuItem(R.id.action_sort);
        ActivitySortFavorites sort = Robolectric.buildActivity(ActivitySortFavorites.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        DragSortListView list = sort.findViewById(R.id.list);
        // Drag gestures are not simulated, so the list's private drop listener is read by
        // reflection.
        DragSortListView.DropListener drop = ReflectionHelpers.getField(list, "mDropListener");
        // Moving A from 0 to 2 shifts B and C up, which gives B, C, A.
        drop.drop(0, 2);

        // The page was loaded before the drop, so this shows that the saved order reaches it
        // without reopening the page.
        Wait.until(() -> text(row(favorites, 0), R.id.title).equals("B"));
        assertEquals("C", text(row(favorites, 1), R.id.title));
        assertEquals("A", text(row(favorites, 2), R.id.title));
    }
}
