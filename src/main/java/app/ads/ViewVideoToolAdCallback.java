/*
 * Continues from an interstitial on the tool video flow. Whether the ad is dismissed or fails to
 * show, it clears MyApplication.isAdDisabled, requests the next ad, opens ViewVideoToolActivity
 * with the saved path, and finishes the current activity.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Once the ad is closed or fails to show, opens the tool viewer and finishes the current screen.
 */
public class ViewVideoToolAdCallback extends FullScreenContentCallback {

    /**
     * The owner chain supplies both the activity (owner.outer.callback.activity) and the saved
     * file path (owner.outer.savePath).
     */
    public final ViewVideoToolAdOwner owner;

    public ViewVideoToolAdCallback(ViewVideoToolAdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled = false;
        // Only a dismissal counts toward adShowCount; the failure path below skips this step.
        AdManager.adShowCount = AdManager.adShowCount + 1;

        AdManager.loadAd(owner.outer.callback.activity.getApplicationContext());
        Intent intent = new Intent(owner.outer.callback.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The viewer reads the "SavePath" extra to find the saved video.
        intent.putExtra("SavePath", owner.outer.savePath);
        owner.outer.callback.activity.startActivity(intent);
        // Finishing after the launch removes this screen from the back stack, so pressing back
        // from the viewer does not return here.
        owner.outer.callback.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        // The failure path repeats the dismissal path exactly, except that adShowCount is not
        // incremented.
        AdManager.loadAd(owner.outer.callback.activity.getApplicationContext());

        Intent intent = new Intent(owner.outer.callback.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", owner.outer.savePath);
        owner.outer.callback.activity.startActivity(intent);
        owner.outer.callback.activity.finish();
    }
}
