/*
 * Builds the home screen from two inputs: a spinner whose selection swaps the page fragment in the
 * container, and an autocomplete field that queries the media store for videos whose title
 * contains the typed text. Choosing a suggestion builds a Track from the suggestion row's three
 * columns and plays it, recording it as last viewed. The options menu adds an item that opens the
 * favorites sort screen, next to the base class's rows-or-grid item.
 */
package almond.xx.videoplayer;

import almond.xx.videoplayer.adapter.SearchCursorAdapter;
import almond.xx.videoplayer.adapter.SpinnerAdapter;
import almond.xx.videoplayer.fragment.Favorite;
import almond.xx.videoplayer.fragment.LastView;
import almond.xx.videoplayer.fragment.Videos;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyUtils;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.Spinner;

/**
 * The home screen: a spinner picks the page (Videos, Favorites, Last viewed) and the search field
 * suggests videos by title.
 */
public class ActivityHomeScreen_Almond extends ActivityBase_iKento {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Spinner spinner = findViewById(R.id.spinner);
        spinner.setAdapter(new SpinnerAdapter(this, getResources().getStringArray(R.array.pages),
                SpinnerAdapter.PageType.VIDEOS));
        // The spinner also reports its initial selection once it is laid out, so the page at
        // position 0 is shown on start without a separate call.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showPage(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final SearchCursorAdapter searchAdapter = new SearchCursorAdapter(this, null,
                new String[]{"title"}, new int[]{R.id.title});
        // Column 1 is title in the query's projection, so choosing a suggestion puts its title
        // into the field.
        searchAdapter.setStringConversionColumn(1);
        searchAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // The column order _id, title, _data must stay as it is, because the click handler
                // reads them by index 0, 1 and 2. The pattern matches the text anywhere in the
                // title, e.g. "cat" finds "Concatenate"; a % or _ typed into the field acts as a
                // LIKE wildcard.
                return getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "title", "_data"}, "title LIKE ?",
                        new String[]{"%" + constraint + "%"}, null);
            }
        });
        AutoCompleteTextView search = findViewById(R.id.search);
        search.setAdapter(searchAdapter);
        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the adapter's cursor moved to the clicked row.
                Cursor cursor = (Cursor) searchAdapter.getItem(position);
                Track track = new Track();
                track.setId(cursor.getString(0));
                track.setTitle(cursor.getString(1));
                track.setPath(cursor.getString(2));
                // The type "media" makes Track.isVideo() true.
                track.setType("media");
                MyUtils.playVideo(ActivityHomeScreen_Almond.this, track, true);
            }
        });
    }

    private void showPage(int position) {
        Fragment page;
        // Positions follow the order of the pages string array: 0 gives Videos, 1 Favorites, and
        // any other value Last viewed.
        if (position == 0) {
            page = new Videos();
        } else if (position == 1) {
            String playlist = getString(R.string.favorite_playlist);
            // The favorites playlist name goes in as both arguments.
            page = Favorite.createInstance(playlist, playlist);
        } else {
            page = new LastView();
        }
        // replace removes whatever page the container held, so each choice leaves a single page
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_sort, Menu.NONE, R.string.sort_favorites);
        // Calling super after the add puts the base class's rows-or-grid item after the sort item.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            startActivity(new Intent(this, ActivitySortFavorites.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
