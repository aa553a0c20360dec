/*
 * Static path of a text file named error_log.txt in AppStorage.rootDir, computed once when the
 * class loads.
 */
package storage;

import java.io.File;

import app.storage.AppStorage;

/**
 * Where error reports of the export are kept.
 */
public class ErrorLog {
    public static File logFile = new File(AppStorage.rootDir, "error_log.txt");
}
