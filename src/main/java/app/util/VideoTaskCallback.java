package app.util;

import ffmpeg.FfmpegCallback;

import app.ads.VideoSlowSaveCallback;

import java.util.Objects;

public class VideoTaskCallback implements FfmpegCallback {
    public final SpeedChangeTask task;

    public VideoTaskCallback(SpeedChangeTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(float progress) {
        // Progress values are ignored; only a non-null listener is required.
        Objects.requireNonNull(task.listener);
    }

    @Override
    public boolean onFailure() {
        // b() reports FALSE and c() reports TRUE, each with outputPath. The listener must be a
        // VideoSlowSaveCallback or the cast throws.
        Objects.requireNonNull(task);
        SpeedChangeTask speedChangeTask = task;
        ((VideoSlowSaveCallback) speedChangeTask.listener).onSaveResult(Boolean.FALSE, speedChangeTask.outputPath);
        return false;
    }

    @Override
    public boolean onSuccess() {
        Objects.requireNonNull(task);
        SpeedChangeTask speedChangeTask = task;
        ((VideoSlowSaveCallback) speedChangeTask.listener).onSaveResult(Boolean.TRUE, speedChangeTask.outputPath);
        return true;
    }
}
