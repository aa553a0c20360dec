/*
 * Runs after a cropped video is saved: tries to show a full-screen interstitial and then opens
 * ViewVideoToolActivity with the saved file under the "SavePath" extra, finishing the owner's
 * activity. It prefers the ad cached in AdManager.interstitialAd; without one it may load a fresh
 * ad with fullscreenVidCropAdId behind a progress dialog and hand it to VideoCropSaveAdCallback.
 * Static AdManager fields (lastShownTime, adShowCount, intervalMillis, maxShowCount) cap how many
 * ads show within one time window. MyApplication.isShowingAd is raised before a show and cleared
 * on each path that ends one here.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;
import app.consent.AdRequestFactory;

public class CropAdTask implements Runnable {
    /**
     * Supplies the activity used to show ads, start the next screen and finish;
     * owner.activity.context is the Intent's source.
     */
    public final VideoCropCallback owner;
    /**
     * Forwarded unchanged as the "SavePath" extra on every navigation path in this class.
     */
    public final String savePath;

    public CropAdTask(VideoCropCallback owner, String savePath) {
        this.owner = owner;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        // Any exception below falls to the catch, which still reloads and navigates so the user
        // continues to the result screen.
        try {
            // The cached path needs a non-null cached ad and an ad id that is not "11" ignoring
            // case; with id "11" no ad is shown in either branch.
            if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenVidCropAdId.equalsIgnoreCase("11")) {
                MyApplication.isShowingAd = true;
                // Replaces any earlier callback on the shared cached ad so its events carry this
                // task's owner and savePath.
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.isShowingAd = false;
                        // Only completed shows are counted; the failure callback below does not
                        // increment.
                        AdManager.adShowCount++;
                        // Application context is used because the activity is finished right
                        // after.
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        // setFlags overwrites existing flags with NEW_TASK, then SINGLE_TOP is
                        // added.
                        Intent i = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("SavePath", savePath);
                        owner.activity.startActivity(i);
                        // Finishing after the start keeps the crop screen out of the back stack.
                        owner.activity.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // The shared instance is dropped so a failed ad is not shown again; loadAd
                        // follows.
                        AdManager.interstitialAd = null;
                        // Code to be invoked when an ad fails to show.
                        MyApplication.isShowingAd = false;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent i = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("SavePath", savePath);
                        owner.activity.startActivity(i);
                        owner.activity.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Code to be invoked when an ad is shown.
                        AdManager.interstitialAd = null;
                    }
                });
                // Frequency cap: with intervalMillis 60000 and maxShowCount 2, a call 30000 ms
                // after lastShownTime shows only if adShowCount is 0 or 1; a call 70000 ms after
                // starts a new window.
                long now = SystemClock.elapsedRealtime();
                if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                        AdManager.interstitialAd.show(owner.activity);
                    } else {
                        MyApplication.isShowingAd = false;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent i = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("SavePath", savePath);
                        owner.activity.startActivity(i);
                        owner.activity.finish();
                    }
                } else {
                    // Window expired: the count restarts at 0 and the window restarts now;
                    // dismissals then raise the count again.
                    AdManager.adShowCount = 0;
                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                    AdManager.interstitialAd.show(owner.activity);
                }
            } else {
                // Fallback load runs only when the id is not "11" and adsLoadingActivityFlag
                // equals "1" ignoring case; otherwise the else branch navigates at once.
                if (!SplashScreenActivity.fullscreenVidCropAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                    ProgressDialog pd = new ProgressDialog(owner.activity);
                    // Not cancelable, so back cannot close it while the ad loads.
                    pd.setCancelable(false);
                    pd.setMessage("Showing Ads...");
                    // The dialog appears only when the cap would let an ad show; in the capped
                    // case the load runs silently and onAdLoaded navigates.
                    if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                        if (AdManager.adShowCount < AdManager.maxShowCount) {
                            pd.show();
                        }
                    } else {
                        pd.show();
                    }
                    // The load is asynchronous; either callback below runs later and must end the
                    // flow.
                    InterstitialAd.load(owner.activity, SplashScreenActivity.fullscreenVidCropAdId, AdRequestFactory.build(owner.activity), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            // The fresh ad is never stored in AdManager.interstitialAd; its screen
                            // events go to VideoCropSaveAdCallback built from this task.
                            ad.setFullScreenContentCallback(new VideoCropSaveAdCallback(CropAdTask.this));
                            MyApplication.isShowingAd = true;
                            long now = SystemClock.elapsedRealtime();
                            // The cap is checked again because time has passed during the load.
                            if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                                if (AdManager.adShowCount < AdManager.maxShowCount) {
                                    ad.show(owner.activity);
                                } else {
                                    MyApplication.isShowingAd = false;
                                    AdManager.loadAd(owner.activity.getApplicationContext());
                                    Intent i = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    i.putExtra("SavePath", savePath);
                                    owner.activity.startActivity(i);
                                    owner.activity.finish();
                                }
                            } else {
                                AdManager.adShowCount = 0;
                                AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                ad.show(owner.activity);
                            }
                            // isShowing guards the case where the dialog was never shown because
                            // the cap was reached.
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                            // No ad could load: dismiss the dialog, request another ad and
                            // continue to the result screen.
                            AdManager.loadAd(owner.activity.getApplicationContext());
                            Intent i = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            i.putExtra("SavePath", savePath);
                            owner.activity.startActivity(i);
                            owner.activity.finish();
                        }
                    });
                } else {
                    // Ads are off for this action or the fallback flag is not "1", so navigate
                    // without showing anything.
                    AdManager.loadAd(owner.activity.getApplicationContext());
                    Intent i = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("SavePath", savePath);
                    owner.activity.startActivity(i);
                    owner.activity.finish();
                }
            }
        } catch (Exception e) {
            // Same exit as the normal paths, so a failure in ad code never blocks the navigation.
            AdManager.loadAd(owner.activity.getApplicationContext());
            Intent i = new Intent(owner.activity.context, ViewVideoToolActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("SavePath", savePath);
            owner.activity.startActivity(i);
            owner.activity.finish();
        }
    }
}
