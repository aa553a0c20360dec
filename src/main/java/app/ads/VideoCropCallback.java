/*
 * Receives the result of an ffmpeg crop run for the crop screen. On failure it closes the progress
 * dialog and shows an error dialog. On success it deletes the activity's intermediate frame file,
 * closes the dialog and passes the output path to the media scanner, whose listener gets this
 * callback and the path. Progress reports are ignored, and both result methods return false.
 */
package app.ads;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.velnonex.kannadastatus.activity.VideoCropActivity;

import java.io.File;

import ffmpeg.FfmpegCallback;
import app.util.MediaUtils;

public class VideoCropCallback implements FfmpegCallback {
    public final VideoCropActivity activity;
    /**
     * The output file that the media scanner receives on success.
     */
    public final String path;

    public VideoCropCallback(VideoCropActivity videoCropActivity, String path) {
        this.activity = videoCropActivity;
        this.path = path;
    }

    @Override
    public void onProgress(float f) {
    }

    @Override
    public boolean onFailure() {
        this.activity.progressDialog.dismiss();
        VideoCropActivity videoCropActivity = this.activity;
        MediaUtils.showWrongDialog(videoCropActivity.context, videoCropActivity);
        return false;
    }

    // Removes the intermediate file and lets the media scanner index the result
    @Override
    public boolean onSuccess() {
        // framePath is deleted while path is scanned, so the two must name different files.
        File file = new File(this.activity.framePath);
        if (file.exists()) {
            file.delete();
        }
        this.activity.progressDialog.dismiss();
        Context context = this.activity.context;
        String[] paths = {this.path};
        MediaScannerConnection.scanFile(context, paths, new String[]{"video/*"}, new MediaScanResultListener(this, paths[0]));
        return false;
    }
}
