/*
 * Receives the result of the FFmpeg reverse job. On success it closes the progress dialog, deletes
 * the source file and asks the media scanner to index the reversed video, with
 * MediaScanResultListener receiving the scan result. On failure it closes the dialog, shows a
 * toast and finishes the screen.
 */
package app.ads;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.velnonex.kannadastatus.activity.VideoReverseActivity;

import java.io.File;

import ffmpeg.FfmpegCallback;
import app.util.ScreenUtils;

public class ReverseCompletionCallback implements FfmpegCallback {

    public final VideoReverseActivity activity;
    public final String sourcePath;
    public final String outputPath;

    public ReverseCompletionCallback(VideoReverseActivity activity,
                                      String sourcePath,
                                      String outputPath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    @Override
    public boolean onSuccess() {

        activity.progressDialog.dismiss();

        File oldFile = new File(sourcePath);
        // The source is removed only once reversing has succeeded, so a failed job leaves it in
        // place.
        if (oldFile.exists()) oldFile.delete();

        Context context = activity.context;
        // Scanning with a video MIME type makes the new file visible to other media apps.
        MediaScannerConnection.scanFile(
                context,
                new String[]{outputPath},
                new String[]{"video/*"},
                new MediaScanResultListener(this, outputPath)
        );

        return false;
    }

    @Override
    public boolean onFailure() {

        activity.progressDialog.dismiss();

        // runOnUiThread makes the toast post on the main thread, whichever thread delivers this
        // callback.
        activity.runOnUiThread(
                () -> ScreenUtils.showToast(activity.context, "failed to reverse video!"));

        activity.finish();
        return false;
    }

    @Override
    public void onProgress(float progress) {
    }
}
