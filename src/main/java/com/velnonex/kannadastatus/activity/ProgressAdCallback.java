/*
 * Hands off from a progress screen to the next screen held in host.intent once a full-screen ad is
 * dismissed or fails to show. Both paths clear MyApplication.isAdDisabled, call AdManager.loadAd,
 * start the intent and finish. Only dismissal counts toward AdManager.adShowCount.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

public class ProgressAdCallback extends FullScreenContentCallback {
    public final ProgressAdHost host;

    public ProgressAdCallback(ProgressAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(host.activity.getApplicationContext());
        // Starts the next screen before finishing, so this one is replaced rather than leaving the
        // user on an earlier screen.
        host.activity.startActivity(host.intent);
        host.activity.finish();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.activity.getApplicationContext());
        host.activity.startActivity(host.intent);
        host.activity.finish();
    }
}
