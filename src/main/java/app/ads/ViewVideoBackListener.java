/*
 * Back-button click handler for the video viewer: a tap less than 1000 ms after the last accepted
 * one is dropped, otherwise lastTimestamp is restamped and onBackPressed runs.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class ViewVideoBackListener implements View.OnClickListener {
    public final ViewVideoToolActivity activity;

    public ViewVideoBackListener(ViewVideoToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - activity.lastTimestamp < 1000L) {
            return;
        }
        activity.lastTimestamp = SystemClock.elapsedRealtime();
        activity.onBackPressed();
    }
}
