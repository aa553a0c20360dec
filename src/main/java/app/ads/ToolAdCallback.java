/*
 * Full-screen callbacks for an ad freshly loaded by AdLaunchTask. After dismissal or a failed
 * show, they lower the ad flag, request the next ad, open ViewVideoToolActivity with
 * parent.savePath and finish the launching activity. They mirror AdLaunchTask's inline callback
 * but never touch AdManager.interstitialAd, since this ad was not taken from that cache.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class ToolAdCallback extends FullScreenContentCallback {
    public final AdLaunchTask parent;

    public ToolAdCallback(AdLaunchTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isAdDisabled=false;
        // Only a dismissal counts toward the show cap.
        AdManager.adShowCount++;
        AdManager.loadAd(parent.callback.activity.getApplicationContext());
        // NEW_TASK with SINGLE_TOP reuses a ViewVideoToolActivity already at the top instead of
        // stacking a second one.
        Intent intent = new Intent(parent.callback.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", parent.savePath);
        parent.callback.activity.startActivity(intent);
        parent.callback.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled=false;
        // Called when ad fails to show.
        AdManager.loadAd(parent.callback.activity.getApplicationContext());
        Intent intent = new Intent(parent.callback.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SavePath", parent.savePath);
        parent.callback.activity.startActivity(intent);
        parent.callback.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
