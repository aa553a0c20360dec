/*
 * A seek bar listener for the view-video screen that acts only when a drag ends. It stores the
 * bar's progress as the activity's current position and seeks the player there. Progress changes
 * and touch starts do nothing.
 */
package app.ads;

import android.widget.SeekBar;

import com.velnonex.kannadastatus.activity.ViewVideoActivity;

public class ViewVideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ViewVideoActivity activity;

    public ViewVideoSeekListener(ViewVideoActivity viewVideoActivity) {
        this.activity = viewVideoActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    // Seeks the video to where the user released the seek bar
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is stored as a long and narrowed back to int for seekTo, so the same value
        // reaches the player. For example, progress 12000 seeks to 12000.
        this.activity.currentPosition = (long) seekBar.getProgress();
        ViewVideoActivity viewVideoActivity = this.activity;
        viewVideoActivity.binding.videoView.seekTo((int) viewVideoActivity.currentPosition);
    }
}
