package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velnonex.kannadastatus.activity.SelectVideoActivity;

public class SelectVideoKeyListener implements DialogInterface.OnKeyListener {

    public SelectVideoKeyListener(SelectVideoActivity selectVideoActivity) {}

    // Back (key code 4) closes the dialog; the key event is not consumed
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Code 4 is KeyEvent.KEYCODE_BACK; onKey fires for both key down and key up, so dismiss
        // can run twice per press.
        if (keyCode == 4) {
            dialogInterface.dismiss();
        }
        return false;
    }
}
