/*
 * Shows the favorite tracks of one playlist, chosen by name, in a grid and plays a video when its
 * row is tapped. createInstance packs the playlist id and name into the arguments, and onCreate
 * reads them back. onCreateView inflates the layout and calls initList, which attaches a
 * FavoriteAdapter with no cursor and restarts the loader. The loader from getCursorLoader queries
 * the favorites provider for rows whose playlist_name matches, and the inherited onLoadFinished
 * swaps the result into the adapter.
 */
package almond.xx.videoplayer.fragment;

import almond.xx.videoplayer.R;
import almond.xx.videoplayer.adapter.FavoriteAdapter;
import almond.xx.videoplayer.db.MyProvider;
import almond.xx.videoplayer.db.MySql;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyUtils;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;

public class Favorite extends DBFragment {

    /**
     * This static id hides the inherited one and is shared by all Favorite instances.
     */
    protected static int LOADER_ID = "Favorite".hashCode();
    /**
     * Hides the inherited grid field; the view found in onCreateView is stored here.
     */
    protected AbsListView grid;
    private String mPlaylistId;
    private String mPlaylistName;

    public static Favorite createInstance(String playlist_id, String playlist_name) {
        Favorite frag = new Favorite();
        Bundle b = new Bundle();
        b.putString("EXTRA_PLAYLIST_ID", playlist_id);
        b.putString("EXTRA_PLAYLIST_NAME", playlist_name);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the fragment is built without createInstance, and the playlist
        // fields then stay null.
        Bundle arg = getArguments();
        if (arg != null) {
            mPlaylistId = arg.getString("EXTRA_PLAYLIST_ID");
            mPlaylistName = arg.getString("EXTRA_PLAYLIST_NAME");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayout(), container, false);
        grid = rootView.findViewById(R.id.grid);
        initList();
        return rootView;
    }

    /**
     * Turns every row of the cursor into a Track, reading columns by name; an empty or null cursor
     * gives an empty list. The cursor is closed before returning, so the caller must not use it
     * afterwards.
     */
    protected ArrayList<Track> initTracks(Cursor cursor) {
        ArrayList<Track> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Track track = new Track();
                String trackId = cursor.getString(cursor.getColumnIndex("track_id"));
                String trackName = cursor.getString(cursor.getColumnIndex("track_name"));
                String stream = cursor.getString(cursor.getColumnIndex("stream"));
                String artwork = cursor.getString(cursor.getColumnIndex("artwork"));
                String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
                String publishedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                track.setId(trackId);
                track.setTitle(trackName);
                track.setPath(stream);
                track.setType(type);
                track.setThumbnailURL(artwork);
                track.setDuration(duration);
                track.setPublishedAt(publishedAt);
                list.add(track);
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();
        return list;
    }

    protected void initList() {

        final String[] uiBindFrom = {"track_name"};
        final int[] uiBindTo = {R.id.title};
        // The adapter starts with no cursor, and rows appear once the loader delivers one to
        // onLoadFinished.
        adapter = new FavoriteAdapter(getActivity(), R.layout.row_video,
                null, uiBindFrom, uiBindTo, mPlaylistName);

        grid.setAdapter(adapter);
        // The activity's loader manager is shared by all of its fragments. Each call restarts
        // the one Favorite loader, which drops the earlier one and its cursor.
        getActivity().getLoaderManager().restartLoader(getLoaderId(), null, this);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a cursor adapter, the item is the cursor moved to the tapped row, which
                // MySql.initTrack reads into a Track; tracks that are not videos are ignored.
                Cursor c = (Cursor) parent.getItemAtPosition(position);
                Track track = MySql.initTrack(c);
                if (track.isVideo()) {
                    MyUtils.playVideo(getActivity(), track, true);
                }
            }
        });
    }

    /**
     * Returns the static Favorite id; a subclass can override this to run a loader of its own.
     */
    protected int getLoaderId() {
        return LOADER_ID;
    }

    @Override
    protected Loader<Cursor> getCursorLoader(int loaderID, Bundle args) {
        String where = "playlist_name = ?";
        // The playlist name is bound as a selection argument rather than joined into the SQL text,
        // so it must be set in onCreate before the loader is created.
        final String[] selArg = {mPlaylistName};
        return new CursorLoader(getActivity(), MyProvider.FAVORITE_URI,
                null, where, selArg, null);
    }
}
