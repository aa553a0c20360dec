/*
 * Interstitial load callback for the home screen that decides whether a loaded ad is shown.
 * Whenever no ad is shown, it requests the next ad and opens the video-edit screen itself. It
 * reads and writes AdManager's shared show counter, interval and timestamp, so the cap applies
 * across every loader that uses them.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.VideoEditBtnActivity;

public class HomeAdLoader extends InterstitialAdLoadCallback {
    public final HomeActivity activity;
    public final ProgressDialog dialog;

    public HomeAdLoader(HomeActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (dialog.isShowing())
            dialog.dismiss();

        // On failure the next ad is requested at once and navigation continues with no ad.
        AdManager.loadAd(activity.getApplicationContext());

        activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.setFullScreenContentCallback(new HomeAdShowCallback(this));
        // Set while an ad may be on screen; the branch that skips showing clears it again.
        MyApplication.isAdDisabled = true;
        long elapsed = SystemClock.elapsedRealtime();

        // Reset the show counter once the interval has passed
        if (elapsed - AdManager.lastShownTime >= AdManager.intervalMillis) {
            AdManager.adShowCount = 0;
            AdManager.lastShownTime = SystemClock.elapsedRealtime();

            ad.show(activity);

        } else {
            // Within the interval, ads are shown while adShowCount is below maxShowCount; for
            // example, with a maximum of 3, counts 0, 1 and 2 show and 3 skips.
            if (AdManager.adShowCount < AdManager.maxShowCount) {
                ad.show(activity);

            } else {
                MyApplication.isAdDisabled = false;
                AdManager.loadAd(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
            }
        }

        // The progress dialog is dismissed on every path, after the show-or-skip decision.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
