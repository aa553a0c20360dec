/*
 * Switches the viewer's VideoView between playing and paused and swaps the button icon to match,
 * so the icon always shows what the next tap will do.
 */
package app.ads;

import android.view.View;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class ViewVideoToolPlayPauseListener implements View.OnClickListener {
    private final ViewVideoToolActivity activity;

    public ViewVideoToolPlayPauseListener(ViewVideoToolActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The VideoView is asked for its state on every tap, so the toggle stays correct even
        // after playback stops by itself.
        if (activity.binding.videoView.isPlaying()) {
            activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
            activity.binding.videoView.pause();
        } else {
            // Resuming seeks to the stored position first, so a position set while paused, e.g.
            // from the seek bar, takes effect.
            activity.binding.videoView.seekTo((int) activity.currentPosition);
            activity.binding.playPauseButton.setImageResource(R.drawable.pausebtn);
            activity.binding.videoView.start();
        }
    }
}
