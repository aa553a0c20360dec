/*
 * Writes real media files for tests, photos through Bitmap and videos and songs by running ffmpeg
 * as a child process. installMediaStore registers FakeMediaStore under MediaStore's authority, so
 * the app's content-resolver calls reach an in-memory SQLite database. addToMediaStore inserts a
 * row pointing at a made file, and installMediaStore must run first or that insert has no provider
 * to reach. durationSeconds reads lengths back through ffprobe, so tests can check output length.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test media: photos, videos and songs made for a test run (videos and songs through Debian's ffmpeg),
 * and a MediaStore provider backed by SQLite that the app's own queries run against.
 */
public final class TestMedia {
    /**
     * One schema serves all four tables: the columns the app's queries may ask for, with _id
     * assigned on insert so each row gets a distinct id.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
            + " bucket_display_name TEXT, bucket_id TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER,"
            + " mime_type TEXT, _size INTEGER, duration INTEGER, resolution TEXT, width INTEGER, height INTEGER,"
            + " artist TEXT, album TEXT, album_id INTEGER, is_music INTEGER, relative_path TEXT, media_type INTEGER";

    private TestMedia() {
    }

    /** Registers the MediaStore provider for the authority "media"; call before the app queries. */
    public static void installMediaStore() {
        // Each call sets up a new provider whose database starts empty.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A 320x240 JPEG of one colour. */
    public static File photo(File dir, String name, int color) throws IOException {
        // Creates missing folders, and a file of the same name is overwritten.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90, keeping the 320x240 size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A 160x120 test-pattern video with a tone, {@code seconds} long. */
    public static File video(File dir, String name, int seconds) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // Two generated inputs: a 10 fps test pattern and a 440 Hz tone, each lasting seconds.
        // -shortest ends the file with the shorter stream.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-shortest", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", file.getPath());
        return file;
    }

    /** An mp3 tone of the given frequency, {@code seconds} long. */
    public static File song(File dir, String name, int seconds, int frequency) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // Mono at 22050 Hz, with the container and codec following from the name's extension.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=" + frequency + ":duration=" + seconds,
                "-ac", "1", "-ar", "22050", file.getPath());
        return file;
    }

    /** Adds a file to the MediaStore table for {@code collection} (an EXTERNAL_CONTENT_URI) in the folder {@code bucket}. */
    public static Uri addToMediaStore(Context context, Uri collection, File file, String bucket, long durationMs) {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        // Drops only the last extension, so "two-tones.mp3" becomes "two-tones".
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put("bucket_display_name", bucket);
        // The same folder name always gives the same bucket_id, so files added under one bucket
        // group together.
        values.put("bucket_id", String.valueOf(bucket.hashCode()));
        // datetaken is in milliseconds, while the added and modified dates are in seconds.
        values.put("datetaken", now);
        values.put("date_added", now / 1000);
        values.put("date_modified", now / 1000);
        values.put("_size", file.length());
        values.put("duration", durationMs);
        // Set for every file, videos included, so a music query that filters on is_music finds the
        // songs.
        values.put("is_music", 1);
        // Returns the new row's uri, built by FakeMediaStore.insert.
        return context.getContentResolver().insert(collection, values);
    }

    /** Runs ffmpeg and fails when it does. */
    public static void ffmpeg(String... args) throws IOException {
        // -y overwrites an existing output, and only errors are logged.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(args));
        // stderr is joined to stdout, so one read drains both and the child does not block on a
        // full pipe.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reads to the end before waiting, so all output is kept for the failure message.
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                throw new IOException("ffmpeg failed: " + output);
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as an I/O failure.
            throw new IOException(e);
        }
    }

    /** Length of a media file in seconds, as ffprobe reads it. */
    public static double durationSeconds(File file) throws IOException {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", file.getPath()).start();
        // The output format prints only the number, so the trimmed text parses as a double, such
        // as 3.0 for a 3 s file.
        return Double.parseDouble(new String(process.getInputStream().readAllBytes()).trim());
    }

    /** MediaStore content provider over an in-memory SQLite database: one table per collection. */
    public static class FakeMediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database that lasts only as long as the provider.
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video", "audio", "file"}) {
                db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
            }
            return true;
        }

        private static String table(Uri uri) {
            // Maps the uri's path to a table. For example, segments external, audio, media give
            // the table audio, and a uri with fewer than two segments uses file.
            List<String> segments = uri.getPathSegments();
            return segments.size() > 1 ? segments.get(1) : "file";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(table(uri));
            // A fourth segment is a row id, as in external/images/media/5, so the query is
            // narrowed to that row.
            if (uri.getPathSegments().size() > 3) {
                builder.appendWhere("_id=" + ContentUris.parseId(uri));
            }
            return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLiteDatabase.insert returns -1 on failure, and that value then ends the returned
            // uri.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Follows the same rule as query: with a row id, the selection is replaced by that id.
            if (uri.getPathSegments().size() > 3) {
                return db.delete(table(uri), "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
            }
            return db.delete(table(uri), selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update(table(uri), values, selection, selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }
    }
}
