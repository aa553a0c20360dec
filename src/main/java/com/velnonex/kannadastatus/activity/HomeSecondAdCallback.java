package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

/**
 * Continues to the second option with request code 102 whether the ad failed or was dismissed.
 * isAdDisabled is reset and a new ad is loaded on both paths.
 */
public class HomeSecondAdCallback extends FullScreenContentCallback {
    public final HomeSecondAdHost host;

    public HomeSecondAdCallback(HomeSecondAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(host.activity.getApplicationContext());
        HomeActivity.openSecondOption(host.activity, 102);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.activity.getApplicationContext());
        HomeActivity.openSecondOption(host.activity, 102);
    }
}
