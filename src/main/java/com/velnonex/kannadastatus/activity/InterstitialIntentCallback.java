/*
 * Handles the end of an interstitial shown before moving on from a cut: dismissal or a failed show
 * clears the app-wide ad flag, requests a fresh ad through AdManager, starts the stored intent and
 * finishes the host activity.
 */
package com.velnonex.kannadastatus.activity;

import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

public class InterstitialIntentCallback extends FullScreenContentCallback {
    public final CutTaskListener listener;
    public final Intent nextIntent;

    public InterstitialIntentCallback(CutTaskListener listener, Intent nextIntent) {
        this.listener = listener;
        this.nextIntent = nextIntent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only completed views count toward the show cap; the failure path below does not
        // increment it.
        AdManager.adShowCount++;
        AdManager.loadAd(listener.host.activity.getApplicationContext());
        listener.host.activity.startActivity(nextIntent);
        listener.host.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(listener.host.activity.getApplicationContext());
        listener.host.activity.startActivity(nextIntent);
        listener.host.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Drops the shared reference as soon as the ad is on screen, since an interstitial can be
        // shown only once.
        AdManager.interstitialAd = null;
    }
}
