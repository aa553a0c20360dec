/*
 * Back button handler for SelectVideoActivity. It debounces taps using the activity's
 * lastClickTime and then calls onBackPressed.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.SelectVideoActivity;

public class SelectVideoBackClickListener implements View.OnClickListener {
    public final SelectVideoActivity activity;

    public SelectVideoBackClickListener(SelectVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignores taps within 1000 ms of the last click recorded on the activity, a field its
        // other handlers can also set.
        if (now - activity.lastClickTime < 1000) {
            return;
        }
        // The time is recorded before onBackPressed, so a second tap during the back transition is
        // rejected.
        activity.lastClickTime = SystemClock.elapsedRealtime();
        activity.onBackPressed();
    }
}
