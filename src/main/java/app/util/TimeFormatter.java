/*
 * Static helpers with no shared state: the formatters turn times into strings, and the file
 * helpers pair disk changes with media scans or look up a file's media-store row or folder
 * contents.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Time strings for labels and ffmpeg arguments, file-name timestamps, and file helpers that keep
 * the media store in step.
 */
public class TimeFormatter {
    /**
     * Milliseconds as "HH:mm:ss", the form ffmpeg's -ss and -to take: 3723000 gives "01:02:03".
     */
    public static String formatTime(long millis) {
        // Integer division drops leftover milliseconds, so 1999 gives 1 second.
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 90000000 ms gives "25:00:00", and from 100 hours the field
        // grows to three digits. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * The current time in milliseconds, used to give each output file its own name.
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Asks the media scanner to (re)read the file at path, so the media store matches the disk.
     */
    public static void scanFile(Context context, String path) {
        // Null MIME types let the scanner infer them from the extension, and with no callback the
        // call returns without waiting for the scan.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void deleteFile(Context context, String path) {
        new File(path).delete();
    }

    /**
     * Deletes the file, then scans its path so the media store drops it too.
     */
    public static void deleteAndScan(Context context, String path) {
        deleteFile(context, path);
        // The scan runs after the delete so the scanner finds the path gone.
        scanFile(context, path);
    }

    /**
     * The content URI of the row in collection whose file is path, or null when there is none.
     */
    public static Uri getContentUri(Uri collection, String path, Context context) {
        // The path goes in as a bound argument to a query on the DATA column, so it must match the
        // stored path exactly.
        Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is used; column 0 is _ID, the sole projected column.
                uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * The files in the folder at path, or null when it cannot be listed (for example, it does not
     * exist).
     */
    public static ArrayList<File> getFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers may add to
        // or remove from; listFiles gives no order guarantee.
        return new ArrayList<>(Arrays.asList(files));
    }
}
