/*
 * Interstitial load callback used when leaving the song picker. It shows the loaded ad if the
 * shared AdManager cap allows. Otherwise it requests the next ad and finishes the activity itself.
 * The decision rules match the home loader, but this one closes the screen instead of opening
 * another.
 */
package app.ads;

import android.app.ProgressDialog;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SelectSongActivity;

public class SelectSongAdLoader extends InterstitialAdLoadCallback {
    public final SelectSongActivity activity;
    public final ProgressDialog dialog;

    public SelectSongAdLoader(SelectSongActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (this.dialog.isShowing())
            this.dialog.dismiss();

        // Requests the next ad, then leaves the screen without showing anything.
        AdManager.loadAd(this.activity.getApplicationContext());
        this.activity.finish();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The attached callback finishes the activity once the ad is dismissed or fails to show.
        ad.setFullScreenContentCallback(new SelectSongInterstitialCallback(this));
        MyApplication.isAdDisabled = true;
        long elapsed = SystemClock.elapsedRealtime();

        // Reset the show counter once the interval has passed
        if (elapsed - AdManager.lastShownTime >= AdManager.intervalMillis) {
            // For example, with a 60000 ms interval, a load 61000 ms after lastShownTime shows the
            // ad whatever the count and starts a new window from now.
            AdManager.adShowCount = 0;
            AdManager.lastShownTime = SystemClock.elapsedRealtime();

            ad.show(activity);

        } else {
            if (AdManager.adShowCount < AdManager.maxShowCount) {
                ad.show(activity);

            } else {
                MyApplication.isAdDisabled = false;
                AdManager.loadAd(this.activity.getApplicationContext());
                this.activity.finish();
            }
        }

        // The progress dialog is dismissed on every path, after the show-or-skip decision.
        if (this.dialog.isShowing())
            this.dialog.dismiss();
    }
}
