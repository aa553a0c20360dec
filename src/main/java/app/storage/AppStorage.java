/*
 * Central place for the app's file locations: the folder fields are statics shared by every
 * screen, and the helpers empty the edit work folder and remove the overlay between edits.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders and work files. The app's own folder (rootDir, also baseDir) is in shared
 * storage; made videos go to outputDir, whose "VideoEditor" name the saved-video list looks for.
 * tempDir, tempAudioDir and frameFile are set by EditVideoActivity from getFolderPath.
 */
public class AppStorage {
    public static File rootDir = new File(Environment.getExternalStorageDirectory(), "Kannada Status");
    /**
     * baseDir is the same File object as rootDir, so outputDir and overlayFile share one parent
     * folder.
     */
    public static File baseDir = rootDir;
    /**
     * Static fields initialise top to bottom, so baseDir must stay above this line; otherwise it
     * would still be null here.
     */
    public static File outputDir = new File(baseDir, "VideoEditor");
    public static File overlayFile = new File(rootDir, ".overlay.png");
    public static File tempDir;
    public static File tempAudioDir;
    public static File frameFile;

    /**
     * Path of the app's folder with this name in its external files area; the folder is created.
     */
    public static String getFolderPath(Context context, String name) {
        return context.getExternalFilesDir(name).getAbsolutePath();
    }

    /**
     * Removes the work files of the current edit: everything in tempDir and the frame overlay.
     */
    public static void clearTempFiles() {
        prepareFolder(tempDir);
        overlayFile.delete();
    }

    /**
     * Empties the folder: every file in it is deleted.
     */
    public static void prepareFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only direct entries go; File.delete cannot remove a folder that still holds
                // files, so a non-empty subfolder is left in place.
                delete(file);
            }
        }
    }

    public static boolean delete(File file) {
        return file.delete();
    }
}
