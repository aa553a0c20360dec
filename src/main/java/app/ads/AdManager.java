/*
 * Holds one shared interstitial ad and the static counters that limit how often full-screen ads
 * appear. Both load methods send a request only while no ad is held. They store the loaded ad in
 * the static field and clear it on failure, so a later call can try again. Callers that show the
 * ad clear the field and call loadAd to fill it again.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

import app.consent.AdRequestFactory;

public class AdManager {

    /**
     * Counts ads shown in the current interval. It is compared against maxShowCount and reset to
     * zero when a new interval starts.
     */
    public static long adShowCount = 0;
    public static long maxShowCount = 4;

    /**
     * Read from SystemClock.elapsedRealtime, so wall-clock changes do not affect it. With the
     * initial zero, the first check falls outside the interval unless the device booted less than
     * a minute ago.
     */
    public static long lastShownTime = 0;
    /**
     * One minute: 60 × 1000 = 60000 ms.
     */
    public static long intervalMillis = 60 * 1000;

    /**
     * Null means no ad is loaded or the last one was already put on screen; loads only start in
     * that state.
     */
    public static InterstitialAd interstitialAd;

    // Loads interstitial ad using fullscreenPreloadAdId from SplashScreenActivity
    public static void loadAd(Context context) {
        if (interstitialAd == null) {
            InterstitialAd.load(
                    context,
                    SplashScreenActivity.fullscreenPreloadAdId,
                    AdRequestFactory.build(context),
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });
        }
    }

    // Loads interstitial ad using a custom ad unit ID
    public static void loadAdWithId(Context context, String adId) {
        if (interstitialAd == null) {
            InterstitialAd.load(
                    context,
                    adId,
                    AdRequestFactory.build(context),
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });
        }
    }
}
