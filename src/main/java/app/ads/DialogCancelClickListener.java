/*
 * Click handler that cancels the one dialog passed to its constructor each time the bound view is
 * tapped; it keeps no reference to the activity.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.velnonex.kannadastatus.activity.ViewVideoActivity;

public class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClickListener(ViewVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
