/*
 * Shows the last_view table in a list or grid through a cursor loader ordered by viewed_at newest
 * first, with _id breaking ties; because the provider ties its cursors to LAST_VIEW_URI, playing
 * or removing a track reloads the page.
 */
package almond.xx.videoplayer.fragment;

import almond.xx.videoplayer.R;
import almond.xx.videoplayer.adapter.LastViewAdapter;
import almond.xx.videoplayer.db.MyProvider;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Last viewed page: the videos played from the app, the newest first.
 */
public class LastView extends DBFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayout(), container, false);
        grid = rootView.findViewById(R.id.grid);
        adapter = new LastViewAdapter(getActivity(), R.layout.row_video, null,
                new String[]{"track_name"}, new int[]{R.id.title});
        grid.setAdapter(adapter);
        // restartLoader drops any earlier loader of this id, so each new view starts a fresh query
        // instead of reusing the old cursor.
        getActivity().getLoaderManager().restartLoader(LOADER_ID, null, this);
        return rootView;
    }

    @Override
    protected Loader<Cursor> getCursorLoader(int loaderID, Bundle args) {
        // A null projection returns every column of last_view.
        return new CursorLoader(getActivity(), MyProvider.LAST_VIEW_URI, null, null, null,
                "viewed_at DESC, _id DESC");
    }
}
