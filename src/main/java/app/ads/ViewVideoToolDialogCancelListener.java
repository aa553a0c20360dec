/*
 * Closes a ViewVideoToolActivity dialog with cancel, which also runs any cancel listener set on
 * that dialog.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Cancels the dialog. The activity argument is not kept.
 */
public class ViewVideoToolDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public ViewVideoToolDialogCancelListener(ViewVideoToolActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
