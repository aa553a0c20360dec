/*
 * Tap handler for the confirm button of ViewVideoToolActivity's delete dialog. It reads savePath
 * when tapped and uses the activity both as the context for TimeFormatter.deleteAndScan and as the
 * screen to leave.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import app.util.TimeFormatter;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * "Yes" action of the viewer's delete dialog: deletes the saved video and leaves the screen.
 */
public class ViewVideoToolDeleteListener implements View.OnClickListener {
    private final ViewVideoToolActivity activity;
    private final Dialog dialog;

    public ViewVideoToolDeleteListener(ViewVideoToolActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The file at savePath goes to deleteAndScan before the dialog closes and the screen is
        // left.
        TimeFormatter.deleteAndScan(activity, activity.savePath);
        dialog.cancel();
        // onBackPressed runs the activity's own back handling instead of simply finishing it.
        activity.onBackPressed();
    }
}
