/*
 * Finishes the video-crop activity held by host after a full-screen ad is dismissed or fails to
 * show. Each path clears MyApplication.isAdDisabled and calls AdManager.loadAd with the
 * application context. The shown-ad counter AdManager.adShowCount grows only on dismissal.
 */
package com.velnonex.kannadastatus.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;

public class VideoCropAdCallback extends FullScreenContentCallback {
    public final VideoCropAdHost host;

    public VideoCropAdCallback(VideoCropAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(host.activity.getApplicationContext());
        // The application context is taken before finish, since the activity is about to go away.
        host.activity.finish();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.activity.getApplicationContext());
        host.activity.finish();
    }
}
