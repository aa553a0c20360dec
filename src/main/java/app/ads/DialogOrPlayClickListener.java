/*
 * Shares one click handler between two uses, chosen by the constructor. One closes a dialog and
 * resumes EditVideoActivity's playback. The other toggles AudioListFragment's player and swaps in
 * the matching play or pause icon.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.EditVideoActivity;

import app.saved.AudioListFragment;

public final class DialogOrPlayClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for the activity and dialog pair, 1 for the fragment and
     * image pair. target and view are stored as Object and cast back in onClick, so the mode must
     * match what they hold.
     */
    public final int mode;
    public final Object target;
    public final Object view;

    public DialogOrPlayClickListener(final EditVideoActivity activity, final Dialog dialog) {
        this.mode = 0;
        this.target = activity;
        this.view = dialog;
    }

    public DialogOrPlayClickListener(AudioListFragment audioListFragment, ImageView image) {
        this.mode = 1;
        this.target = audioListFragment;
        this.view=image;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                EditVideoActivity activity = (EditVideoActivity) target;
                final Dialog dialog = (Dialog)this.view;
                dialog.cancel();
                activity.playbackController.resume();
                return;
            }

            default: {
                AudioListFragment fragment = (AudioListFragment) target;
                ImageView image = (ImageView)this.view;
                // The icon shows the action the next tap will take.
                if (fragment.player.isPlaying()) {
                    fragment.player.pause();
                    image.setImageResource(R.drawable.playbtn);
                } else {
                    fragment.player.start();
                    image.setImageResource(R.drawable.pausebtn);
                }
                return;
            }
        }
    }
}
