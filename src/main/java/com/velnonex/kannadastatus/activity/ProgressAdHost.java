/*
 * Either way, intent is started exactly once. When the ad loads, it is shown with
 * ProgressAdCallback attached. When it fails, the next interstitial is requested and the intent
 * starts at once, and finishing the progress screen keeps Back from returning to it.
 */
package com.velnonex.kannadastatus.activity;

import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

/**
 * Load callback of the progress interstitial: shows the ad (ProgressAdCallback then opens intent),
 * or opens intent at once when no ad loads.
 */
public class ProgressAdHost extends InterstitialAdLoadCallback {
    public final ProgressActivity activity;
    public final Intent intent;

    public ProgressAdHost(ProgressActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Raised before show(), so it is already in effect for the whole time the interstitial is
        // on screen.
        MyApplication.isAdDisabled = true;
        ad.setFullScreenContentCallback(new ProgressAdCallback(this));
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Uses the application context, so the new request does not depend on the activity that is
        // finished two lines later.
        AdManager.loadAd(activity.getApplicationContext());
        activity.startActivity(intent);
        activity.finish();
    }
}
