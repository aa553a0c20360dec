/*
 * One-method callback that a save reports to once it ends; success is a boxed Boolean.
 */
package app.util;

/**
 * Told whether a save succeeded and where the file was written.
 */
public interface SaveResultListener {
    void onSaveResult(Boolean success, String savePath);
}
