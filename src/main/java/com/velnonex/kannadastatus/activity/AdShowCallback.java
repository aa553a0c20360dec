/*
 * Ends the cut flow once an interstitial is done: on dismissal or a failed show it clears the
 * app-wide ad flag, asks AdManager to load another ad, starts the loader's next intent and
 * finishes the activity reached through the loader's listener and host.
 */
package com.velnonex.kannadastatus.activity;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

public class AdShowCallback extends FullScreenContentCallback {
    public final CutAdLoadCallback loader;

    public AdShowCallback(CutAdLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only dismissed ads count toward the cap that CutAdLoadCallback checks; a failed show
        // leaves the count as it is.
        AdManager.adShowCount++;
        AdManager.loadAd(loader.listener.host.activity.getApplicationContext());
        loader.listener.host.activity.startActivity(loader.nextIntent);
        loader.listener.host.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(loader.listener.host.activity.getApplicationContext());
        loader.listener.host.activity.startActivity(loader.nextIntent);
        loader.listener.host.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
