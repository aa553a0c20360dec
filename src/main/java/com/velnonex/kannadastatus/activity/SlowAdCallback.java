/*
 * Wraps up the slow-motion screen after its interstitial: dismissal or a failed show clears the
 * app-wide ad flag, requests the next ad from AdManager and finishes the activity.
 */
package com.velnonex.kannadastatus.activity;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

public class SlowAdCallback extends FullScreenContentCallback {
    public final VideoSlowActivity.InterstitialLoader task;

    public SlowAdCallback(VideoSlowActivity.InterstitialLoader task) {
        this.task = task;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared on both exit paths, so the flag does not stay set after this ad ends.
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(task.activity.getApplicationContext());
        task.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(task.activity.getApplicationContext());
        task.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
