/*
 * Continues from the home screen through HomeActivity.openScreen with code 102 after a full-screen
 * ad is dismissed or fails to show. Both paths clear MyApplication.isAdDisabled and call
 * AdManager.loadAd first. Only the dismissal path adds to AdManager.adShowCount.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;
import app.ads.ShowAdClickListener;

public class HomeSecondAdCallback extends FullScreenContentCallback {
    public final ShowAdClickListener host;

    public HomeSecondAdCallback(ShowAdClickListener host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(host.activity.getApplicationContext());
        // The screen opens even on a failed show, so the ad never blocks navigation.
        HomeActivity.openScreen(host.activity, 102);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.activity.getApplicationContext());
        HomeActivity.openScreen(host.activity, 102);
    }
}
