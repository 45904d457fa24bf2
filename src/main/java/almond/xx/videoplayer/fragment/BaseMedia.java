/*
 * Abstract list fragment that acts as a cursor loader callback. Subclasses build the loader in
 * getCursorLoader, and each finished cursor is swapped into the adapter, which the subclass has to
 * create and assign.
 */
package almond.xx.videoplayer.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

public abstract class BaseMedia extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Sort order for media queries: newest additions first, by date added.
     */
    protected static final String sort = MediaStore.Video.Media.DATE_ADDED+" DESC";
    /**
     * Static and not final, so every subclass and instance shares this one loader id unless it
     * passes its own.
     */
    protected static int LOADER_ID = 3242234;
    protected final String TAG = getClass().getSimpleName();
    protected Class<?> clz = getClass();
    protected SimpleCursorAdapter adapter;
    protected AbsListView grid;
    protected boolean isFirstCall = true;
    protected int currentPosition;

    protected String id;

    public BaseMedia() {
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        // This is called when a new Loader needs to be created.
        return getCursorLoader(loaderID, args);
    }

    protected abstract Loader<Cursor> getCursorLoader(int loaderID, Bundle args);

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Nothing happens until a subclass has set adapter, and a null cursor leaves the current
        // one in place.
        if (adapter != null) {
            if (cursor != null)
                adapter.swapCursor(cursor);
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) {
            adapter.swapCursor(null);
        }
    }

}
