/*
 * Opens a delete-confirmation dialog on the preview screen, behind a one-second debounce on
 * lastClickTime. The dialog has no title and a transparent window, and its container, text and two
 * buttons are sized through ScreenUtils. The No and Yes buttons get PreviewDialogCancelListener
 * and PreviewDeleteListener respectively.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import app.databinding.DeleteDialogBinding;
import app.util.ScreenUtils;

public class PreviewDialogClickListener implements View.OnClickListener {
    public final PreviewVideoActivity activity;

    public PreviewDialogClickListener(PreviewVideoActivity pVA) {
        this.activity = pVA;
    }

    @Override
    public void onClick(View view) {
        // This reset runs on every tap, including taps the debounce then ignores.
        ProgressActivity.progressState = 0;
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 5000 and 5600 ms open one dialog, and a tap at 6100 ms opens another.
        if (now - this.activity.lastClickTime >= 1000) {
            this.activity.lastClickTime = SystemClock.elapsedRealtime();
            DeleteDialogBinding deleteDialogBinding = DeleteDialogBinding.inflate(activity.getLayoutInflater());
            Dialog dialog = new Dialog(activity);
            // requestFeature must come before setContentView, or Android throws an
            // AndroidRuntimeException.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(deleteDialogBinding.rootView);
            // The transparent window background lets the layout's own background show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ScreenUtils.loadScreenSize(activity);
            ScreenUtils.setViewSize(deleteDialogBinding.dialogContainer, 876, 577, true);
            ScreenUtils.setViewSize(deleteDialogBinding.text, 676, 195, true);
            // Yes and No get identical sizes, 377 by 138, so the pair stays symmetric.
            ScreenUtils.setViewSize(deleteDialogBinding.yes, 377, 138, true);
            ScreenUtils.setViewSize(deleteDialogBinding.no, 377, 138, true);
            dialog.show();
            deleteDialogBinding.no.setOnClickListener(new PreviewDialogCancelListener(activity, dialog));
            // Both listeners receive the dialog they must close. "Yes" goes to
            // PreviewDeleteListener, "No" to PreviewDialogCancelListener.
            deleteDialogBinding.yes.setOnClickListener(new PreviewDeleteListener(activity, dialog));
        }
    }
}
