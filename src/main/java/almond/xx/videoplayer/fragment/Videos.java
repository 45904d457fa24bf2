/*
 * Shows every video of the external media store in a list or grid: the view is built with an empty
 * VideoAdapter, and a cursor loader on the media store's video Uri, with no selection and the
 * inherited sort order, fills it.
 */
package almond.xx.videoplayer.fragment;

import almond.xx.videoplayer.R;
import almond.xx.videoplayer.adapter.VideoAdapter;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Videos page: every video of the media store, newest first.
 */
public class Videos extends BaseMedia {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain a view with id grid in both its row and grid forms.
        View rootView = inflater.inflate(getLayout(), container, false);
        grid = rootView.findViewById(R.id.grid);
        adapter = new VideoAdapter(getActivity(), R.layout.row_video, null,
                new String[]{"title"}, new int[]{R.id.title});
        grid.setAdapter(adapter);
        // restartLoader replaces any earlier loader with this id, so a recreated view starts a new
        // query.
        getActivity().getLoaderManager().restartLoader(LOADER_ID, null, this);
        return rootView;
    }

    @Override
    protected Loader<Cursor> getCursorLoader(int loaderID, Bundle args) {
        // The columns that VideoAdapter reads.
        String[] projection = {"_id", "title", "_data", "duration", "date_added", "bucket_id",
                "bucket_display_name"};
        // Null selection and arguments: no video is filtered out.
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, sort);
    }
}
