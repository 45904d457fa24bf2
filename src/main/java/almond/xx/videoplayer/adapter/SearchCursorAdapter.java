/*
 * Renders search results from a cursor as rows with a title and a local-video thumbnail, using one
 * row layout for both the list and the drop-down suggestions. bindView and getDropDownView both go
 * through the private getView. That method reads the title and _data columns from a cursor already
 * positioned on the row.
 */
package almond.xx.videoplayer.adapter;

import almond.xx.videoplayer.R;
import almond.xx.videoplayer.app.MyApp;
import almond.xx.videoplayer.utils.MyImageUtil;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class SearchCursorAdapter extends SimpleCursorAdapter {
    private static int sLayout = R.layout.row_search_video;
    protected LayoutInflater mInflater;
    protected Context ctx;
    private final MyImageUtil mMyImageUtil;

    public SearchCursorAdapter(Context context, Cursor c, String[] uiBindFrom, int[] uiBindTo) {
        super(context, sLayout, c, uiBindFrom, uiBindTo, 0);
        this.ctx = context;
        mInflater = LayoutInflater.from(context);
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(sLayout, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);
        getView(row, cursor);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView. getItem returns the cursor
        // moved to this position, which getView then reads.
        View row = mInflater.inflate(sLayout, parent, false);
        Cursor cursor = (Cursor) getItem(position);
        return getView(row, cursor);
    }

    private View getView(View row, Cursor cursor) {

        TextView title = row.findViewById(R.id.title);
        ImageView image = row.findViewById(R.id.thumbnail);

        String name = cursor.getString(cursor.getColumnIndex("title"));
        String trackPath = cursor.getString(cursor.getColumnIndex("_data"));

        title.setText(name);
        // Clears any earlier thumbnail on a reused row before the new image is requested.
        image.setImageBitmap(null);
        mMyImageUtil.loadImageLocalVideo(trackPath, image);

        return row;
    }
}
