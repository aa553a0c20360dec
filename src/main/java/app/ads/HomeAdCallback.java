/*
 * Clears MyApplication.isAdDisabled, requests the next interstitial through AdManager, and then
 * calls HomeActivity.openScreen with code 102 from the owning click listener's activity.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;

/**
 * Continues on the home screen once the interstitial is closed or fails to show.
 */
public class HomeAdCallback extends FullScreenContentCallback {

    public final ShowAdClickListener owner;

    public HomeAdCallback(ShowAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only the dismissed path increments adShowCount; the failure path skips it, so failed
        // shows are not counted against the pacing limit.
        AdManager.adShowCount = AdManager.adShowCount + 1;

        AdManager.loadAd(owner.activity.getApplicationContext());
        HomeActivity.openScreen(owner.activity, 102);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(owner.activity.getApplicationContext());
        HomeActivity.openScreen(owner.activity, 102);
    }
}
