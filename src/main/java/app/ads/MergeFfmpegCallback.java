/*
 * Runs when the audio-cut ffmpeg job for VideoAudioMergeActivity finishes. On failure it cancels
 * the dialog and deletes the cut and muted video files. On success it sets the activity's
 * outputPath, builds a stream-copy merge of the muted video and the cut audio, and starts it with
 * PreviewMergeCallback. That callback cleans up and opens the preview. The audio file is kept here
 * because the merge still reads it.
 */
package app.ads;

import android.util.Log;

import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import ffmpeg.FFmpegRunner;
import ffmpeg.FfmpegCallback;
import app.storage.AppStorage;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Objects;

public class MergeFfmpegCallback implements FfmpegCallback {
    public final VideoAudioMergeActivity activity;

    public MergeFfmpegCallback(VideoAudioMergeActivity videoAudioMergeActivity) {
        this.activity = videoAudioMergeActivity;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public boolean onFailure() {
        // audioPath is not deleted on this path, unlike the failure path of the next stage.
        this.activity.progressDialog.cancel();
        TimeFormatter.deleteFile(this.activity, this.activity.cutVideoPath);
        TimeFormatter.deleteFile(this.activity, this.activity.mutedVideoPath);
        return false;
    }

    @Override
    public boolean onSuccess() {
        String[] command;
        Log.i("TAG1234", "onSuccess: song cut properly");
        // The cut audio is registered with the media scanner before it is merged.
        TimeFormatter.scanFile(this.activity, this.activity.audioPath);
        VideoAudioMergeActivity videoAudioMergeActivity = this.activity;
        Objects.requireNonNull(videoAudioMergeActivity);
        // outputPath is stored on the activity because PreviewMergeCallback reads it later to scan
        // and open the result.
        videoAudioMergeActivity.outputPath = AppStorage.outputDir.getAbsolutePath() + "/Music_Audio_" + TimeFormatter.timestamp() + ".mp4";
        new ArrayList<>();
        // Loop the shorter input so the merged output lasts as long as the longer one
        if (videoAudioMergeActivity.videoEnd - videoAudioMergeActivity.videoStart > videoAudioMergeActivity.audioEnd - videoAudioMergeActivity.audioStart) {
            // "-stream_loop -1" repeats the input that follows it without end, and "-shortest"
            // stops at the other input. With a 10 s video and a 4 s audio, the audio repeats and
            // the output lasts 10 s. "-c:v copy" keeps the video stream without re-encoding.
            command = new String[]{"-i", videoAudioMergeActivity.mutedVideoPath, "-stream_loop", "-1", "-i", videoAudioMergeActivity.audioPath, "-shortest", "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", videoAudioMergeActivity.outputPath};
        } else {
            // Here the video repeats instead. With 4 s of video and 10 s of audio, the output
            // lasts 10 s.
            command = new String[]{"-stream_loop", "-1", "-i", videoAudioMergeActivity.mutedVideoPath, "-i", videoAudioMergeActivity.audioPath, "-shortest", "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", videoAudioMergeActivity.outputPath};
        }
        ArrayList<String> commandList = new ArrayList<>();
        for (int i = 0; i < command.length; i++) {
            commandList.add(command[i]);
        }
        try {
            // The second argument is 0 here, where the slideshow encode passes its duration in ms.
            FFmpegRunner.execute(commandList, 0L, new PreviewMergeCallback(videoAudioMergeActivity));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
