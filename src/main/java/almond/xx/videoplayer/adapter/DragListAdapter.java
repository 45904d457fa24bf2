/*
 * Backs a drag-to-reorder list of tracks read from a cursor. Each row shows the track name and a
 * local-video thumbnail. A parallel list of the rows' _id values is captured at construction and
 * reordered on every drop, so callers can read the new order back through getDragModel. The cursor
 * must have _id, track_name and stream columns.
 */
package almond.xx.videoplayer.adapter;

import almond.xx.videoplayer.R;
import almond.xx.videoplayer.app.MyApp;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import almond.xx.videoplayer.utils.MyImageUtil;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

public class DragListAdapter extends SimpleDragSortCursorAdapter {

    private static final String TAG = "DragListAdapter";
    /**
     * Holds _id strings in the current display order, so entry i matches visible row i after each
     * drop.
     */
    final LinkedList<String> dragModels = new LinkedList<String>();
    private Context ctx;
    private MyImageUtil mMyImageUtil;
    private int mLayoutId;
    protected LayoutInflater mInflater;

    public DragListAdapter(Context context, int layoutId, Cursor c, String[] cols, int[] ids,
            int flags) {

        super(context, layoutId, c, cols, ids, flags);
        ctx = context;

        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();

        // Copies every row's _id in cursor order, and an empty cursor leaves the list empty. The
        // loop ends with the cursor moved past its last row.
        if (c.moveToFirst()) {
            do {
                dragModels.add(c.getString(c.getColumnIndex("_id")));
            } while (c.moveToNext());
        }
    }

    public LinkedList<String> getDragModel() {
        return dragModels;
    }

    @Override
    public void drop(int from, int to) {
        super.drop(from, to);
        Log.i("drop old", dragModels.toString());
        // Removing and then inserting moves one entry. With [a, b, c], drop(0, 2) removes a to
        // leave [b, c], then inserts it at index 2, giving [b, c, a].
        String dm = dragModels.remove(from);
        dragModels.add(to, dm);
        Log.i("drop new", dragModels.toString());
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so the id lookups run only
        // when a row is first inflated.
        if (row == null) {
            row = mInflater.inflate(mLayoutId, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.title = row.findViewById(R.id.title);
            viewHolder.image = row.findViewById(R.id.image);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) row.getTag();
        }

        Cursor cursor = (Cursor) getItem(position);

        // Concatenation turns a null name into the text null instead of passing null to setText.
        String trackName = "" + cursor.getString(cursor.getColumnIndex("track_name"));
        String stream = cursor.getString(cursor.getColumnIndex("stream"));

        viewHolder.title.setText(trackName);
        mMyImageUtil.loadImageLocalVideo("" + stream, viewHolder.image);

        return row;
    }

    private static class ViewHolder {
        private ImageView image;
        private TextView title;
    }

}
