/*
 * Handles the end of the FFmpeg mirror job. On success it decodes the output image into the
 * activity's mirrorBitmap, posts a BitmapSetter to the UI thread to display it, and saves a JPEG
 * copy named applied_mirror_effect.jpg in the temp directory; on failure it dismisses the progress
 * dialog and shows the error dialog on the UI thread.
 */
package com.velnonex.kannadastatus.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ffmpeg.FfmpegCallback;
import app.ads.BitmapSetter;
import app.util.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;

public class MirrorTaskListener implements FfmpegCallback {
    public final VideoMirrorActivity activity;
    public final String imagePath;

    public MirrorTaskListener(VideoMirrorActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public boolean onSuccess() {
        VideoMirrorActivity.MirrorPreview mirrorPreview = activity.mirrorPreview;
        // decodeFile returns null if the image cannot be decoded; the compress call below then
        // throws inside the try and is only logged.
        mirrorPreview.activity.mirrorBitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath(), new BitmapFactory.Options());
        mirrorPreview.activity.runOnUiThread(new BitmapSetter(mirrorPreview, 1));
        File tempDir = new File(MediaUtils.getTempDirectory(mirrorPreview.activity.context));
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        File file = new File(tempDir, "applied_mirror_effect.jpg");
        // Any earlier copy is deleted so that each run writes the file afresh.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            mirrorPreview.activity.mirrorBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public boolean onFailure() {
        activity.runOnUiThread(() -> {
            activity.progressDialog.dismiss();
            MediaUtils.showWrongDialog(activity.context, activity);
        });
        return false;
    }
}
