package app.ads;

import android.widget.SeekBar;

import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Seeks only when the drag ends, not on each progress change during it.
 */
public class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ViewVideoToolActivity activity;

    public VideoSeekBarListener(ViewVideoToolActivity viewVideoToolActivity) {
        this.activity = viewVideoToolActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress holds videoView positions because ViewVideoToolProgressUpdater feeds
        // getCurrentPosition into the bar, so it can be passed straight to seekTo.
        this.activity.currentPosition = seekBar.getProgress();
        this.activity.binding.videoView.seekTo((int) this.activity.currentPosition);
    }
}
