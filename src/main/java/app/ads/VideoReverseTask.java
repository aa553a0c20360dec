/*
 * FFmpeg callback for the reverse tool. On failure it closes the progress dialog, shows a toast on
 * the UI thread and finishes the activity. On success it deletes the file at path, then asks the
 * media scanner to index audioPath as audio; ReverseScanListener moves on to the creations screen
 * once that scan ends.
 */
package app.ads;

import android.media.MediaScannerConnection;

import com.velnonex.kannadastatus.activity.VideoReverseActivity;

import ffmpeg.FfmpegCallback;
import app.util.ScreenUtils;

import java.io.File;

public class VideoReverseTask implements FfmpegCallback {
    public final VideoReverseActivity activity;
    public final String path;
    public final String audioPath;

    public VideoReverseTask(VideoReverseActivity activity, String path, String audioPath) {
        this.activity = activity;
        this.path = path;
        this.audioPath = audioPath;
    }

    @Override
    public void onProgress(float v) {

    }

    @Override
    public boolean onFailure() {
        this.activity.progressDialog.dismiss();
        this.activity.runOnUiThread(() -> ScreenUtils.showToast(activity.context, "failed to reverse video!"));

        this.activity.finish();

        return false;
    }

    @Override
    public boolean onSuccess() {
        this.activity.progressDialog.dismiss();

        File file = new File(this.path);
        // The file at path is removed only if it exists, before the scan is started on audioPath.
        if (file.exists())
            file.delete();

        String[] paths = new String[]{this.audioPath};
        String[] audioMime = new String[]{"audio/*"};
        MediaScannerConnection.scanFile(this.activity.context, paths, audioMime, new ReverseScanListener(this));

        return false;
    }
}
