/*
 * Runnable that copies the fragment's player position into the shared one-element array on each
 * run. It moves the seek bar and elapsed-time label to that position, then reposts itself on the
 * same handler one second later. Positions are in milliseconds, matching the seek bar's maximum,
 * which is set to the duration.
 */
package app.saved;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.MediaUtils;

public class ProgressUpdater implements Runnable {
    public final int[] position;
    public final SeekBar seekBar;
    public final TextView timeView;
    public final Handler handler;
    public final AudioListFragment owner;

    public ProgressUpdater(AudioListFragment owner, int[] position, SeekBar seekBar, TextView timeView, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.seekBar = seekBar;
        this.timeView = timeView;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            this.position[0] = this.owner.player.getCurrentPosition();
            this.seekBar.setProgress(this.position[0]);
            this.timeView.setText(MediaUtils.formatMinutesSeconds(this.position[0]));
            // The repost comes last, so if any step above throws IllegalStateException the loop
            // ends.
            this.handler.postDelayed(this, 1000L);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
