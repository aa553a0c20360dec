/*
 * Dismiss callback with two modes chosen by the constructor. Built from an Activity, it finishes
 * that activity. Built from the audio fragment, it resets the fragment's player. kind records
 * which mode applies, and target holds the object, which is cast back on dismiss.
 */
package app.saved;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    // 0: reset the fragment's player, otherwise finish the activity
    public final int kind;
    public final Object target;

    public DismissHandler(Activity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public DismissHandler(AudioListFragment audioListFragment) {
        this.kind = 0;
        this.target = audioListFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.kind != 0) {
            ((Activity) this.target).finish();
            return;
        }
        // The player is read at dismiss time, so the one created for this dialog is the one reset.
        MediaPlayer player = ((AudioListFragment) this.target).player;
        if (player != null) {
            player.reset();
        }
    }
}
