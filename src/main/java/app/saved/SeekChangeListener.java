/*
 * Seeks the fragment's current player to the seek bar's progress, in milliseconds, when the user
 * lets go of the thumb. Changes during a drag are ignored, so playback jumps once per drag.
 */
package app.saved;

import android.widget.SeekBar;

public class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioListFragment owner;

    public SeekChangeListener(AudioListFragment audioListFragment) {
        this.owner = audioListFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.owner.player.seekTo(seekBar.getProgress());
    }
}
