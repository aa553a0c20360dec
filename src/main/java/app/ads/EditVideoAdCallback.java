/*
 * Full-screen callback for an interstitial shown before the video editor: whether the ad is closed
 * or fails to show, it clears MyApplication.isAdDisabled, calls AdManager.loadAd with the
 * application context and opens EditVideoActivity from holder.outer.activity.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.EditVideoActivity;

public class EditVideoAdCallback extends FullScreenContentCallback {

    public final EditVideoAdLoadCallback holder;

    public EditVideoAdCallback(EditVideoAdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a closed ad adds to AdManager.adShowCount, the count the pacing checks compare with
        // maxShowCount; a failed show leaves it unchanged.
        AdManager.adShowCount += 1L;
        AdManager.loadAd(
                holder.outer.activity.getApplicationContext());
        Intent intent;
        intent = new Intent(holder.outer.activity, EditVideoActivity.class);
        // SINGLE_TOP reuses an EditVideoActivity already at the top of the task instead of
        // stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        holder.outer.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;

        AdManager.loadAd(
                holder.outer.activity.getApplicationContext());
        Intent intent;
        intent = new Intent(holder.outer.activity, EditVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        holder.outer.activity.startActivity(intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
