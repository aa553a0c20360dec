/*
 * Handles a click on a home-screen control by first requiring storage permission, then deciding
 * whether a full-screen interstitial runs before HomeActivity.openScreen(activity, 102). It shows
 * the cached AdManager.interstitialAd when there is one, otherwise loads one on the spot behind a
 * progress dialog, and opens the screen directly when neither applies or anything throws. Both
 * paths share a rate limit held in AdManager: within intervalMillis of lastShownTime at most
 * maxShowCount ads are shown, and once that window lapses the count resets and a new window
 * starts. Click pacing lives in the activity's lastClickTime and HomeActivity's static clickCount.
 */
package app.ads;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import app.util.PermissionUtils;
import app.consent.AdRequestFactory;

public class ShowAdClickListener implements View.OnClickListener {
    /**
     * Used as the context for the dialog, the ad load and show, and the reload, and holds
     * lastClickTime across clicks.
     */
    public final HomeActivity activity;

    public ShowAdClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
            return;
        }
        // Stamped before the permission check, so a click that only leads to the permission
        // request still starts the one-second quiet period.
        activity.lastClickTime = SystemClock.elapsedRealtime();
        if (PermissionUtils.hasStoragePermission(activity)) {
            // With the flag at "0" the count is forced to 0 on each click, so the even test below
            // always passes and an ad is tried on every click.
            if (HomeActivity.adFrequencyFlag.equalsIgnoreCase("0")) {
                HomeActivity.clickCount = 0;
            }
            // An interstitial is tried on every second click
            if (HomeActivity.clickCount % 2 == 0) {
                try {
                    if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenHomeVideoCutterAdId.equalsIgnoreCase("11")) {
                        // Set true while an ad is up; both the dismiss and the fail-to-show
                        // callbacks set it back to false.
                        MyApplication.isAdDisabled = true;
                        // The callback is attached before the cap is checked, so when the cap
                        // blocks showing it stays on the cached ad for a later click.
                        AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.isAdDisabled = false;
                                // Only a dismissed ad counts toward maxShowCount on this path; a
                                // failed show does not.
                                AdManager.adShowCount++;
                                AdManager.loadAd(activity.getApplicationContext());
                                HomeActivity.openScreen(activity, 102);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.isAdDisabled = false;
                                // With the cached ad cleared, later even clicks take the
                                // load-on-demand branch until AdManager.interstitialAd is set
                                // again.
                                AdManager.interstitialAd = null;
                                AdManager.loadAd(activity.getApplicationContext());
                                HomeActivity.openScreen(activity, 102);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as it appears so the same ad object is not shown
                                // again.
                                AdManager.interstitialAd = null;
                            }
                        });
                        long currentTime = SystemClock.elapsedRealtime();
                        // Example with intervalMillis 60000 and lastShownTime 10000: a click at
                        // 40000 is inside the window and shows only while adShowCount is below
                        // maxShowCount, while a click at 75000 zeroes the count, stamps 75000 and
                        // shows.
                        if (currentTime - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) {
                                AdManager.interstitialAd.show(activity);
                            } else {
                                AdManager.loadAd(activity.getApplicationContext());
                                HomeActivity.openScreen(activity, 102);
                            }
                        } else {
                            // Only here does lastShownTime move, so the window runs from the first
                            // ad of a window, not from the latest one.
                            AdManager.adShowCount = 0;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();
                            AdManager.interstitialAd.show(activity);
                        }
                    } else if (!SplashScreenActivity.fullscreenHomeVideoCutterAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingFlag.equalsIgnoreCase("1")) {
                        final ProgressDialog progressDialog = new ProgressDialog(activity);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        long currentTime = SystemClock.elapsedRealtime();
                        // The dialog appears only when the rate limit would let an ad show; the
                        // load still runs otherwise, and onAdLoaded then takes its cap branch.
                        if (currentTime - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) {
                                progressDialog.show();
                            }
                        } else {
                            progressDialog.show();
                        }
                        InterstitialAd.load(activity, SplashScreenActivity.fullscreenHomeVideoCutterAdId, AdRequestFactory.build(activity), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                AdManager.loadAd(activity.getApplicationContext());
                                HomeActivity.openScreen(activity, 102);
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // Dismissal on this path is left to HomeAdCallback, which gets
                                // this listener.
                                interstitialAd.setFullScreenContentCallback(new HomeAdCallback(ShowAdClickListener.this));
                                MyApplication.isAdDisabled = true;
                                long cTime = SystemClock.elapsedRealtime();
                                // The limit is checked again here because time has passed while
                                // the ad loaded.
                                if (cTime - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                                        interstitialAd.show(activity);
                                    } else {
                                        AdManager.loadAd(activity.getApplicationContext());
                                        HomeActivity.openScreen(activity, 102);
                                    }
                                } else {
                                    AdManager.adShowCount = 0;
                                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                    interstitialAd.show(activity);
                                }
                                // The dialog is dismissed after show() is called, and isShowing
                                // covers the case where it never appeared.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        AdManager.loadAd(activity.getApplicationContext());
                        HomeActivity.openScreen(activity, 102);
                    }
                } catch (Exception e) {
                    AdManager.loadAd(activity.getApplicationContext());
                    HomeActivity.openScreen(activity, 102);
                }
            } else {
                // Odd clicks open the screen with no ad.
                HomeActivity.openScreen(activity, 102);
            }
            // Advances on every permitted click, even while an on-demand load is still pending.
            HomeActivity.clickCount++;


        } else {
            // Without permission nothing opens and clickCount stays the same; the request uses
            // code 203.
            PermissionUtils.requestStoragePermission(activity, 203);
        }
    }
}
