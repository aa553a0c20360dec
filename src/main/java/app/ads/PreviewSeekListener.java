/*
 * Seek bar listener for the preview screen that moves playback only when the user releases the
 * thumb, not while dragging.
 */
package app.ads;

import android.widget.SeekBar;

import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

public class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final PreviewVideoActivity activity;

    public PreviewSeekListener(PreviewVideoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress uses the same scale as the VideoView position that the progress updater writes
        // into the bar.
        activity.currentPosition = seekBar.getProgress();
        activity.binding.videoView.seekTo((int) activity.currentPosition);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
