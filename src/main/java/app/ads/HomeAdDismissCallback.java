/*
 * Adds to the AdManager counters and requests the next ad before it navigates.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Shown after a home interstitial closes or fails to show. Either way it opens
 * ViewVideoToolActivity for holder.path and finishes the current screen.
 */
public class HomeAdDismissCallback extends FullScreenContentCallback {
    public final ShowAdAndOpenRunnable holder;

    public HomeAdDismissCallback(ShowAdAndOpenRunnable activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissed ad counts toward AdManager.maxShowCount; a failure to show leaves the
        // count as it is.
        AdManager.adShowCount++;
        AdManager.loadAd(this.holder.owner.activity.getApplicationContext());
        Intent intent = new Intent(this.holder.owner.activity.context, ViewVideoToolActivity.class);
        // setFlags replaces any earlier flags and addFlags then ORs SINGLE_TOP into them, so both
        // flags are set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // holder.path is the file to open, passed under the "SavePath" key.
        intent.putExtra("SavePath", this.holder.path);
        this.holder.owner.activity.startActivity(intent);
        // The current screen finishes, so going back from the tool screen does not return here.
        this.holder.owner.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(this.holder.owner.activity.getApplicationContext());
        Intent intent = new Intent(this.holder.owner.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", this.holder.path);
        this.holder.owner.activity.startActivity(intent);
        this.holder.owner.activity.finish();
    }

    /**
     * Nothing is done when the ad appears; all navigation waits for dismissal or failure.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }
}
