/*
 * Video counterpart of MergePlaybackTicker. Every 10 ms it reads the video view's position into
 * videoPosition and the start label, and once the position reaches videoEnd it pauses and restores
 * the play icon. The handler that reposts it is supplied by the caller.
 */
package app.ads;

import android.os.Handler;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

import app.util.TimeFormatter;

public class MergeSeekTicker implements Runnable {

    public final VideoAudioMergeActivity activity;
    public final Handler handler;

    public MergeSeekTicker(VideoAudioMergeActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            activity.videoPosition = activity.binding.videoView.getCurrentPosition();
            activity.binding.videoStartText.setText(TimeFormatter.formatTime(activity.videoPosition));

            // The check is greater-or-equal, so a position that jumps past videoEnd between ticks
            // still triggers the pause.
            if (activity.videoPosition >= activity.videoEnd) {
                activity.binding.videoView.pause();
                activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
            }

            // Reposting continues after the pause, so the loop keeps polling until its callbacks
            // are removed or an exception skips this line.
            handler.postDelayed(this, 10);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
