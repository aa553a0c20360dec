/*
 * Opens MultiSelectImageActivity once a full-screen ad started from the home screen is dismissed
 * or fails to show. Each handler clears MyApplication.isAdDisabled, calls AdManager.loadAd and
 * then launches the screen with the same flags and extra. AdManager.adShowCount is raised only on
 * dismissal, because only then was an ad actually seen.
 */
package com.velnonex.kannadastatus.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;
import app.ads.HomeAdLoadCallback;

public class HomeMultiSelectAdCallback extends FullScreenContentCallback {
    public final HomeAdLoadCallback host;

    public HomeMultiSelectAdCallback(HomeAdLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(host.activity.getApplicationContext());
        Intent intent = new Intent(host.activity, MultiSelectImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Passes "Home" under the "CALL" key. Both handlers send the same pair, so the target
        // screen receives the same input whichever way the ad ended.
        intent.putExtra("CALL", "Home");
        host.activity.startActivity(intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.activity.getApplicationContext());
        Intent intent = new Intent(host.activity, MultiSelectImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CALL", "Home");
        host.activity.startActivity(intent);
    }
}
