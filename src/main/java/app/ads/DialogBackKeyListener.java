/*
 * Dismisses the dialog when the back key is reported, for both key-down and key-up events, and
 * returns false so the event is not consumed. The activity argument is ignored.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velnonex.kannadastatus.activity.VideoToolsFolderActivity;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public DialogBackKeyListener(VideoToolsFolderActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
        }
        return false;
    }
}
