/*
 * A click listener that cancels the dialog it was built with. One class serves several screens,
 * and an integer kind records which screen made it. Each branch reads a static value of that
 * screen's class and then cancels the same dialog.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.velnonex.kannadastatus.activity.GalleryActivity;
import com.velnonex.kannadastatus.activity.VideoCutterActivity;

import app.saved.AudioListFragment;
import app.saved.SavedVideoFragment;

public final class DialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * Values 0, 1 and 2 pick their own branch. Any other value, negative ones included, falls into
     * the last branch.
     */
    public final int kind;

    /**
     * Neither argument is checked. A null dialog only fails when clicked, with a
     * NullPointerException from cancel.
     */
    public DialogCancelListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    // Every kind cancels the dialog; kind only tells which screen created it
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            Dialog dialog = this.dialog;
            int defaultIndex = GalleryActivity.defaultIndex;
            dialog.cancel();
        } else if (i == 1) {
            Dialog dialog = this.dialog;
            String tag = VideoCutterActivity.TAG;
            dialog.cancel();
        } else if (i == 2) {
            Dialog dialog = this.dialog;
            int defaultMode = AudioListFragment.DEFAULT_MODE;
            dialog.cancel();
        } else {
            Dialog dialog = this.dialog;
            int defaultIndex = SavedVideoFragment.defaultIndex;
            dialog.cancel();
        }
    }
}
