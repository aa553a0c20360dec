/*
 * Handles the result of an on-demand interstitial load started from HomeActivity. If the load
 * fails, it opens MultiSelectImageActivity at once. If it succeeds, it shows the ad when the
 * AdManager window and cap allow it and hands the rest to MultiSelectAdCallback. In both cases the
 * caller's progress dialog is closed.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

public class HomeAdLoadCallback extends InterstitialAdLoadCallback {
    public final HomeActivity activity;
    public final ProgressDialog dialog;

    public HomeAdLoadCallback(HomeActivity homeActivity, ProgressDialog progressDialog) {
        this.activity = homeActivity;
        this.dialog = progressDialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dialog may already be closed, so it is checked before dismiss() is called.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // A failed on-demand load still requests a cached ad for later clicks.
        AdManager.loadAd(this.activity.getApplicationContext());
        Intent intent = new Intent(this.activity, MultiSelectImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // "Home" is passed under the "CALL" key so the target screen gets the same extra on every
        // path from here.
        intent.putExtra("CALL", "Home");
        this.activity.startActivity(intent);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The callback is attached before show() so it is in place when the ad appears.
        interstitialAd.setFullScreenContentCallback(new MultiSelectAdCallback(this));
        MyApplication.isAdDisabled = true;
        // Inside the current intervalMillis window, an ad shows only while adShowCount is below
        // maxShowCount. Otherwise isAdDisabled is set back and the picker opens right away.
        if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
            if (AdManager.adShowCount < AdManager.maxShowCount) {
                interstitialAd.show(this.activity);
            } else {
                MyApplication.isAdDisabled = false;
                AdManager.loadAd(this.activity.getApplicationContext());
                Intent intent = new Intent(this.activity, MultiSelectImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("CALL", "Home");
                this.activity.startActivity(intent);
            }
        } else {
            // The window has passed: the counter resets and a new window starts now, before the ad
            // shows.
            AdManager.adShowCount = 0;
            AdManager.lastShownTime = SystemClock.elapsedRealtime();
            interstitialAd.show(this.activity);
        }
        // The dialog is closed after the show attempt, whether an ad appeared or the picker was
        // opened.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
