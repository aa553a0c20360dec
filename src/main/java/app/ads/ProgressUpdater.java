/*
 * Polls the video every 10 ms through the given Handler: stores the current position on the
 * activity, shows it formatted, and moves the seek bar. End of playback is found by matching the
 * formatted time against activity.durationLabel; then the position resets to 0 and the play icon
 * is shown. The runnable reposts itself only at the end of a successful pass, so any exception
 * stops the polling.
 */
package app.ads;

import android.os.Handler;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;
import app.util.TimeFormatter;

public class ProgressUpdater implements Runnable {
    public final ViewVideoActivity activity;
    public final Handler handler;


    public ProgressUpdater(ViewVideoActivity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            activity.currentPosition = activity.binding.videoView.getCurrentPosition();
            String videoCurrentDuration = TimeFormatter.formatTime(
                    this.activity.currentPosition);

            this.activity.binding.currentTimeText.setText(videoCurrentDuration);
            // String comparison means playback counts as finished once the displayed time equals
            // the displayed duration, even if a few milliseconds remain.
            if (videoCurrentDuration
                    .equalsIgnoreCase(this.activity.durationLabel)) {

                // Resetting before setProgress moves the bar to 0 and makes the next play tap seek
                // to the start.
                activity.currentPosition = 0;
                this.activity.binding.currentTimeText.setText(TimeFormatter.formatTime(activity.currentPosition));
                this.activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
            }
            activity.binding.seekBar
                    .setProgress((int) activity. currentPosition);
            // Reposting runs this same instance again, forming the polling loop.
            handler.postDelayed(this,10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
