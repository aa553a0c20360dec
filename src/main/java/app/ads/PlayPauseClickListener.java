/*
 * Toggles playback of activity.binding.videoView and swaps the button icon: pauses when playing,
 * otherwise seeks to activity.currentPosition, which ProgressUpdater keeps current, and starts.
 */
package app.ads;

import android.view.View;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    public final ViewVideoActivity activity;

    public PlayPauseClickListener(ViewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.binding.videoView.isPlaying()) {
            this.activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
            activity.binding.videoView.pause();
        } else {
            // Seeking first resumes from the last polled position; the long position is cast to
            // int for seekTo.
            activity.binding.videoView.seekTo((int) activity.currentPosition);
            activity.binding.playPauseButton.setImageResource(R.drawable.pausebtn);
            activity.binding.videoView.start();
        }

    }
}
