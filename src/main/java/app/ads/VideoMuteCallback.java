/*
 * Handles the result of the mute step. On success it passes the muted video to
 * TimeFormatter.scanFile. It then starts an FFmpeg run that cuts the chosen range of the audio
 * source, without re-encoding, into a timestamped mp3 in the public Downloads folder, followed by
 * MergeFfmpegCallback. On failure it cancels the dialog and removes the cut video with
 * TimeFormatter.deleteAndScan.
 */
package app.ads;

import android.os.Environment;
import android.util.Log;

import ffmpeg.FFmpegRunner;
import ffmpeg.FfmpegCallback;
import app.util.TimeFormatter;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoMuteCallback implements FfmpegCallback {
    private final VideoAudioMergeActivity activity;

    public VideoMuteCallback(VideoAudioMergeActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onFailure() {
        activity.progressDialog.cancel();
        // The cut video is only an intermediate file, so it is removed once this step fails.
        TimeFormatter.deleteAndScan(activity, activity.cutVideoPath);
        return false;
    }
    @Override
    public boolean onSuccess() {
        Log.i("TAG1234", "onSuccess: video muted");
        TimeFormatter.scanFile(activity, activity.mutedVideoPath);
        // File places the child name, leading slash included, under Downloads, so the mp3 lands
        // there and not at the root.
        activity.audioPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Test_" + TimeFormatter.timestamp() + ".mp3").getAbsolutePath();
        List<String> cmd = new ArrayList<>();
        // trims the selected audio to the range chosen on the slider
        String[] s = new String[]{"-i", activity.audioSourcePath, "-ss", TimeFormatter.formatTime(activity.binding.audioRangeBar.getMinThumbValue()), "-to", TimeFormatter.formatTime(activity.binding.audioRangeBar.getMaxThumbValue()), "-c", "copy", activity.audioPath};
        for (String it : s) {
            cmd.add(it);
        }

        try {
            FFmpegRunner.execute(cmd, 0, new MergeFfmpegCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public void onProgress(float v) {

    }
}
