/*
 * Click handler that cancels the dialog it was built with; the preview activity argument is not
 * kept. Cancelling, unlike dismissing, also fires the dialog's cancel listener.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

public class PreviewDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public PreviewDialogCancelListener(PreviewVideoActivity previewVideoActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
