/*
 * Click handler for the view-video dialog's action. It deletes the file at the activity's
 * savePath, cancels the dialog, then goes back.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.velnonex.kannadastatus.activity.ViewVideoActivity;

import app.util.TimeFormatter;

public class ViewVideoActionClickListener implements View.OnClickListener {
    public final ViewVideoActivity activity;
    public final Dialog dialog;

    public ViewVideoActionClickListener(ViewVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewVideoActivity activity = this.activity;
        TimeFormatter.deleteFile(activity, activity.savePath);

        // The dialog is cancelled before onBackPressed so it is closed before the screen is left.
        this.dialog.cancel();
        this.activity.onBackPressed();
    }
}
