/*
 * Back-button click handler for the multi-select screen. It ignores taps that come within one
 * second of the last accepted tap, recorded in the activity's lastClickTime, and otherwise
 * forwards to onBackPressed.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

public class MultiSelectBackClickListener implements View.OnClickListener {
    public final MultiSelectImageActivity activity;

    public MultiSelectBackClickListener(MultiSelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MultiSelectImageActivity current = this.activity;
        // Ignore clicks within one second of the previous one
        if (elapsedRealtime - current.lastClickTime < (long) 1000) {
            return;
        }

        // The timestamp is stored before going back, so a second tap within 1000 ms of this one is
        // dropped.
        this.activity.lastClickTime = SystemClock.elapsedRealtime();
        this.activity.onBackPressed();
    }
}
