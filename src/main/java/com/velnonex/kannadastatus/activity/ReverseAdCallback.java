/*
 * Finishes the reverse screen once its interstitial is over. Dismissal and a failed show both
 * reset the app-wide ad flag, start loading the next ad and close the activity; they differ only
 * in that dismissal bumps the show counter.
 */
package com.velnonex.kannadastatus.activity;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

public class ReverseAdCallback extends FullScreenContentCallback {
    public final VideoReverseActivity.InterstitialLoader task;

    public ReverseAdCallback(VideoReverseActivity.InterstitialLoader task) {
        this.task = task;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // A failed show is not counted, so it does not use up the cap.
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
