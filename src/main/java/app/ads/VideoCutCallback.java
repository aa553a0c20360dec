/*
 * Handles the result of the cut step in the video-audio merge flow. On success it passes the cut
 * file to TimeFormatter.scanFile. It then starts an FFmpeg run that copies the cut video, without
 * its audio, into a timestamped file and hands that run to VideoMuteCallback. On failure it shows
 * a toast and cancels the progress dialog.
 */
package app.ads;

import android.util.Log;
import android.widget.Toast;

import ffmpeg.FFmpegRunner;
import ffmpeg.FfmpegCallback;
import app.storage.AppStorage;
import app.util.TimeFormatter;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoCutCallback implements FfmpegCallback {
    private final VideoAudioMergeActivity activity;

    public VideoCutCallback(VideoAudioMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Video Size Is to Large and Format is not Proper", Toast.LENGTH_SHORT).show();
            }
        });

        activity.progressDialog.cancel();
        return false;
    }

    @Override
    public boolean onSuccess() {
        Log.i("TAG1234", "onSuccess: video cut properly");
        TimeFormatter.scanFile(activity, activity.cutVideoPath);
        // The muted path is kept on the activity for VideoMuteCallback, which scans it when its
        // run succeeds.
        activity.mutedVideoPath = AppStorage.baseDir.getAbsolutePath() + "/Test_" + TimeFormatter.timestamp() + ".mp4";
        new ArrayList<String>();
        // strips every audio stream from the cut video
        String[] s = new String[]{"-i", activity.cutVideoPath, "-map", "0", "-map", "-0:a", "-c", "copy", activity.mutedVideoPath};
        // The arguments go to FFmpegRunner.execute as a List here, with a duration of zero.
        List<String> commands = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            commands.add(s[i]);
            String command = s[i];
        }
        try {
            FFmpegRunner.execute(commands, 0, new VideoMuteCallback(activity));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onProgress(float v) {

    }
}
