package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.ViewVideoActivity;

public class BackClickListener implements View.OnClickListener {
    public final ViewVideoActivity activity;

    public BackClickListener(ViewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same 1000 ms debounce, sharing lastTimestamp with the other ViewVideoActivity listeners,
        // so rapid taps trigger back only once.
        final long now = SystemClock.elapsedRealtime();
        if (now - activity.lastTimestamp < 1000L) {
            return;
        }
        activity.lastTimestamp = SystemClock.elapsedRealtime();
        activity.onBackPressed();
    }
}
