/*
 * Sets up the home screen tests. Before each test it resets the static layout, registers a media
 * store provider under the authority "media" and builds the home activity up to the resumed state.
 * Subclasses use addRow to seed the app's provider, page to switch the spinner and wait for that
 * fragment's list to fill, row to inflate a row through the adapter, and menu to tap a row's
 * button and capture the intent it starts. page relies on Wait, because the lists fill from
 * background loads.
 */
package almond.xx.videoplayer;

import almond.xx.videoplayer.db.MyProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the home screen as Start does, over a media store with two videos: Cats (id 7) and the
 * newer Dogs (id 9).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    /**
     * Kept so that tests which recreate the activity can fetch the new instance through get().
     */
    protected ActivityController<ActivityHomeScreen_Almond> controller;
    protected ActivityHomeScreen_Almond home;

    /** The device's media store, which the app only reads. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The database lives in memory (null path) and is rebuilt with each provider instance, so
         * every test starts from the same two rows.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, "
                    + "duration INTEGER, date_added INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            // Durations are in milliseconds and date_added is in epoch seconds; Dogs' date_added
            // is 86400 larger, which makes it the newer video.
            db.execSQL("INSERT INTO video VALUES (7, 'Cats', '/videos/cats.mp4', 125000, 1699963200,"
                    + " '1', 'videos'), (9, 'Dogs', '/videos/dogs.mp4', 3725000, 1700049600, '1', 'videos')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String sortOrder) {
            // Projection, selection and sort order go straight to SQLite, so the app's column
            // names and sort clause must match this table. The URI is ignored, so every media URI
            // reads this one table.
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void openHome() {
        // sLayout is static and outlives a test in the same process, so it is reset before the
        // activity reads it.
        ActivityBase_iKento.sLayout = 0;
        // The provider is registered before the activity is built, so the first media query
        // reaches it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // setup() runs create, start and resume, so the loaders have started by the time a test
        // begins.
        controller = Robolectric.buildActivity(ActivityHomeScreen_Almond.class).setup();
        home = controller.get();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Puts a video into the favorites at that position, or into last viewed at that time. */
    protected void addRow(Uri uri, String title, String trackId, int order) {
        ContentValues values = new ContentValues();
        values.put("track_id", trackId);
        values.put("track_name", title);
        values.put("type", "media");
        // Any URI other than FAVORITE_URI is filled as a last viewed row.
        if (uri.equals(MyProvider.FAVORITE_URI)) {
            values.put("playlist_name", "Favorites");
            values.put("position", order);
        } else {
            values.put("viewed_at", order);
        }
        home.getContentResolver().insert(uri, values);
    }

    /** Picks the page in the spinner and waits until its list holds that many rows. */
    protected AbsListView page(int position, final Class<?> page, final int rows) throws Exception {
        ((Spinner) home.findViewById(R.id.spinner)).setSelection(position);
        // Both checks are needed, because the old fragment's list can still sit in R.id.grid with
        // the same row count while the new fragment loads.
        Wait.until(() -> {
            AbsListView list = home.findViewById(R.id.grid);
            return page.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container))
                    && list.getAdapter().getCount() == rows;
        });
        // The view is looked up again after the wait, because the new fragment may have replaced
        // the one seen earlier.
        return (AbsListView) home.findViewById(R.id.grid);
    }

    protected static View row(AbsListView list, int position) {
        // With no convertView, each call inflates a new view from the adapter's current data; that
        // view is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row's menu button and returns the intent that it starts. */
    protected Intent menu(View row) {
        row.findViewById(R.id.menuButton).performClick();
        // Gives null if the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }
}
