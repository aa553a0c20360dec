/*
 * Ad callback for the slow-motion save flow. The AdGatedOpenRunnable it holds provides the owner
 * activity and the savePath used for navigation. Dismissal resets MyApplication.isAdDisabled, adds
 * one to AdManager.adShowCount, preloads the next ad and opens the viewer; a failed show repeats
 * this without the count. Neither path changes AdManager.interstitialAd.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Callback for an ad loaded on demand by AdGatedOpenRunnable. Both dismissal and a failed show
 * open ViewVideoToolActivity with the save path and finish the slow-video activity.
 */
public class VideoSlowSaveAdCallback extends FullScreenContentCallback {
    public final AdGatedOpenRunnable listener;

    public VideoSlowSaveAdCallback(AdGatedOpenRunnable listener) {
        this.listener = listener;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissal counts toward the frequency cap.
        AdManager.adShowCount++;
        // Preloading runs before navigation, with the application context, so the load does not
        // depend on the activity that finishes at the end.
        AdManager.loadAd(this.listener.owner.activity.getApplicationContext());
        Intent intent = new Intent(this.listener.owner.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This is the same flag sequence that AdGatedOpenRunnable uses on its matching paths.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", this.listener.savePath);
        this.listener.owner.activity.startActivity(intent);
        // Finishing after startActivity removes the slow-video screen from the back stack, so
        // pressing Back in the viewer goes past it.
        this.listener.owner.activity.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        // adShowCount stays unchanged here, so only ads the user actually saw move the count
        // toward its cap.
        AdManager.loadAd(this.listener.owner.activity.getApplicationContext());
        Intent intent = new Intent(this.listener.owner.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Here SINGLE_TOP is added to NEW_TASK, so both flags apply.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", this.listener.savePath);
        this.listener.owner.activity.startActivity(intent);
        this.listener.owner.activity.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
    }
}
