/*
 * Back-button click handler for the preview screen: a tap less than 1000 ms after the last
 * accepted one is dropped, otherwise lastClickTime is restamped and onBackPressed runs.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

public class PreviewBackListener implements View.OnClickListener {
    public final PreviewVideoActivity activity;

    public PreviewBackListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - activity.lastClickTime < 1000L) {
            return;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        activity.onBackPressed();
    }
}
