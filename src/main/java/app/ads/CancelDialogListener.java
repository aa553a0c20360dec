package app.ads;

import android.app.Dialog;
import android.view.View;

import app.util.TimeFormatter;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Discard action of the viewer's exit dialog.
 */
public class CancelDialogListener implements View.OnClickListener {
    private final ViewVideoToolActivity activity;
    private final Dialog dialog;

    public CancelDialogListener(ViewVideoToolActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The file at savePath goes to deleteAndScan before the dialog closes and the screen is
        // left.
        TimeFormatter.deleteAndScan(activity, activity.savePath);
        dialog.cancel();
        activity.onBackPressed();
    }
}
