package app.ads;

import android.os.Handler;
import android.view.View;

import com.velnonex.kannadastatus.activity.ProgressActivity;

public class DelayedClickListener implements View.OnClickListener {
    public final ProgressActivity activity;

    public DelayedClickListener(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The work runs 3000 ms after the tap, on this thread's looper. Each extra tap during the
        // wait queues another run.
        new Handler()
                .postDelayed(new com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2(this),
                        3000L);
    }
}
