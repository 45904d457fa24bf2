/*
 * Holds helpers for the lists and screens: time and date formatting for rows, and playVideo, which
 * records a track in the last viewed table before handing its media store Uri to an external video
 * player.
 */
package almond.xx.videoplayer.utils;

import almond.xx.videoplayer.db.MyProvider;
import almond.xx.videoplayer.db.MySql;
import almond.xx.videoplayer.model.Track;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    /**
     * "m:ss" under an hour, "h:mm:ss" from an hour on.
     */
    public static String secondsToString(long seconds) {
        // E.g. 3725 s gives hours 1, minutes 2, seconds 5, so "1:02:05"; 125 s gives "2:05".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /**
     * The day of a time given in seconds since 1970, as the media store's date_added holds it.
     */
    public static String convertDateToString(long seconds) {
        // Times 1000 turns seconds into milliseconds; the day is taken in the device's default
        // time zone.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * Opens the video in a player; with save, first records it as the newest last viewed track,
     * one row a track.
     */
    public static void playVideo(Activity activity, Track track, boolean save) {
        if (save) {
            ContentResolver resolver = activity.getContentResolver();
            // Deleting any earlier row of the track before inserting keeps one row per track, and
            // the new viewed_at moves it to the top of Last viewed.
            resolver.delete(MyProvider.LAST_VIEW_URI, "track_id = ?", new String[]{track.getId()});
            ContentValues values = MySql.trackValues(track);
            // Milliseconds, unlike the media store's date_added in seconds; LastView sorts on it.
            values.put("viewed_at", System.currentTimeMillis());
            resolver.insert(MyProvider.LAST_VIEW_URI, values);
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        Long.parseLong(track.getId())), "video/*"));
    }
}
