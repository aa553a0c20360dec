/*
 * Full-screen callbacks for an ad shown through HomeAdLoader. After dismissal or a failed show,
 * they request a new ad and open VideoEditBtnActivity from parent.activity.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.VideoEditBtnActivity;

public class HomeAdShowCallback extends FullScreenContentCallback {
    public final HomeAdLoader parent;

    public HomeAdShowCallback(HomeAdLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Counts toward the AdManager show cap.
        AdManager.adShowCount++;
        AdManager.loadAd(parent.activity.getApplicationContext());
        parent.activity.startActivity(new Intent(parent.activity, VideoEditBtnActivity.class));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, a failed show neither increments adShowCount nor clears
        // AdManager.interstitialAd.
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(parent.activity.getApplicationContext());
        parent.activity.startActivity(new Intent(parent.activity, VideoEditBtnActivity.class));
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
