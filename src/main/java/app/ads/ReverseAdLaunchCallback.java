/*
 * Handles the FFmpeg result for the reverse screen. Both outcomes first dismiss the activity's
 * progress dialog. Success deletes the temporary input and passes the output to the media scanner,
 * whose MediaScanResultListener continues from there. Failure shows a toast and finishes the
 * activity. Progress values are ignored.
 */
package app.ads;

import android.media.MediaScannerConnection;

import com.velnonex.kannadastatus.activity.VideoReverseActivity;

import java.io.File;

import ffmpeg.FfmpegCallback;
import app.util.ScreenUtils;

/**
 * FFmpeg result for a reverse. inputPath is a temporary input; outputPath is the reversed video.
 */
public class ReverseAdLaunchCallback implements FfmpegCallback {
    public final VideoReverseActivity activity;
    public final String inputPath;
    public final String outputPath;


    public ReverseAdLaunchCallback(final VideoReverseActivity activity,final String inputPath,final String outputPath) {

        this.activity = activity;
        this.inputPath=inputPath;
        this.outputPath=outputPath;
    }

    @Override
    public void onProgress(float v) {

    }

    @Override
    public boolean onSuccess() {
        activity.progressDialog.dismiss();
        final File tmpFile = new File(inputPath);
        // The temporary input is removed only on success; on failure it stays on disk.
        if (tmpFile.exists()) {
            // The return value of delete is not checked.
            tmpFile.delete();
        }
        // Scanned so the output appears to media apps. The listener receives this callback and the
        // output path once the scan finishes.
        MediaScannerConnection.scanFile(activity.context, new String[]{outputPath}, new String[]{"video/*"}, new MediaScanResultListener(ReverseAdLaunchCallback.this,outputPath));

        // Both handlers return false.
        return false;
    }

    @Override
    public boolean onFailure() {
        activity.progressDialog.dismiss();
        // The activity finishes right after the UI-thread task is posted.
        activity.runOnUiThread(() -> ScreenUtils.showToast(activity.context, "failed to reverse video!"));
        activity.finish();
        return false;
    }

}
