/*
 * Receives the result of the edit-screen interstitial load and either shows the ad over the owning
 * screen or ends that screen at once.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;

/**
 * Load callback of the edit interstitial: shows the ad (EditImageAdCallback then finishes the
 * screen), or finishes at once when no ad loads.
 */
public class EditImageAdHost extends InterstitialAdLoadCallback {
    public final EditSelectedImageActivity.DoneClickListener owner;

    public EditImageAdHost(EditSelectedImageActivity.DoneClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        MyApplication.isAdDisabled = true;
        // The content callback is set before show, so it is in place when the ad closes.
        ad.setFullScreenContentCallback(new EditImageAdCallback(this));
        ad.show(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // DoneClickListener already called setResult(RESULT_OK), so finishing here still returns
        // success to the caller.
        owner.activity.finish();
    }
}
