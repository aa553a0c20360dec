/*
 * Runs on the interstitial shown before VideoAudioMergeActivity opens the music list. When the ad
 * is dismissed or fails to show, it clears isAdDisabled, requests the next ad and opens
 * MusicListActivity for a result.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.MusicListActivity;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

public class MusicAdCallback extends FullScreenContentCallback {
    public final VideoAudioMergeActivity activity;

    public MusicAdCallback(VideoAudioMergeActivity videoAudioMergeActivity) {
        this.activity = videoAudioMergeActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissed ad counts toward AdManager.maxShowCount.
        AdManager.adShowCount++;
        AdManager.loadAd(this.activity.getApplicationContext());
        Intent intent = new Intent(this.activity, MusicListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 200 is the code the activity gets back in onActivityResult when a track is
        // chosen.
        this.activity.startActivityForResult(intent, 200);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        // An ad that failed to show is dropped, so the next check sees no cached ad.
        AdManager.interstitialAd = null;
        AdManager.loadAd(this.activity.getApplicationContext());
        Intent intent = new Intent(this.activity, MusicListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivityForResult(intent, 200);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The cached ad is cleared as soon as it shows, so it cannot be shown a second time.
        AdManager.interstitialAd = null;
    }
}
