/*
 * Publishes each loaded native ad to the static HomeActivity.nativeAd, replacing any previous one;
 * the constructor keeps nothing.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velnonex.kannadastatus.activity.HomeActivity;

public class HomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public HomeNativeAdListener(HomeActivity activity) {}

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        HomeActivity.nativeAd = nativeAd;
    }
}
