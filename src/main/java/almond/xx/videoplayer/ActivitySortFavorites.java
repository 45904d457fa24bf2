/*
 * Shows the rows of the favorites playlist in a drag-sort list and, after each drop, writes every
 * row's index in the adapter's new order back to its position column through the provider. Since
 * the provider sorts favorites by position when no order is given, the list opens in the last
 * saved order.
 */
package almond.xx.videoplayer;

import almond.xx.videoplayer.adapter.DragListAdapter;
import almond.xx.videoplayer.db.MyProvider;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * Sorts the favorites playlist by dragging; every drop saves the new order to the rows' position.
 */
public class ActivitySortFavorites extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        Cursor cursor = getContentResolver().query(MyProvider.FAVORITE_URI, null,
                "playlist_name = ?", new String[]{getString(R.string.favorite_playlist)}, null);
        final DragListAdapter adapter = new DragListAdapter(this, R.layout.row_drag, cursor,
                new String[]{"track_name"}, new int[]{R.id.title}, 0);
        DragSortListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // The adapter reorders its model first; ids then holds the rows' _id values in
                // display order.
                adapter.drop(from, to);
                List<String> ids = adapter.getDragModel();
                ContentValues values = new ContentValues();
                // Every row is rewritten, not only the moved one: if the order after a drop is _id
                // 7, 3, 5, they get positions 0, 1 and 2. Each update notifies the favorites Uri,
                // so one drop sends one notification per row.
                for (int i = 0; i < ids.size(); i++) {
                    values.put("position", i);
                    getContentResolver().update(MyProvider.FAVORITE_URI, values, "_id = ?",
                            new String[]{ids.get(i)});
                }
            }
        });
    }
}
