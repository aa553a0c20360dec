/*
 * Opens the video viewer for a freshly saved file, first showing an interstitial when the ad
 * settings and a frequency cap allow. It tries the shared ad cached in AdManager, else loads one
 * on the spot behind a progress dialog, else opens directly. When no ad is shown, and after an ad
 * shown with the inline callback here, it starts ViewVideoToolActivity with the "SavePath" extra
 * and finishes the owner's activity. MyApplication.isAdDisabled is raised while an ad is up and
 * lowered when it ends or is skipped. AdManager's lastShownTime and adShowCount hold the cap
 * across every ad caller.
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

public class AdGatedOpenRunnable implements Runnable {
    /**
     * Path of the saved video, passed to the viewer as the "SavePath" extra.
     */
    public final String savePath;
    /**
     * Save callback whose activity is both the context for showing the ad and the screen finished
     * once the viewer opens.
     */
    public final VideoSlowSaveCallback owner;

    public AdGatedOpenRunnable(VideoSlowSaveCallback owner, String savePath) {
        this.owner = owner;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        try {
            // Cached-ad path: taken when a preloaded interstitial exists and this screen's ad id
            // is not "11" (compared ignoring case).
            if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenVidSlowAdId.equalsIgnoreCase("11")) {
                MyApplication.isAdDisabled = true;
                // The callback is set before show() so that dismissal or a show failure still
                // leads on to the viewer.
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.isAdDisabled = false;
                        // Only a dismissed ad counts toward the cap; loadAd then starts fetching
                        // the next shared ad.
                        AdManager.adShowCount++;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.isAdDisabled = false;
                        // The ad that failed to show is dropped so it is not tried again, and a
                        // replacement is requested.
                        AdManager.interstitialAd = null;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the shared ad as soon as it is on screen keeps other callers
                        // from showing the same instance twice.
                        AdManager.interstitialAd = null;
                    }

                });
                long now = SystemClock.elapsedRealtime();
                // Frequency cap example with intervalMillis 60000 and lastShownTime 100000: at now
                // 130000 the gap of 30000 is inside the window, so with maxShowCount 3 a count of
                // 2 shows the ad and a count of 3 skips straight to the viewer.
                if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                        AdManager.interstitialAd.show(owner.activity);
                    } else {
                        // Cap reached: the cached ad stays unshown, isAdDisabled is lowered again,
                        // and the viewer opens at once.
                        MyApplication.isAdDisabled = false;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }
                } else {
                    // Window expired: the count restarts at 0 and the window restarts now, before
                    // the ad is shown.
                    AdManager.adShowCount = 0L;
                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                    AdManager.interstitialAd.show(owner.activity);
                }
                return;
            }
            // Load-on-demand path: no usable cached ad, the ad id is not "11", and
            // adsLoadingActivityFlag equals "1".
            if (!SplashScreenActivity.fullscreenVidSlowAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                // Not cancelable, so the user waits for the load result; it is shown only when the
                // cap would allow an ad, so a capped load runs with no visible dialog.
                final ProgressDialog pd = new ProgressDialog(owner.activity);
                pd.setCancelable(false);
                pd.setMessage("Showing Ads...");
                long now = SystemClock.elapsedRealtime();
                if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                        pd.show();
                    }
                } else {
                    pd.show();
                }
                // The ad is loaded even when capped; onAdLoaded checks the cap again and then
                // skips showing.
                InterstitialAd.load(owner.activity, SplashScreenActivity.fullscreenVidSlowAdId, AdRequestFactory.build(owner.activity), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // A freshly loaded ad gets VideoSlowSaveAdCallback built from this
                        // runnable, not the inline callback used for the cached ad.
                        interstitialAd.setFullScreenContentCallback(new VideoSlowSaveAdCallback(AdGatedOpenRunnable.this));
                        MyApplication.isAdDisabled = true;
                        long now = SystemClock.elapsedRealtime();
                        if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) {
                                interstitialAd.show(owner.activity);
                            } else {
                                MyApplication.isAdDisabled = false;
                                AdManager.loadAd(owner.activity.getApplicationContext());
                                Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("SavePath", savePath);
                                owner.activity.startActivity(intent);
                                owner.activity.finish();
                            }
                        } else {
                            AdManager.adShowCount = 0L;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();
                            interstitialAd.show(owner.activity);
                        }
                        // The dialog is closed after either outcome, whether the ad was shown or
                        // the capped open ran.
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                });
                return;
            }
            // Reached when the ad id is "11", or when no ad is cached and adsLoadingActivityFlag
            // is not "1"; loadAd still prefetches the shared ad.
            AdManager.loadAd(owner.activity.getApplicationContext());
            Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SavePath", savePath);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        } catch (Exception e) {
            // Any exception thrown synchronously in the ad logic falls back to the same direct
            // open; exceptions raised later inside the ad callbacks are not caught here.
            AdManager.loadAd(owner.activity.getApplicationContext());
            Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SavePath", savePath);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
}
