/*
 * UI-thread step after a cut that chooses between an interstitial and opening the result directly.
 * It reads two static settings of SplashScreenActivity: the cutter's ad id, where "11" means no
 * ad, and adsLoadingActivityFlag, which must be "1". Only when both allow an ad does it show a
 * blocking dialog and pass the listener, intent and dialog to CutAdLoadCallback.
 */
package tasks;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velnonex.kannadastatus.activity.CutAdLoadCallback;
import com.velnonex.kannadastatus.activity.CutTaskListener;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoCutterActivity;

import app.consent.AdRequestFactory;

/**
 * Runs on the UI thread after a cut: loads the cutter's interstitial when ads are on
 * (CutAdLoadCallback then shows it and opens the intent), otherwise opens the intent at once.
 * Either way the cutter finishes.
 */
public class OpenCutResultTask implements Runnable {
    public final CutTaskListener listener;
    public final Intent intent;

    public OpenCutResultTask(CutTaskListener listener, Intent intent) {
        this.listener = listener;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The cutter activity is reached through listener.host; it is the context for the dialog,
        // the ad load and the direct start.
        VideoCutterActivity activity = listener.host.activity;
        // Both tests must pass: an ad id of "x" with the flag at "0" still takes the direct
        // branch.
        if (!SplashScreenActivity.fullscreenVideoCutterAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
            ProgressDialog pd = new ProgressDialog(activity);
            // Not cancelable, so Back cannot dismiss the dialog while the ad loads.
            pd.setCancelable(false);
            pd.setMessage("Showing Ads...");
            pd.show();
            // The dialog goes to CutAdLoadCallback with the listener and intent; nothing on this
            // branch dismisses it or starts the intent.
            InterstitialAd.load(activity, SplashScreenActivity.fullscreenVideoCutterAdId, AdRequestFactory.build(activity), new CutAdLoadCallback(listener, intent, pd));
        } else {
            // Direct path: start the result, then finish the cutter so it leaves the back stack.
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
