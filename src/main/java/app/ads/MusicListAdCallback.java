/*
 * Full-screen callback set by MergeAdLoadCallback: when the ad closes or fails to show, it clears
 * MyApplication.isAdDisabled, calls AdManager.loadAd and opens MusicListActivity for result from
 * the merge activity held by parent.
 */
package app.ads;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.MusicListActivity;

public class MusicListAdCallback extends FullScreenContentCallback {

    public final MergeAdLoadCallback parent;

    public MusicListAdCallback(MergeAdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;

        // Only a closed ad counts toward AdManager.maxShowCount; a failed show does not.
        AdManager.adShowCount += 1L;
        AdManager.loadAd(
                parent.activity.getApplicationContext());
        Intent intent = new Intent(parent.activity, MusicListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Started from parent.activity, so the result comes back to that activity's
        // onActivityResult with code 200.
        parent.activity.startActivityForResult(intent, 200);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        MyApplication.isAdDisabled = false;

        AdManager.loadAd(
                parent.activity.getApplicationContext());
        Intent intent = new Intent(parent.activity, MusicListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        parent.activity.startActivityForResult(intent, 200);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
