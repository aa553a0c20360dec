/*
 * Opens GalleryActivity after a full-screen ad started from the home gallery action is dismissed
 * or fails to show. Both handlers reset MyApplication.isAdDisabled, call AdManager.loadAd with the
 * application context and build the same intent. Only dismissal increments AdManager.adShowCount,
 * so a failed show does not use up the pacing allowance.
 */
package com.velnonex.kannadastatus.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;
import app.ads.HomeGalleryClickListener;

public class HomeGalleryAdCallback extends FullScreenContentCallback {
    public final HomeGalleryClickListener host;

    public HomeGalleryAdCallback(HomeGalleryClickListener host) {
        this.host = host;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(host.activity.getApplicationContext());
        Intent intent = new Intent(host.activity, GalleryActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses a GalleryActivity already on top of the task instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.activity.startActivity(intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        AdManager.loadAd(host.activity.getApplicationContext());
        Intent intent = new Intent(host.activity, GalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.activity.startActivity(intent);
    }
}
