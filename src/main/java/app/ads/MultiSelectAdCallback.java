/*
 * Interstitial callback that acts once the ad is dismissed or fails to show. It clears
 * MyApplication.isAdDisabled, preloads the next ad through AdManager and opens
 * MultiSelectImageActivity with CALL set to Home.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

/**
 * Same flow as HomeSlideshowAdCallback, but the activity is reached through the owning
 * HomeAdLoadCallback.
 */
public class MultiSelectAdCallback extends FullScreenContentCallback {
    private final HomeAdLoadCallback owner;

    public MultiSelectAdCallback(HomeAdLoadCallback owner) {
        super();
        this.owner = owner;
    }

    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissal adds to adShowCount; a failed show leaves it unchanged.
        AdManager.adShowCount++;
        AdManager.loadAd(owner.activity.getApplicationContext());
        Intent intent = new Intent(owner.activity, MultiSelectImageActivity.class);
        // SINGLE_TOP reuses the target activity if it is already on top instead of stacking a new
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CALL", "Home");
        owner.activity.startActivity(intent);
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(owner.activity.getApplicationContext());
        Intent intent = new Intent(owner.activity, MultiSelectImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CALL", "Home");
        owner.activity.startActivity(intent);
    }

    /**
     * Nothing runs when the ad appears.
     */
    @Override
    public void onAdShowedFullScreenContent() {

    }
}
