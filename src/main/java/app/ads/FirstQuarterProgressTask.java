/*
 * Runnable that maps a progress value onto the first quarter of the progress display and pushes it
 * to both the bar and the custom view.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.ProgressActivity;

public class FirstQuarterProgressTask implements Runnable  {
    public final ProgressActivity activity;
    public final float fraction;
    public FirstQuarterProgressTask(ProgressActivity activity, float fraction) {
        this.activity = activity;
        this.fraction = fraction;
    }
    @Override
    public void run() {
        // Scales into 0 to 25 and truncates. For example, fraction 60 gives 60*25/100 = 15, which
        // shows as 0.15 on the view.
        int effectivePercent = (int) ((fraction * 25) / 100);
        activity.binding.progressBar.setProgress(effectivePercent);
        activity.binding.progressView.setProgressInternal(effectivePercent / 100f);
    }
}
