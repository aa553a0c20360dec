/*
 * Handles the crop screen's buttons: mode 0 goes back, and any other mode shows the progress
 * dialog and starts the asynchronous crop on cropView.
 */
package app.ads;

import android.view.View;

import com.velnonex.kannadastatus.activity.VideoCropActivity;

public final class CropClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoCropActivity activity;

    public CropClickListener(VideoCropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }

            default: {
                // The dialog is shown before the crop starts; this listener never dismisses it.
                activity.progressDialog.show();
                activity.binding.cropView.getCroppedImageAsync();
                return;
            }
        }
    }
}
