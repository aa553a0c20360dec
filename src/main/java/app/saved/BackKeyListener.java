/*
 * Closes the audio dialog on the back key and resets the fragment's current player, if there is
 * one, so playback stops.
 */
package app.saved;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final AudioListFragment owner;

    public BackKeyListener(AudioListFragment audioListFragment) {
        this.owner = audioListFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            MediaPlayer player = this.owner.player;
            if (player != null) {
                player.reset();
            }
        }
        // Returns false even for back, so the key is not consumed and the dialog's default key
        // handling still runs.
        return false;
    }
}
