/*
 * After a full-screen ad started from the home screen is dismissed or fails to show, navigation
 * continues through HomeActivity.openNextScreen with code 101. Each path first clears
 * MyApplication.isAdDisabled and calls AdManager.loadAd. Only dismissal raises
 * AdManager.adShowCount, the counter that ViewVideoActivity compares with maxShowCount.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;
import app.ads.HomeClickListener;

public class HomeFirstAdCallback extends FullScreenContentCallback {
    public final HomeClickListener host;

    public HomeFirstAdCallback(HomeClickListener host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(host.activity.getApplicationContext());
        // Navigation goes ahead even though the ad never appeared, so a failed show does not
        // strand the user.
        HomeActivity.openNextScreen(host.activity, 101);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.activity.getApplicationContext());
        HomeActivity.openNextScreen(host.activity, 101);
    }
}
