/*
 * A timer task that moves the reverse screen's progress bar to the percentage of the video played.
 * The timer calls run off the UI thread, so the bar is set through runOnUiThread.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.VideoReverseActivity;

import java.util.TimerTask;

public class VideoReverseProgressTask extends TimerTask {

    public final VideoReverseActivity activity;

    public VideoReverseProgressTask(VideoReverseActivity videoReverseActivity) {
        this.activity = videoReverseActivity;
    }

    // Updates the progress bar on the UI thread with the playback fraction
    @Override
    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoReverseActivity videoReverseActivity = VideoReverseProgressTask.this.activity;
                    // Example: position 2500 of duration 10000 gives 100 * 2500 / 10000 = 25. The
                    // division is in float, so a zero duration gives Infinity or NaN instead of an
                    // exception.
                    videoReverseActivity.binding.progressBar.setProgress((int) (100 * ((float) videoReverseActivity.binding.videoView.getCurrentPosition()) / VideoReverseProgressTask.this.activity.duration));
                } catch (Exception e) {
                    // Exceptions from the view calls are printed and go no further than this
                    // runnable.
                    e.printStackTrace();
                }
            }
        });
    }
}
