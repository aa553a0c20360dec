/*
 * Load callback for an interstitial requested from VideoAudioMergeActivity while a progress dialog
 * is on screen. Each outcome leads to MusicListActivity opened for result with request code 200,
 * so the result returns to the merge activity. When the ad is shown, MusicListAdCallback opens the
 * list after the ad closes or fails to show.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.MusicListActivity;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

public class MergeAdLoadCallback extends InterstitialAdLoadCallback {

    public final VideoAudioMergeActivity activity;
    public final ProgressDialog dialog;

    public MergeAdLoadCallback(VideoAudioMergeActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadError) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        AdManager.loadAd(
                activity.getApplicationContext());
        Intent intent = new Intent(activity, MusicListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        interstitialAd.setFullScreenContentCallback(new MusicListAdCallback(this));
        MyApplication.isAdDisabled = true;
        // Pacing: inside intervalMillis the ad shows only while adShowCount < maxShowCount; past
        // it, the window restarts with the count at 0 and the time set to now.
        if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
            if (AdManager.adShowCount <AdManager.maxShowCount) {
                interstitialAd.show(activity);
            } else {
                // The ad will not show, so the flag set just above is cleared here rather than by
                // a callback.
                MyApplication.isAdDisabled = false;
                AdManager.loadAd(
                        activity.getApplicationContext());
                Intent intent = new Intent(activity, MusicListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivityForResult(intent, 200);
            }
        } else {
            AdManager.adShowCount = 0;
            AdManager.lastShownTime = SystemClock.elapsedRealtime();

            interstitialAd.show(activity);
        }
        // Dismissed on both show paths, after the ad or the music list has been started.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
