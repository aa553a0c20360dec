/*
 * Polling task that copies the VideoView position into the activity's currentPosition, time label
 * and seek bar, then reposts itself on the given handler. When the formatted position equals the
 * activity's durationLabel, it sets the stored position and the label back to zero and shows the
 * play icon. Playback itself is not stopped here.
 */
package app.ads;

import android.os.Handler;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;
import app.util.TimeFormatter;

/**
 * Reposts itself every 10 ms to move the time label and seek bar with playback. Only an exception
 * ends the cycle.
 */
public class ViewVideoToolProgressUpdater implements Runnable {
    public final ViewVideoToolActivity activity;
    public final Handler handler;

    public ViewVideoToolProgressUpdater(ViewVideoToolActivity viewVideoToolActivity, Handler handler) {
        this.activity = viewVideoToolActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The player is read on every tick, so a seek made elsewhere shows up within one tick.
            this.activity.currentPosition = this.activity.binding.videoView.getCurrentPosition();
            String formatTime = TimeFormatter.formatTime(this.activity.currentPosition);
            this.activity.binding.currentTimeText.setText(formatTime);
            // Match is on the formatted text, so the reset fires when the position reaches the
            // duration at display precision.
            if (formatTime.equalsIgnoreCase(this.activity.durationLabel)) {
                this.activity.currentPosition = 0L;
                this.activity.binding.currentTimeText.setText(TimeFormatter.formatTime(this.activity.currentPosition));
                this.activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
            }
            // Progress is in the same units as videoView positions, which VideoSeekBarListener
            // relies on.
            this.activity.binding.seekBar.setProgress((int) this.activity.currentPosition);
            // The repost comes after the work, so only one update is ever queued, and a slow tick
            // delays the next one instead of piling them up.
            this.handler.postDelayed(this, 10L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
