/*
 * Ad callback reached through AdShowRunnable.AdLoadCallback, whose runnable provides the host
 * activity and the savePath. Dismissal resets MyApplication.isAdDisabled, counts one show, starts
 * the next interstitial loading and replaces the rotate screen with ViewVideoToolActivity. A
 * failed show does the same without the count.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Callbacks for the ad loaded on demand in AdShowRunnable. Both paths open ViewVideoToolActivity
 * with the saved path and finish the host activity.
 */
public class VideoRotateSaveAdCallback extends FullScreenContentCallback {
    public final AdShowRunnable.AdLoadCallback outer;

    public VideoRotateSaveAdCallback(AdShowRunnable.AdLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;

        // Only a dismissed ad counts toward maxShowCount; a failed show does not.
        AdManager.adShowCount++;
        // Loaded with the application context so that the preload does not depend on the activity
        // that finishes a few lines below.
        AdManager.loadAd(outer.runnable.host.activity.getApplicationContext());

        Intent intent = new Intent(outer.runnable.host.activity.context, ViewVideoToolActivity.class);
        // NEW_TASK is set first and SINGLE_TOP is added to it, so the intent keeps both.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", outer.runnable.savePath);
        outer.runnable.host.activity.startActivity(intent);
        // Finished after startActivity, so the viewer becomes the next screen and pressing Back
        // does not return to the rotate screen.
        outer.runnable.host.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        // Same preload as on dismissal, so a failed show still leaves a new ad loading for the
        // next time one is needed.
        AdManager.loadAd(outer.runnable.host.activity.getApplicationContext());

        Intent intent = new Intent(outer.runnable.host.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", outer.runnable.savePath);
        outer.runnable.host.activity.startActivity(intent);
        outer.runnable.host.activity.finish();
    }

    /**
     * Nothing needs clearing here, because this ad was never stored in AdManager.interstitialAd.
     */
    @Override
    public void onAdShowedFullScreenContent() {}
}
