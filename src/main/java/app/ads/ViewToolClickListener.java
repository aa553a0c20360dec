/*
 * Opens the delete-confirmation dialog on the view-tool screen, behind a one-second debounce on
 * the activity's lastTimestamp. The dialog has no title and a transparent window, and its parts
 * are sized through ScreenUtils with the same figures as the preview screen's dialog. Unlike that
 * listener, it leaves ProgressActivity.progressState unchanged.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;
import app.databinding.DeleteDialogBinding;
import app.util.ScreenUtils;

/**
 * Opens a confirmation dialog on the delete layout. "No" goes to ViewVideoToolDialogCancelListener
 * and "Yes" to ViewVideoToolDeleteListener.
 */
public class ViewToolClickListener implements View.OnClickListener {
    public final ViewVideoToolActivity activity;

    public ViewToolClickListener(ViewVideoToolActivity vvt) {
        this.activity = vvt;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The timestamp moves only when a dialog opens. Example: taps at 5000 and 5600 ms give one
        // dialog, and 6100 ms gives a second.
        if (now - this.activity.lastTimestamp >= 1000) {
            this.activity.lastTimestamp = SystemClock.elapsedRealtime();
            DeleteDialogBinding deleteDialogBinding = DeleteDialogBinding.inflate(activity.getLayoutInflater());
            Dialog dialog = new Dialog(activity);
            // The feature request has to come before setContentView, or Android throws an
            // AndroidRuntimeException.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(deleteDialogBinding.rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ScreenUtils.loadScreenSize(activity);
            ScreenUtils.setViewSize(deleteDialogBinding.dialogContainer, 876, 577, true);
            ScreenUtils.setViewSize(deleteDialogBinding.text, 676, 195, true);
            ScreenUtils.setViewSize(deleteDialogBinding.yes, 377, 138, true);
            ScreenUtils.setViewSize(deleteDialogBinding.no, 377, 138, true);
            dialog.show();
            deleteDialogBinding.no.setOnClickListener(new ViewVideoToolDialogCancelListener(activity, dialog));
            // Each button's listener receives this dialog instance, the only reference to it.
            deleteDialogBinding.yes.setOnClickListener(new ViewVideoToolDeleteListener(activity, dialog));
        }
    }
}
