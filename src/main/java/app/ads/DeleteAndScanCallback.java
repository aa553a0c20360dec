/*
 * Runs when the ffmpeg mirror job on VideoMirrorActivity finishes. Both outcomes close the
 * progress dialog; failure shows the error dialog, and success removes the temporary file and asks
 * the media scanner to index the result at path.
 */
package app.ads;

import android.media.MediaScannerConnection;

import com.velnonex.kannadastatus.activity.VideoMirrorActivity;
import ffmpeg.FfmpegCallback;
import app.util.MediaUtils;

import java.io.File;

public class DeleteAndScanCallback implements FfmpegCallback {
    public final VideoMirrorActivity activity;
    public final String path;

    public DeleteAndScanCallback(VideoMirrorActivity videoMirrorActivity, String path) {
        this.activity = videoMirrorActivity;
        this.path = path;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public boolean onFailure() {
        this.activity.progressDialog.dismiss();
        MediaUtils.showWrongDialog(this.activity.context, this.activity);
        return false;
    }

    @Override
    public boolean onSuccess() {
        // tempPath holds the intermediate file. It is only deleted once the final output exists.
        File file = new File(this.activity.tempPath);
        if (file.exists()) {
            file.delete();
        }
        this.activity.progressDialog.dismiss();
        // The scan registers the file as video so it can show up in the gallery.
        // MediaScanResultListener gets this callback and the same path.
        MediaScannerConnection.scanFile(this.activity.context, new String[]{this.path}, new String[]{"video/*"}, new MediaScanResultListener(this, this.path));
        return false;
    }
}
