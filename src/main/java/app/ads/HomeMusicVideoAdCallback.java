/*
 * Once the ad closes or cannot be shown, clears MyApplication.isAdDisabled, starts loading another
 * interstitial and moves on through HomeActivity.openNextScreen. Both handlers run the same steps
 * except for the show count.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;

/**
 * Callback for an ad that HomeClickListener loads on demand. Both outcomes open the next screen
 * with request code 101.
 */
public class HomeMusicVideoAdCallback extends FullScreenContentCallback {

    public final HomeClickListener parent;

    public HomeMusicVideoAdCallback(HomeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Reset on both paths before loading and navigating.
        MyApplication.isAdDisabled = false;
        // Only a dismissed ad counts toward maxShowCount. A failed show only preloads the next ad.
        AdManager.adShowCount += 1L;
        AdManager.loadAd(
                parent.activity.getApplicationContext());
        // Both paths pass the same request code 101, so whatever handles the result cannot tell
        // whether the ad was seen.
        HomeActivity.openNextScreen(parent.activity,
                101);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;

        AdManager.loadAd(
                parent.activity.getApplicationContext());
        HomeActivity.openNextScreen(parent.activity,
                101);

    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
