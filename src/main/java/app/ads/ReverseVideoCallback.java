/*
 * Receives the outcome of an ffmpeg reverse job. On failure it dismisses the activity's progress
 * dialog, posts a toast on the UI thread and finishes the activity. On success it dismisses the
 * dialog, deletes the input file at filePath if present, and asks the media scanner to index
 * outputPath as video, with MediaScanResultListener getting the result. Progress updates are
 * ignored.
 */
package app.ads;

import android.media.MediaScannerConnection;

import com.velnonex.kannadastatus.activity.VideoReverseActivity;

import java.io.File;
import ffmpeg.FfmpegCallback;
import app.util.ScreenUtils;

public class ReverseVideoCallback implements FfmpegCallback {
    /**
     * Input file, deleted after a successful reverse.
     */
    public final String filePath;
    /**
     * Output file handed to the media scanner and to MediaScanResultListener.
     */
    public final String outputPath;
    public final VideoReverseActivity activity;

    public ReverseVideoCallback(VideoReverseActivity activity, String filePath, String outputPath) {
        this.activity = activity;
        this.filePath = filePath;
        this.outputPath = outputPath;
    }
    @Override
    public void onProgress(float v) {

    }

    @Override
    public boolean onFailure() {
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               // Posted with runOnUiThread because a Toast must be shown from the main thread.
               ScreenUtils.showToast(activity.context, "failed to reverse video!");
            }
        });
        activity.finish();
        return false;
    }

    @Override
    public boolean onSuccess() {
        activity.progressDialog.dismiss();
        File file = new File(filePath);
        // The input is removed only on success, so a failed run keeps it.
        if (file.exists()) {
            file.delete();
        }
        MediaScannerConnection.scanFile(activity.context,
                new String[]{outputPath}, new String[]{"video/*"},
                new MediaScanResultListener(this, outputPath));
        return false;
    }
}
