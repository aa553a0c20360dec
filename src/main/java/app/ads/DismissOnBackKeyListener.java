package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

// INTERNAL CLASS: Handles back key dismissal in dialog
public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * One shared instance serves every dialog because the listener holds no state.
     */
    public static final DismissOnBackKeyListener INSTANCE = new DismissOnBackKeyListener();

    // Dismisses dialog on back key press
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; false is returned even after dismissing.
        if (i == 4) {
            dialogInterface.dismiss();
            return false;
        }
        return false;
    }
}
