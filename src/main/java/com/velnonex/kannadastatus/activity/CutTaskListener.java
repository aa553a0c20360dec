/*
 * Reacts to the end of an FFmpeg cut job. On success it closes the progress dialog, runs
 * TimeFormatter.scanFile on the first save path and, on the UI thread, hands OpenCutResultTask an
 * intent for PreviewVideoActivity that carries that path; on failure it closes the dialog and
 * shows a toast.
 */
package com.velnonex.kannadastatus.activity;

import android.content.Intent;
import android.widget.Toast;

import ffmpeg.FfmpegCallback;
import app.util.TimeFormatter;

import tasks.OpenCutResultTask;

public class CutTaskListener implements FfmpegCallback {
    public final VideoCutterActivity.CutTask host;
    /**
     * Only element 0 is read, so the array must hold at least one path.
     */
    public final String[] savePaths;

    public CutTaskListener(VideoCutterActivity.CutTask host, String[] savePaths) {
        this.host = host;
        this.savePaths = savePaths;
    }

    @Override
    public boolean onSuccess() {
        host.activity.progressDialog.cancel();
        TimeFormatter.scanFile(host.activity, savePaths[0]);
        Intent intent = new Intent(host.activity, PreviewVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", savePaths[0]);
        host.activity.runOnUiThread(new OpenCutResultTask(this, intent));
        return false;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public boolean onFailure() {
        host.activity.progressDialog.cancel();
        // Posted through runOnUiThread so the toast appears on the UI thread whichever thread
        // delivers this callback.
        host.activity.runOnUiThread(() -> Toast.makeText(host.activity, "Video Size Is to Large and Format is not Proper", Toast.LENGTH_SHORT).show());
        return false;
    }
}
