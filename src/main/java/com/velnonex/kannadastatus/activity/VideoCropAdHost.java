/*
 * Takes the load result for the back interstitial that VideoCropActivity.onBackPressed requests.
 * It keeps that screen so the ad can play over it or the screen can be closed when nothing loads.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

/**
 * Load callback of the crop screen's back interstitial: shows the ad (VideoCropAdCallback then
 * closes the screen), or closes it at once when no ad loads.
 */
public class VideoCropAdHost extends InterstitialAdLoadCallback {
    public final VideoCropActivity activity;

    public VideoCropAdHost(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The app-wide MyApplication.isAdDisabled flag is set before the ad shows;
        // VideoCropAdCallback gets this host to reach the screen afterwards.
        MyApplication.isAdDisabled = true;
        ad.setFullScreenContentCallback(new VideoCropAdCallback(this));
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A fresh load starts with the application context, which outlives the screen; finish()
        // then closes the crop screen without an ad.
        AdManager.loadAd(activity.getApplicationContext());
        activity.finish();
    }
}
