/*
 * Abstract list fragment that loads a cursor through the loader framework and shows it in a
 * SimpleCursorAdapter. A subclass supplies the loader via getCursorLoader and must assign adapter
 * before results arrive. onLoadFinished swaps in each non-null cursor and remembers it in
 * currentCursor, and onLoaderReset detaches it. The inner adapter tags each row's menu button with
 * its position.
 */
package almond.xx.videoplayer.fragment;

import almond.xx.videoplayer.R;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;

public abstract class DBFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    protected static final int REQUEST_SONG_MENU = 0;
    protected final String TAG = getClass().getSimpleName();
    protected Class<?> clz = getClass();
    /**
     * Field initializers run for the runtime class, so this is the hash of the concrete subclass
     * name: each subclass gets its own id, while all instances of one subclass share it.
     */
    protected int LOADER_ID = clz.getSimpleName().hashCode();
    protected SimpleCursorAdapter adapter;
    protected AbsListView grid;
    protected Cursor currentCursor;
    protected boolean isFirstCall = true;
    protected int currentPosition;
    protected String id;

    public DBFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is not retained across configuration changes, so it and its fields are
        // rebuilt along with the activity.
        setRetainInstance(false);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        // This is called when a new Loader needs to be created.
        return getCursorLoader(loaderID, args);
    }

    protected abstract Loader<Cursor> getCursorLoader(int loaderID, Bundle args);

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The list should now be shown.
        if (adapter != null) {
            if (cursor != null) {
                adapter.swapCursor(cursor);
                currentCursor = cursor;
            }
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed. We need to make sure we are no
        // longer using it.
        if (adapter != null) {
            // Passing null to swapCursor detaches the old cursor without closing it; the loader
            // owns that cursor and closes it.
            adapter.swapCursor(null);
        }
    }

    protected class CustomCursorAdapter extends SimpleCursorAdapter {
        private int row;
        private Context mContext;
        protected LayoutInflater mInflater;
        private View.OnClickListener menuTrackListener;

        public CustomCursorAdapter(Context context, int row, Cursor c, String[] uiBindFrom,
                                   int[] uiBindTo) {
            super(context, row, c, uiBindFrom, uiBindTo, 0);
            this.row = row;
            mContext = context;
            mInflater = LayoutInflater.from(context);

            // One listener serves every row; it reads the row position back from the tag that
            // getView sets on the button.
            menuTrackListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    getItem(position);
                }
            };
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Copy over the parent view.
            View view = super.getView(position, convertView, parent);
            if (view == null)
                view = View.inflate(mContext, row, null);
            ImageButton imageButton = view.findViewById(R.id.menuButton);
            if (imageButton != null) {
                imageButton.setOnClickListener(menuTrackListener);
                // The tag is reset on every getView call, so a recycled row carries its current
                // position rather than the one it was first built for.
                imageButton.setTag(position);
            }
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);
        }
    }
}
