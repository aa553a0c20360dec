/*
 * A dialog key listener for the music list screen that closes the dialog on back. The activity
 * passed to the constructor is not stored.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velnonex.kannadastatus.activity.MusicListActivity;

public class MusicListKeyListener implements DialogInterface.OnKeyListener {

    public MusicListKeyListener(MusicListActivity activity) {}

    // Back closes the dialog; the key event is not consumed
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key action is not checked, so both the press and the release of back reach this
        // branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return false;
    }
}
