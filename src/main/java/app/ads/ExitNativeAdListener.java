/*
 * Receives a loaded native ad for the exit screen and hands it to the activity to draw. It reads
 * the activity's loader, container and ad view fields directly.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velnonex.kannadastatus.activity.ExitActivity;

public class ExitNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final ExitActivity activity;

    public ExitNativeAdListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    // Shows the ad once the loader has finished loading
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // While the loader still reports loading, the incoming ad is neither shown nor stored.
        if (!this.activity.adLoader.isLoading()) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
            ExitActivity exitActivity = this.activity;
            exitActivity.populateNativeAd(nativeAd, exitActivity.nativeAdView);
        }
    }
}
