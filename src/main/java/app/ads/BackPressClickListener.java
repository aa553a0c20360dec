/*
 * Opens the back action of ViewSelectImageActivity when clicked, but drops any tap that comes less
 * than one second after the last tap it accepted.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final ViewSelectImageActivity activity;

    public BackPressClickListener(ViewSelectImageActivity viewSelectImageActivity) {
        this.activity = viewSelectImageActivity;
    }

    @Override
    public void onClick(View view) {
        // lastClickTime lives on the activity and EditVideoClickListener uses it too, so a tap on
        // either button blocks both for 1000 ms.
        if (SystemClock.elapsedRealtime() - this.activity.lastClickTime < 1000) {
            return;
        }
        this.activity.lastClickTime = SystemClock.elapsedRealtime();
        this.activity.onBackPressed();
    }
}
