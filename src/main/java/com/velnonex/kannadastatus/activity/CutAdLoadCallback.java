package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import app.ads.AdManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;

/**
 * Every path ends by opening nextIntent and finishing the cutter activity, whether or not an ad
 * appears.
 */
public class CutAdLoadCallback extends InterstitialAdLoadCallback {
    public final CutTaskListener listener;
    public final Intent nextIntent;
    public final ProgressDialog progressDialog;

    public CutAdLoadCallback(CutTaskListener listener, Intent nextIntent, ProgressDialog progressDialog) {
        this.listener = listener;
        this.nextIntent = nextIntent;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dialog may already be gone, so it is dismissed only while showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Another ad is requested even after a failed load, so a later screen can have one.
        AdManager.loadAd(listener.host.activity.getApplicationContext());
        listener.host.activity.startActivity(nextIntent);
        listener.host.activity.finish();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.setFullScreenContentCallback(new AdShowCallback(this));
        // Set before any show; AdShowCallback clears it when a shown ad is dismissed or fails to
        // show, and the capped branch below when no ad is shown.
        MyApplication.isAdDisabled = true;
        // Within the current interval the ad is shown only until the limit is reached; a new interval resets the count.
        if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
            if (AdManager.adShowCount < AdManager.maxShowCount) {
                ad.show(listener.host.activity);
            } else {
                MyApplication.isAdDisabled = false;
                AdManager.loadAd(listener.host.activity.getApplicationContext());
                listener.host.activity.startActivity(nextIntent);
                listener.host.activity.finish();
            }
        } else {
            // Interval expired: the count restarts at 0 and a new window opens now. With
            // intervalMillis 60000 it would close 60 s after this show.
            AdManager.adShowCount = 0;
            AdManager.lastShownTime = SystemClock.elapsedRealtime();
            ad.show(listener.host.activity);
        }
        // Runs after show() is called, so the dialog stays up until the ad is asked to display.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
