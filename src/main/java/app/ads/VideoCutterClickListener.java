/*
 * Handles clicks on the video cutter screen; the action number given at construction picks the
 * behaviour. 0 starts a cut into a new timestamped MP4 in AppStorage.outputDir, 1 goes back, 2
 * finishes the activity, and any other value toggles playback from the trim start. Actions 0 and 1
 * share the activity's lastClickTime, so a tap on either is ignored within one second of an
 * accepted tap on either.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.VideoCutterActivity;

import app.storage.AppStorage;
import app.util.TimeFormatter;

public final class VideoCutterClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 2 fall through to the play/pause toggle.
     */
    public final int action;
    public final VideoCutterActivity activity;

    public VideoCutterClickListener(VideoCutterActivity videoCutterActivity, int i) {
        this.action = i;
        this.activity = videoCutterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final VideoCutterActivity cutterActivity = this.activity;
                // Ignore clicks within one second of the previous one
                if (SystemClock.elapsedRealtime() - cutterActivity.lastClickTime < 1000) {
                    return;
                }
                cutterActivity.lastClickTime = SystemClock.elapsedRealtime();
                if (cutterActivity.binding.videoView.isPlaying()) {
                    cutterActivity.binding.videoView.pause();
                }
                cutterActivity.binding.playButton.setImageResource(R.drawable.playbtn);
                // Each cut gets a new name from TimeFormatter.timestamp. The path is kept on the
                // activity and also passed to CutTask.
                cutterActivity.outputPath = AppStorage.outputDir.getAbsolutePath() + "/Video_Cutter_" + TimeFormatter.timestamp() + ".mp4";
                // CutTask is an inner class, so it is created through the activity instance.
                final VideoCutterActivity.CutTask task = cutterActivity.new CutTask();
                task.execute(cutterActivity.outputPath);
                return;
            case 1:
                VideoCutterActivity backActivity = this.activity;
                if (SystemClock.elapsedRealtime() - backActivity.lastClickTime < 1000) {
                    return;
                }
                backActivity.lastClickTime = SystemClock.elapsedRealtime();
                backActivity.onBackPressed();
                return;
            case 2:
                VideoCutterActivity videoCutterActivity = this.activity;
                videoCutterActivity.finish();
                return;
            default:
                VideoCutterActivity playerActivity = this.activity;
                if (playerActivity.binding.videoView.isPlaying()) {
                    playerActivity.binding.playButton.setImageResource(R.drawable.playbtn);
                    playerActivity.binding.videoView.pause();
                    return;
                }
                // Playback always restarts at startPosition, not at the point where it was paused.
                playerActivity.binding.videoView.seekTo((int) playerActivity.startPosition);
                playerActivity.binding.playButton.setImageResource(R.drawable.pausebtn);
                playerActivity.binding.videoView.start();
                return;
        }
    }
}
