/*
 * Handles the home screen's gallery button, after a one-second repeat-click guard and a storage
 * permission check. It offers an interstitial on every other click, or on every click when
 * adFrequencyFlag is "0". It uses the cached AdManager ad when present, or otherwise loads one on
 * demand through Owner. Every branch ends by opening GalleryActivity, either directly or from an
 * ad callback once the ad closes or fails. Pacing state lives in AdManager's static fields:
 * lastShownTime, adShowCount, intervalMillis and maxShowCount.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.GalleryActivity;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

import app.consent.AdRequestFactory;
import app.util.PermissionUtils;

/**
 * Click handler behind the home screen gallery entry point.
 */
public class HomeGalleryClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeGalleryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        long lastClickTime = activity.lastClickTime;
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        // Without storage permission the gallery is not opened and the permission is requested
        // with request code 204.
        if (PermissionUtils.hasStoragePermission(activity)) {
            // With the flag at "0" the counter is reset before the parity test, so every click
            // takes the ad path.
            if (HomeActivity.adFrequencyFlag.equalsIgnoreCase("0")) {
                HomeActivity.clickCount = 0;
            }
            // Even counts (0, 2, 4, and so on) try an ad, and odd counts open the gallery straight
            // away.
            if (HomeActivity.clickCount % 2 == 0) {
                try {

                    // A home ad id equal to "11" skips ads on both the cached and the on-demand
                    // branch.
                    if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenHomeAdId.equalsIgnoreCase("11")) {

                        // isAdDisabled stays true while an ad may be on screen, and every callback
                        // and fallback path resets it to false.
                        MyApplication.isAdDisabled = true;
                        AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Make interstitialAd to null so next time a new interstitialAd request will be processed.
                                AdManager.interstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.isAdDisabled = false;
                                AdManager.adShowCount = AdManager.adShowCount + 1;
                                AdManager.loadAd(activity.getApplicationContext());
                                Intent intent = new Intent(activity, GalleryActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
// The failed ad is dropped so the next request loads a new one.
AdManager.interstitialAd = null;

                                MyApplication.isAdDisabled = false;
                                AdManager.loadAd(activity.getApplicationContext());
                                Intent intent = new Intent(activity, GalleryActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                activity.startActivity(intent);
                            }
                        });
                        // Calculate the time elapsed
                        long elapsedTime = SystemClock.elapsedRealtime() - AdManager.lastShownTime;
                        if (elapsedTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) AdManager.interstitialAd.show(activity);
                            else {
                                MyApplication.isAdDisabled = false;
                                AdManager.loadAd(activity.getApplicationContext());

                                Intent intent = new Intent(activity, GalleryActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                activity.startActivity(intent);
                            }
                        } else {
                            AdManager.adShowCount = 0;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();
                            AdManager.interstitialAd.show(activity);
                        }
                    } else if (!SplashScreenActivity.fullscreenHomeAdId.equalsIgnoreCase("11")) {
                        // A flag of "1" loads an interstitial on demand behind a dialog. The
                        // dialog is shown only when the pacing check would let the ad show, which
                        // is the same test Owner.onAdLoaded applies.
                        if (SplashScreenActivity.adsLoadingFlag.equalsIgnoreCase("1")) {
                            ProgressDialog dialog = new ProgressDialog(activity);
                            dialog.setCancelable(false);
                            dialog.setMessage("Showing Ads...");

                            if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                if (AdManager.adShowCount < AdManager.maxShowCount) {
                                    dialog.show();
                                }
                            } else {
                                dialog.show();
                            }

                            // Owner dismisses the dialog in both the loaded and the failed
                            // callbacks.
                            InterstitialAd.load(activity,
                                    SplashScreenActivity.fullscreenHomeAdId,
                                    AdRequestFactory.build(activity),
                                    new Owner(dialog));
                        } else {
                            // Without on-demand loading, a background load is started and the
                            // gallery opens without an ad.
                            AdManager.loadAd(activity.getApplicationContext());
                            Intent intent = new Intent(activity, GalleryActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intent);
                        }
                    } else {
                        AdManager.loadAd(activity.getApplicationContext());
                        Intent intent = new Intent(activity, GalleryActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    AdManager.loadAd(activity.getApplicationContext());
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }

            } else {
                Intent intent2 = new Intent(activity, GalleryActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent2);
            }
            // Incremented after both branches so that ad and no-ad clicks alternate.
            HomeActivity.clickCount++;
        } else {
            PermissionUtils.requestStoragePermission(activity, 204);
        }
    }

    /**
     * Shows the freshly loaded interstitial when pacing allows it, else opens the gallery directly.
     */
    public class Owner extends InterstitialAdLoadCallback {

        /**
         * Exposes the enclosing listener so that GalleryAdCallback can reach the home activity.
         */
        public final HomeGalleryClickListener outer = HomeGalleryClickListener.this;
        private final ProgressDialog dialog;

        Owner(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The callback is attached before show so that dismissal or failure still opens the
            // gallery.
            ad.setFullScreenContentCallback(new GalleryAdCallback(this));

            MyApplication.isAdDisabled = true;
            long elapsedTime = SystemClock.elapsedRealtime() - AdManager.lastShownTime;
            if (elapsedTime < AdManager.intervalMillis) {
                if (AdManager.adShowCount < AdManager.maxShowCount)
                    ad.show(activity);
                else {
                    MyApplication.isAdDisabled = false;
                    AdManager.loadAd(activity.getApplicationContext());
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
            } else {
                AdManager.adShowCount = 0;
                AdManager.lastShownTime = SystemClock.elapsedRealtime();
                ad.show(activity);
            }

            // The dialog is dismissed after the show decision, whether or not the ad was shown.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {

            // On a load failure the dialog is closed, a retry load is started, and the gallery
            // opens without an ad.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            AdManager.loadAd(activity.getApplicationContext());
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}
