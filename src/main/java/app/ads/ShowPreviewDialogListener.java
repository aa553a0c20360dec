/*
 * Opens a two-button confirmation dialog built from DeleteDialogBinding, subject to the 1000 ms
 * debounce shared through activity.lastTimestamp. The no button gets DialogCancelClickListener and
 * the yes button ViewVideoActionClickListener, and both are given the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.velnonex.kannadastatus.activity.ViewVideoActivity;
import app.databinding.DeleteDialogBinding;

import app.util.ScreenUtils;

public class ShowPreviewDialogListener implements View.OnClickListener {
    public final ViewVideoActivity activity;

    public ShowPreviewDialogListener(ViewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final long now = SystemClock.elapsedRealtime();
        if (now - activity.lastTimestamp < 1000L) {
            return;
        }
        activity.lastTimestamp = SystemClock.elapsedRealtime();
        DeleteDialogBinding dBinding = DeleteDialogBinding.inflate(activity.getLayoutInflater());
        final Dialog dialog = new Dialog(activity);
        // requestFeature has to run before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dBinding.rootView);
        // A transparent window background leaves only the layout's own container visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The screen size is loaded before the four setViewSize calls that size the container, the
        // text and both buttons.
        ScreenUtils.loadScreenSize(activity);
        ScreenUtils.setViewSize(dBinding.dialogContainer, 876, 577, true);
        ScreenUtils.setViewSize(dBinding.text, 676, 195, true);
        ScreenUtils.setViewSize(dBinding.yes, 377, 138, true);
        ScreenUtils.setViewSize(dBinding.no, 377, 138, true);
        dialog.show();
        dBinding.no.setOnClickListener(new DialogCancelClickListener(activity, dialog));
        dBinding.yes.setOnClickListener(new ViewVideoActionClickListener(activity, dialog));
    }
}
