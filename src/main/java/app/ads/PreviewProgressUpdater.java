/*
 * Polls the preview VideoView about every 10 ms. Each pass copies the playback position into the
 * activity's currentPosition, the time label and the seek bar, then reposts itself on the given
 * Handler.
 */
package app.ads;

import android.os.Handler;

import app.util.TimeFormatter;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

public class PreviewProgressUpdater implements Runnable {
    private final PreviewVideoActivity activity;
    private final Handler handler;

    public PreviewProgressUpdater(PreviewVideoActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            activity.currentPosition = activity.binding.videoView.getCurrentPosition();
            String formattedTime = TimeFormatter.formatTime(activity.currentPosition);
            activity.binding.currentTimeText.setText(formattedTime);
            // playback reached the end: reset the position and show the play icon
            if (formattedTime.equalsIgnoreCase(activity.durationString)) {
                activity.currentPosition = 0;
                activity.binding.currentTimeText.setText(TimeFormatter.formatTime(0));
                activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
            }
            activity.binding.seekBar.setProgress((int) activity.currentPosition);
            // The repost sits inside the try, so an exception prints a trace and stops the loop.
            handler.postDelayed(this, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
