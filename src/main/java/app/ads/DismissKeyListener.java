/*
 * Dialog key listener that dismisses the dialog on the back key. Each of the three modes runs the
 * same code, and the static instances let callers share one listener per screen.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public static final DismissKeyListener EDIT_VIDEO = new DismissKeyListener(0);
    public static final DismissKeyListener SELECT_SONG = new DismissKeyListener(1);
    public static final DismissKeyListener VIDEO_CUTTER= new DismissKeyListener(2);

    public final int mode;

    public DismissKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:{
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    // Returns false even after dismissing, so the back event is not marked as
                    // consumed and the dialog's default back handling still receives it.
                    return false;
                }
                return false;
            }

            case 1: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return false;
                }
                return false;
            }

            default: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return false;
                }
                return false;
            }
        }

    }
}
