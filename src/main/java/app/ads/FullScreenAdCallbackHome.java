/*
 * Full-screen callbacks for the cached ad shown from HomeActivity. Whether the ad is dismissed or
 * fails to show, the ad flag is lowered, a new ad is requested and VideoEditBtnActivity opens on
 * top of HomeActivity, which is not finished.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.VideoEditBtnActivity;

public class FullScreenAdCallbackHome extends FullScreenContentCallback {
    public final HomeActivity activity;

    public FullScreenAdCallbackHome(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only dismissals count toward the show cap.
        AdManager.adShowCount++;
        AdManager.loadAd(activity.getApplicationContext());
        activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        // Clears the failed cached ad so it is not shown again.
        AdManager.interstitialAd = null;
        AdManager.loadAd(activity.getApplicationContext());
        activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.interstitialAd = null;
    }
}
