/*
 * Dismisses the dialog when the back key is pressed and returns false, so the key event is not
 * consumed and default handling still runs; the constructor keeps nothing.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public DialogKeyListener(MultiSelectImageActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return false;
    }
}
