/*
 * Interstitial callback for the gallery entry point. Whether the ad is dismissed or fails to show,
 * it clears MyApplication.isAdDisabled, asks AdManager to load the next ad, and opens
 * GalleryActivity with SINGLE_TOP from the home activity.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.GalleryActivity;

public class GalleryAdCallback extends FullScreenContentCallback {

    /**
     * The owner chain owner.outer.activity is how this callback reaches the HomeActivity it
     * launches from.
     */
    public final HomeGalleryClickListener.Owner owner;

    public GalleryAdCallback(HomeGalleryClickListener.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissal counts toward adShowCount, so an ad that failed to show does not use up
        // the pacing allowance.
        AdManager.adShowCount = AdManager.adShowCount + 1;
        AdManager.loadAd(owner.outer.activity.getApplicationContext());
        Intent intent = new Intent(owner.outer.activity, GalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.outer.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(owner.outer.activity.getApplicationContext());
        Intent intent = new Intent(owner.outer.activity, GalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.outer.activity.startActivity(intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
