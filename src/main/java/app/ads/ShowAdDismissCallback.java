/*
 * Moves from the reverse screen to ViewVideoToolActivity once the ad is over. Dismissal adds one
 * to AdManager.adShowCount and then runs the failure handler, so both outcomes share the same
 * reset, preload and navigation.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

/**
 * Callback for an ad that VideoReverseUiRunnable loaded on demand. It opens ViewVideoToolActivity
 * with the parent's savePath and finishes the reverse activity.
 */
public class ShowAdDismissCallback extends FullScreenContentCallback {
    public final VideoReverseUiRunnable parent;

    public ShowAdDismissCallback(VideoReverseUiRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.adShowCount++;
        // Passing null works because the failure handler never reads adError.
        onAdFailedToShowFullScreenContent(null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(parent.holder.activity.getApplicationContext());
        Intent intent = new Intent(parent.holder.activity.context, ViewVideoToolActivity.class);
        // The reverse activity is finished right after starting the viewer, so pressing Back in
        // the viewer does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", parent.savePath);
        parent.holder.activity.startActivity(intent);
        parent.holder.activity.finish();
    }
}
