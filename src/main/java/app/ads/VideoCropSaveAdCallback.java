/*
 * Callback for the ad shown after a crop is saved. It reaches the activity and the saved path
 * through its CropAdTask. Both outcomes end with ViewVideoToolActivity showing that path and the
 * crop screen finished. The two handlers differ only in whether the show count grows.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class VideoCropSaveAdCallback extends FullScreenContentCallback {

    public final CropAdTask holder;

    public VideoCropSaveAdCallback(CropAdTask ref) {
        this.holder = ref;
    }

    /**
     * After the user closes the ad: count it, preload the next one, then open the result screen
     * for savePath.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Reset first on both paths, before loading and navigating.
        MyApplication.isAdDisabled = false;
        AdManager.adShowCount++;
        // The application context is used for the preload so that it does not rely on the activity
        // that is about to finish.
        AdManager.loadAd(this.holder.owner.activity.getApplicationContext());
        Intent intent = new Intent(this.holder.owner.activity.context, ViewVideoToolActivity.class);
        // setFlags replaces all flags and addFlags then ORs in the second value, so the intent
        // carries both.
        intent.setFlags(268435456);
        intent.addFlags(536870912);
        intent.putExtra("SavePath", this.holder.savePath);
        this.holder.owner.activity.startActivity(intent);
        // Finishing removes this screen, so Back from the result screen does not come back here.
        this.holder.owner.activity.finish();
    }

    /**
     * A failed show still reloads and opens the same screen, but adShowCount is not increased.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.isAdDisabled = false;
        AdManager.loadAd(this.holder.owner.activity.getApplicationContext());
        Intent intent = new Intent(this.holder.owner.activity.context, ViewVideoToolActivity.class);
        intent.setFlags(268435456);
        intent.addFlags(536870912);
        intent.putExtra("SavePath", this.holder.savePath);
        this.holder.owner.activity.startActivity(intent);
        this.holder.owner.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
