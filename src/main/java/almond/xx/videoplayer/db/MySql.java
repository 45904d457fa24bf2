/*
 * Creates the database with two tables that share seven track columns, favorite adding
 * playlist_name and position and last_view adding viewed_at. initTrack and trackValues convert
 * between those columns and a Track, so the same two methods serve both tables, and callers add
 * each table's extra columns themselves.
 */
package almond.xx.videoplayer.db;

import almond.xx.videoplayer.model.Track;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favorites playlist and the last viewed videos. Both tables keep a track in the same columns.
 */
public class MySql extends SQLiteOpenHelper {
    /**
     * Shared by both CREATE statements; a column renamed here must also change in initTrack and
     * trackValues.
     */
    private static final String TRACK_COLUMNS = "track_id TEXT, track_name TEXT, stream TEXT, "
            + "artwork TEXT, track_duration TEXT, publishedAt TEXT, type TEXT";

    public MySql(Context context) {
        // Version 1: onCreate runs only when the file is first created, and onUpgrade does
        // nothing, so an existing file keeps its tables as they are.
        super(context, "videoplayer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "playlist_name TEXT, " + TRACK_COLUMNS + ", position INTEGER)");
        db.execSQL("CREATE TABLE last_view (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TRACK_COLUMNS + ", viewed_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The track on the cursor's current row of either table.
     */
    public static Track initTrack(Cursor cursor) {
        // The cursor must hold all seven track columns, since getColumnIndex gives -1 for a
        // missing one and reading index -1 fails. channelId and channelTitle are not stored, so
        // they stay null.
        Track track = new Track();
        track.setId(cursor.getString(cursor.getColumnIndex("track_id")));
        track.setTitle(cursor.getString(cursor.getColumnIndex("track_name")));
        track.setPath(cursor.getString(cursor.getColumnIndex("stream")));
        track.setType(cursor.getString(cursor.getColumnIndex("type")));
        track.setThumbnailURL(cursor.getString(cursor.getColumnIndex("artwork")));
        track.setDuration(cursor.getString(cursor.getColumnIndex("track_duration")));
        track.setPublishedAt(cursor.getString(cursor.getColumnIndex("publishedAt")));
        return track;
    }

    /**
     * The track's columns, for a row of either table.
     */
    public static ContentValues trackValues(Track track) {
        // Leaves out playlist_name, position and viewed_at; the menu screen adds the first two and
        // playVideo the last.
        ContentValues values = new ContentValues();
        values.put("track_id", track.getId());
        values.put("track_name", track.getTitle());
        values.put("stream", track.getPath());
        values.put("artwork", track.getThumbnailURL());
        values.put("track_duration", track.getDuration());
        values.put("publishedAt", track.getPublishedAt());
        values.put("type", track.getType());
        return values;
    }
}
