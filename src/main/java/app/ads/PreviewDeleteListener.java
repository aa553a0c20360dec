/*
 * Tap handler tied to one dialog and one PreviewVideoActivity. It reads savePath when the user
 * taps, not when the listener is created, so a later change to that field is used.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import app.util.TimeFormatter;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

/**
 * "Yes" action of the preview's delete dialog: deletes the saved video and leaves the screen.
 */
public class PreviewDeleteListener implements View.OnClickListener {
    private final PreviewVideoActivity activity;
    private final Dialog dialog;

    public PreviewDeleteListener(PreviewVideoActivity activity, Dialog dialog) {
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
