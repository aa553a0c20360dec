/*
 * Callback for the shared AdManager.interstitialAd that is shown before the slideshow picker.
 * Whether the ad closes or fails to show, it resets MyApplication.isAdDisabled, starts loading a
 * new ad and opens MultiSelectImageActivity with the CALL extra set to "Home". Showing the ad also
 * releases the shared reference.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

public class HomeSlideshowAdCallback extends FullScreenContentCallback {
    private final HomeActivity activity;

    public HomeSlideshowAdCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Closing the ad counts one show toward the cap, preloads the next ad and opens the
     * multi-select screen.
     */
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(activity.getApplicationContext());
        Intent intent = new Intent(activity, MultiSelectImageActivity.class);
        // SINGLE_TOP reuses the picker when it is already on top instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CALL", "Home");
        activity.startActivity(intent);
    }

    /**
     * A failed show still opens the screen but does not add to the show count.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        // Cleared before loadAd so that the ad that failed is not offered again.
        AdManager.interstitialAd = null;
        AdManager.loadAd(activity.getApplicationContext());
        Intent intent = new Intent(activity, MultiSelectImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CALL", "Home");
        activity.startActivity(intent);
    }

    public void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the shared reference is dropped as soon as it
        // is shown.
        AdManager.interstitialAd = null;
    }
}
