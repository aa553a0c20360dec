/*
 * Runnable that maps a progress value onto the last three quarters of the progress view,
 * continuing from where FirstQuarterProgressTask stops at 25.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.ProgressActivity;

    public class LastQuarterProgressTask implements Runnable {
        public final ProgressActivity activity;
        public final float fraction;

        public LastQuarterProgressTask(ProgressActivity activity, float fraction) {
            this.activity = activity;
            this.fraction = fraction;
        }

        @Override
        public void run() {
            int basePercent = 25;
            // For example, fraction 40 gives 40*75/100 + 25 = 55, shown as 0.55, and fraction 100
            // gives 100.
            int effectivePercent = (int) ((fraction * 75) / 100 + basePercent);
            activity.binding.progressView.setProgressInternal(effectivePercent / 100f);
        }
    }
