/*
 * Shows an interstitial, then opens ViewVideoToolActivity with the saved path and finishes the
 * host activity. run takes one of three routes: show the ad held in AdManager; load a fresh ad
 * under the video-rotate id and show it through AdLoadCallback while a progress dialog is up; or
 * go straight on. Each showing route reads and updates AdManager's shared show count and
 * last-shown time to cap ads per interval. MyApplication.isAdDisabled is set true before a show
 * and set back to false on the paths here that move on without one.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import app.consent.AdRequestFactory;

// Runnable for showing interstitial ad asynchronously before video tool
public class AdShowRunnable implements Runnable {
    /**
     * Its activity is used to show the ad, start the next screen and finish.
     */
    public final VideoRotateCallback host;
    /**
     * Passed as the "SavePath" extra on each route here that opens ViewVideoToolActivity.
     */
    public final String savePath;

    public AdShowRunnable(VideoRotateCallback host, String savePath) {
        this.host = host;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        try {
            // The first route needs an ad already loaded and a rotate id that does not match "11",
            // ignoring case.
            if (AdManager.interstitialAd != null &&
                    !SplashScreenActivity.fullscreenVidRotateAdId.equalsIgnoreCase("11")) {

                // Set before show so the flag is already true when the ad appears; the failure and
                // dismissal callbacks below clear it.
                MyApplication.isAdDisabled = true;

                // Set ad callbacks for display and dismissal
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the shared field once the ad is on screen lets the next loadAd
                        // call fetch a new ad, because loadAd only loads while the field is null.
                        AdManager.interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show is not counted. The ad is dropped, a reload starts, and
                        // the user goes on to the video tool as if there were no ad.
                        MyApplication.isAdDisabled = false;
                        AdManager.interstitialAd = null;
                        AdManager.loadAd(host.activity.getApplicationContext());

                        Intent intent = new Intent(host.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        host.activity.startActivity(intent);
                        host.activity.finish();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.isAdDisabled = false;

                        // Track ad display count
                        AdManager.adShowCount++;
                        // The field was already cleared when the ad appeared, so this reload is
                        // not skipped.
                        AdManager.loadAd(host.activity.getApplicationContext());

                        Intent intent = new Intent(host.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        host.activity.startActivity(intent);
                        host.activity.finish();
                    }
                });

                // Within the interval, show only while under the max count; otherwise reset the count
                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                    // Example: with maxShowCount 4, the ad is shown while adShowCount is 0 to 3
                    // within the same minute. Dismissals raise the count to 4, and later requests
                    // in that minute skip the ad.
                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                        AdManager.interstitialAd.show(host.activity);
                    } else {
                        // The flag was set true above, so it has to be cleared here because no ad
                        // will appear.
                        MyApplication.isAdDisabled = false;
                        // Max ad count reached, load fresh ad and move on
                        AdManager.loadAd(host.activity.getApplicationContext());
                        Intent intent = new Intent(host.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        host.activity.startActivity(intent);
                        host.activity.finish();
                    }
                } else {
                    // Reset ad count and show ad
                    AdManager.adShowCount = 0;
                    // A new window starts now. This class writes lastShownTime only when a window
                    // starts, so later shows in the same minute do not extend it. The count, reset
                    // to 0, becomes 1 when this ad is dismissed.
                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                    AdManager.interstitialAd.show(host.activity);
                }

            } else if (!SplashScreenActivity.fullscreenVidRotateAdId.equalsIgnoreCase("11") &&
                    SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {

                // Load a fresh ad before showing it
                final ProgressDialog progressDialog = new ProgressDialog(host.activity);
                // The dialog cannot be cancelled, so the user cannot leave it while the load runs;
                // only AdLoadCallback dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");

                // The dialog appears only when the same limit would allow the ad. When the ad will
                // be skipped, no dialog flashes, but the load still runs in both cases.
                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                        progressDialog.show();
                    }
                } else {
                    progressDialog.show();
                }

                // The callback gets this runnable, to reach host and savePath, and the dialog, so
                // that it can close it.
                InterstitialAd.load(host.activity,
                        SplashScreenActivity.fullscreenVidRotateAdId,
                        AdRequestFactory.build(host.activity),
                        new AdLoadCallback(this, progressDialog));

            } else {
                // Fallback condition
                AdManager.loadAd(host.activity.getApplicationContext());

                // The third route is reached when the rotate id matches "11", or when no ad is
                // held and the loading flag is not "1". It skips the ad and starts a background
                // load for next time.
                Intent intent = new Intent(host.activity.context, ViewVideoToolActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("SavePath", savePath);
                host.activity.startActivity(intent);
                host.activity.finish();
            }

        } catch (Exception e) {
            // Handle exceptions and fallback safely
            AdManager.loadAd(host.activity.getApplicationContext());

            // Any exception in the show logic ends in the same navigation, so the user still
            // reaches the video tool.
            Intent intent = new Intent(host.activity.context, ViewVideoToolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SavePath", savePath);
            host.activity.startActivity(intent);
            host.activity.finish();
        }
    }

    // Shows the freshly loaded interstitial, or moves on when loading fails
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Gives access to host and savePath of the runnable that started the load.
         */
        public final AdShowRunnable runnable;
        /**
         * The dialog may never have been shown when the limit skips the ad, which is why both
         * methods check isShowing before dismissing.
         */
        private final ProgressDialog progressDialog;

        AdLoadCallback(AdShowRunnable runnable, ProgressDialog progressDialog) {
            this.runnable = runnable;
            this.progressDialog = progressDialog;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // The callback is attached before show() so that dismissal or failure reaches
            // VideoRotateSaveAdCallback, which navigates onward.
            interstitialAd.setFullScreenContentCallback(new VideoRotateSaveAdCallback(this));

            // Set before the limit check; on the skip path it is cleared again at once.
            MyApplication.isAdDisabled = true;

            // Applies the same limit as run's first route, but to the freshly loaded ad. That ad
            // is never stored in AdManager.interstitialAd.
            if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                if (AdManager.adShowCount < AdManager.maxShowCount) {
                    interstitialAd.show(runnable.host.activity);
                } else {
                    MyApplication.isAdDisabled = false;
                    AdManager.loadAd(runnable.host.activity.getApplicationContext());

                    Intent intent = new Intent(runnable.host.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", runnable.savePath);
                    runnable.host.activity.startActivity(intent);
                    runnable.host.activity.finish();
                }
            } else {
                AdManager.adShowCount = 0;
                AdManager.lastShownTime = SystemClock.elapsedRealtime();
                interstitialAd.show(runnable.host.activity);
            }

            // Reached on all three branches, after show() is called or the ad is skipped.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // On failure the dialog closes, a background load of the preload id starts, and the
            // flow continues without an ad.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AdManager.loadAd(runnable.host.activity.getApplicationContext());

            Intent intent = new Intent(runnable.host.activity.context, ViewVideoToolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SavePath", runnable.savePath);
            runnable.host.activity.startActivity(intent);
            runnable.host.activity.finish();
        }
    }
}
