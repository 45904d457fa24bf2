/*
 * Maps each of two content Uris to a table of MySql and runs queries, inserts, deletes and updates
 * on it. Queries register their Uri on the cursor and every write notifies the same Uri, so
 * loaders built on these Uris reload after each change. Favorite queries without an order come
 * back sorted by position.
 */
package almond.xx.videoplayer.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the tables of MySql, one Uri each; every change notifies the Uri so that open lists
 * reload.
 */
public class MyProvider extends ContentProvider {
    public static final String AUTHORITY = "almond.xx.videoplayer.provider";
    public static final Uri FAVORITE_URI = Uri.parse("content://" + AUTHORITY + "/favorite");
    public static final Uri LAST_VIEW_URI = Uri.parse("content://" + AUTHORITY + "/last_view");
    /**
     * Created in onCreate; getReadableDatabase and getWritableDatabase open the database file on
     * first use.
     */
    private MySql mSql;

    @Override
    public boolean onCreate() {
        mSql = new MySql(getContext());
        return true;
    }

    /**
     * Matches the whole Uri, so a Uri with an appended row id, such as the one insert returns, is
     * rejected with IllegalArgumentException.
     */
    private static String table(Uri uri) {
        if (FAVORITE_URI.equals(uri)) {
            return "favorite";
        }
        if (LAST_VIEW_URI.equals(uri)) {
            return "last_view";
        }
        throw new IllegalArgumentException("Unknown Uri " + uri);
    }

    private void notifyChange(Uri uri) {
        // A null observer means every observer registered for the Uri is told.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // The favorites keep the order that the sort screen saves.
        if (sortOrder == null && FAVORITE_URI.equals(uri)) {
            sortOrder = "position";
        }
        Cursor cursor = mSql.getReadableDatabase().query(table(uri), projection, selection,
                selectionArgs, null, null, sortOrder);
        // Ties the cursor to the Uri so that the notifyChange of later writes reaches the
        // observers of this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, which would come back as the Uri ending in
        // /-1.
        long id = mSql.getWritableDatabase().insert(table(uri), null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mSql.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        // Notifies even when no row matched.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mSql.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        // Notifies even when no row matched.
        notifyChange(uri);
        return count;
    }
}
