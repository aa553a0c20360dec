/*
 * Handles the end of a freshly loaded interstitial shown after a video reverse. Either outcome,
 * dismissed or failed to show, clears MyApplication.isShowingAd, calls AdManager.loadAd with the
 * application context, opens ViewVideoToolActivity with the saved path and finishes the reversing
 * activity. Only a dismissal increments AdManager.adShowCount, so the per-window cap that
 * VideoToolAdTask checks counts ads the user actually closed. VideoToolAdTask attaches it in
 * onAdLoaded and passes itself as parent.
 */
package app.ads;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class AdDismissCallback extends FullScreenContentCallback {
    /**
     * Gives access to the task's savePath and, through parent.owner.activity, to the activity that
     * is started from and then finished.
     */
    public final VideoToolAdTask parent;
    public AdDismissCallback(VideoToolAdTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.isShowingAd = false;
        // Counted only on dismissal, not on failure.
        AdManager.adShowCount++;
        // Uses the application context because the activity is finished a few lines below.
        AdManager.loadAd(parent.owner.activity.getApplicationContext());
        // setFlags replaces any flags with NEW_TASK, and SINGLE_TOP is then added to it; SavePath
        // tells the next screen which file to show.
        Intent i = new Intent(parent.owner.activity.context, ViewVideoToolActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("SavePath", parent.savePath);
        parent.owner.activity.startActivity(i);
        // Finishing after startActivity removes the reverse screen from the back stack.
        parent.owner.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show leaves adShowCount unchanged but still reloads and navigates, so the user
        // is never stuck on the reverse screen.
        MyApplication.isShowingAd = false;
        AdManager.loadAd(parent.owner.activity.getApplicationContext());
        Intent i = new Intent(parent.owner.activity.context, ViewVideoToolActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("SavePath", parent.savePath);
        parent.owner.activity.startActivity(i);
        parent.owner.activity.finish();
    }

    /**
     * Nothing to clear, because this ad is not held in AdManager.interstitialAd.
     */
    @Override public void onAdShowedFullScreenContent() {}
}
