/*
 * Passes FFmpegRunner's callbacks on to the task's SaveResultListener, together with the task's
 * outputPath.
 */
package app.util;

import ffmpeg.FfmpegCallback;

import java.util.Objects;

public class VideoTaskCallback implements FfmpegCallback {
    public final SpeedChangeTask task;

    public VideoTaskCallback(SpeedChangeTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(float progress) {
        // The progress value is ignored; this only throws NullPointerException if the task has no
        // listener.
        Objects.requireNonNull(task.listener);
    }

    @Override
    public boolean onFailure() {
        // onFailure reports FALSE and onSuccess reports TRUE, each with outputPath.
        task.listener.onSaveResult(Boolean.FALSE, task.outputPath);
        return false;
    }

    @Override
    public boolean onSuccess() {
        task.listener.onSaveResult(Boolean.TRUE, task.outputPath);
        return true;
    }
}
