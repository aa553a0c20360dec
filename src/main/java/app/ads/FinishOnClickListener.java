/*
 * Dialog button listener that finishes SelectSongActivity whichever button, given as i, was
 * pressed.
 */
package app.ads;

import android.content.DialogInterface;

import com.velnonex.kannadastatus.activity.SelectSongActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final SelectSongActivity activity;

    public FinishOnClickListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
