/*
 * Moves from the splash screen to home through host.openHomeScreen once the launch ad is dismissed
 * or fails to show. Unlike the other callbacks, neither path calls AdManager.loadAd.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

public class SplashAdCallback extends FullScreenContentCallback {
    public final SplashScreenActivity host;

    public SplashAdCallback(SplashScreenActivity host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        host.openHomeScreen();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        // Set only on dismissal. A failed show leaves HomeActivity.splashAdShown and adShowCount
        // unchanged.
        HomeActivity.splashAdShown = 1;
        host.openHomeScreen();
    }
}
