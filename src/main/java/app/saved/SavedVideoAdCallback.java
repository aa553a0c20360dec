/*
 * Handles the end of an interstitial ad opened from the saved-video list, whether the ad was
 * dismissed or failed to show. In both cases it clears the app-wide ad flag, requests the next ad
 * and opens the viewer for the video at the stored position in the owning fragment's list.
 */
package app.saved;

import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class SavedVideoAdCallback extends FullScreenContentCallback {
    /**
     * Fragment whose context and video list are read only when the ad ends, so position must still
     * index that list then, or get throws.
     */
    public final SavedVideoFragment owner;
    // Position of the clicked video whose path is opened after the ad
    public final int position;

    public SavedVideoAdCallback(SavedVideoFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissed ad adds to adShowCount; the failure path below leaves the count
        // unchanged.
        AdManager.adShowCount++;
        AdManager.loadAd(owner.getContext());
        Intent intent = new Intent(owner.getContext(), ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", owner.videos.get(position).path);
        owner.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(owner.getContext());
        Intent intent = new Intent(owner.getContext(), ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", owner.videos.get(position).path);
        owner.startActivity(intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {}
}
