/*
 * AdListener for the home screen's native ad. Its only job is to set HomeActivity.nativeAd to null
 * when a load fails; the activity argument is accepted but not stored.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.velnonex.kannadastatus.activity.HomeActivity;

public class HomeNativeAdFailureListener extends AdListener {

    public HomeNativeAdFailureListener(HomeActivity activity) {
    }

    /**
     * A failed load sets the static homeAd to null, so no earlier ad is kept.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        HomeActivity.nativeAd = null;
    }
}
