/*
 * Takes the load result for the back interstitial that VEditorCreation.onBackPressed requests. It
 * keeps that screen so a loaded ad can play over it and a failed load can close it.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

/**
 * Load callback of the creations screen's back interstitial: shows the ad (VEditorAdCallback then
 * closes the screen), or closes it at once when no ad loads.
 */
public class VEditorAdHost extends InterstitialAdLoadCallback {
    public final VEditorCreation activity;

    public VEditorAdHost(VEditorCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // MyApplication.isAdDisabled is raised before the ad appears. VEditorAdCallback gets this
        // host, and through it the screen it will close.
        MyApplication.isAdDisabled = true;
        ad.setFullScreenContentCallback(new VEditorAdCallback(this));
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A new load starts through the application context, which outlives the screen; finish()
        // then closes the screen with no ad shown.
        AdManager.loadAd(activity.getApplicationContext());
        activity.finish();
    }
}
