/*
 * Closes the editing screen once a full-screen ad is dismissed or fails to show. Both paths clear
 * MyApplication.isAdDisabled and call AdManager.loadAd before finishing. Only a dismissal adds to
 * AdManager.adShowCount.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

public class EditImageAdCallback extends FullScreenContentCallback {
    public final EditImageAdHost host;

    public EditImageAdCallback(EditImageAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        // Takes the application context because the activity reached through host.owner is
        // finished on the next line.
        AdManager.loadAd(host.owner.activity.getApplicationContext());
        host.owner.activity.finish();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.owner.activity.getApplicationContext());
        host.owner.activity.finish();
    }
}
