/*
 * Full-screen callback for the song picker. A dismissal counts one shown ad, and both a dismissal
 * and a failure to show clear the ad flag, request the next ad and finish the activity.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SelectSongActivity;

public class SelectSongFullScreenCallback extends FullScreenContentCallback {
    public final SelectSongActivity activity;

    public SelectSongFullScreenCallback(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(activity.getApplicationContext());
        activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show leaves adShowCount unchanged, so it does not count toward the cap.
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(activity.getApplicationContext());
        activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clears the shared reference once the ad is on screen, so that same ad is not shown a
        // second time.
        AdManager.interstitialAd = null;
    }
}
