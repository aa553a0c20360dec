/*
 * Dismisses the dialog when the back key (key code 4) arrives, on both down and up events since
 * the action is not checked, and never reports the key as consumed.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

public class VideoMergeKeyListener implements DialogInterface.OnKeyListener {
    public VideoMergeKeyListener(VideoAudioMergeActivity videoAudioMergeActivity) {
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            dialog.dismiss();
            return false;
        }
        return false;
    }
}
