/*
 * Finishes the back-button flow for an interstitial that holismithWebActivity loads on demand.
 * Whether the ad is dismissed or fails to show, it clears the app-wide ad flag, asks AdManager to
 * preload another ad for the same unit id, and opens ExitActivity with isFromWeb set.
 */
package com.velnonex.kannadastatus.holismithnotif;

import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ExitActivity;

public class ExitAdCallback extends FullScreenContentCallback {

    /**
     * Supplies the context for starting ExitActivity and the application context for the preload;
     * the callback never finishes it.
     */
    public final holismithWebActivity activity;

    public ExitAdCallback(holismithWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.loadAdWithId(activity.getApplicationContext(), holismithWebActivity.webNotiId);
        Intent intent = new Intent(activity, ExitActivity.class);
        intent.putExtra("isFromWeb", true);
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failure to show takes the same route as a dismissal, so the user still reaches
        // ExitActivity when the ad never appears.
        MyApplication.isAdDisabled = false;
        AdManager.loadAdWithId(activity.getApplicationContext(), holismithWebActivity.webNotiId);
        Intent intent = new Intent(activity, ExitActivity.class);
        intent.putExtra("isFromWeb", true);
        activity.startActivity(intent);
    }

    @Override
    public void onAdShowedFullScreenContent() { /* not used */ }
}
