/*
 * Full-screen callback attached by SelectSongAdLoader, reaching the activity through its parent
 * loader. A dismissal counts a shown ad, and a dismissal or a failure to show clears the ad flag,
 * requests the next ad and finishes the song picker. Unlike SelectSongFullScreenCallback, it
 * leaves AdManager.interstitialAd untouched when the ad appears.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

public class SelectSongInterstitialCallback extends FullScreenContentCallback {
    public final SelectSongAdLoader parent;

    public SelectSongInterstitialCallback(SelectSongAdLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissal increments the shared counter that enforces the show cap.
        AdManager.adShowCount++;
        AdManager.loadAd(this.parent.activity.getApplicationContext());
        this.parent.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(this.parent.activity.getApplicationContext());
        this.parent.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
