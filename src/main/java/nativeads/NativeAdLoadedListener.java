/*
 * Native-ad load callback for the web page that keeps its activity. Once loading has finished, it
 * reveals the activity's ad container and fills the ad view with ExitActivity's shared helper.
 */
package nativeads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velnonex.kannadastatus.activity.ExitActivity;
import com.velnonex.kannadastatus.holismithnotif.holismithWebActivity;

/**
 * Shows the web page's loaded native ad, as ExitNativeAdListener does on the exit screen.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final holismithWebActivity activity;

    public NativeAdLoadedListener(holismithWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // While the loader still reports that it is loading, the ad passed in is left unshown and
        // the container keeps its visibility.
        if (!activity.adLoader.isLoading()) {
            activity.nativeAdContainer.setVisibility(View.VISIBLE);
            // The container is made visible first, and only then are the ad's assets bound into
            // the activity's nativeAdView.
            ExitActivity.populateNativeAd(nativeAd, activity.nativeAdView);
        }
    }
}
