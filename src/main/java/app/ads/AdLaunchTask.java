/*
 * Decides, when run, whether to show a full-screen interstitial before opening
 * ViewVideoToolActivity for savePath. It first tries the ad cached in AdManager. Failing that,
 * when adsLoadingActivityFlag is "1", it loads a fresh ad behind a progress dialog. Otherwise it
 * skips the ad. Each branch ends with the same navigation step: ask AdManager to load the next ad,
 * start ViewVideoToolActivity with the SavePath extra, and finish callback.activity. This happens
 * either directly or from an ad callback, and the catch block does the same. Showing is capped
 * through the shared AdManager fields lastShownTime, intervalMillis, adShowCount and maxShowCount,
 * and MyApplication.isAdDisabled is raised while an ad is on screen.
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

/**
 * callback.activity serves as the Context, the host of the ad and the screen finished at the end.
 */
public class AdLaunchTask implements Runnable{
    public final ReverseAdLaunchCallback callback;
    /**
     * Passed unchanged as the "SavePath" extra on each navigation to ViewVideoToolActivity.
     */
    public final String savePath;

    public AdLaunchTask(ReverseAdLaunchCallback callback, String savePath) {
        this.callback = callback;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        try{
            // Cached-ad branch. The id check also gates the loading branch below, so when
            // fullscreenVidReverseAdId equals "11" (ignoring case) both are skipped and the final
            // else navigates straight away.
            if(AdManager.interstitialAd!=null && !SplashScreenActivity.fullscreenVidReverseAdId.equalsIgnoreCase("11")){
                // Raised before show and lowered again by the dismiss or fail callback, or by the
                // capped skip path below.
                MyApplication.isAdDisabled=true;
                // This inline callback serves only the cached ad; it nulls
                // AdManager.interstitialAd once shown so the same ad object is not shown twice,
                // and a replacement is requested on dismiss or failure.
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.isAdDisabled=false;
                        // Only a dismissed ad counts toward maxShowCount; a failed show does not
                        // increment adShowCount.
                        AdManager.adShowCount++;
                        // Uses the application context rather than the activity that is about to
                        // finish.
                        AdManager.loadAd(callback.activity.getApplicationContext());
                        // NEW_TASK with SINGLE_TOP reuses a ViewVideoToolActivity already at the
                        // top of the task instead of stacking another, and finish() then removes
                        // the current screen.
                        Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        callback.activity.startActivity(intent);
                        callback.activity.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.isAdDisabled=false;
                        // Drops the cached ad that could not be shown so the next run does not
                        // retry it; loadAd asks for a replacement.
                        AdManager.interstitialAd = null;
                        // Called when ad fails to show.
                        AdManager.loadAd(callback.activity.getApplicationContext());
                        Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        callback.activity.startActivity(intent);
                        callback.activity.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdManager.interstitialAd = null;
                    }
                });
                // Frequency cap, with example values intervalMillis 60000 and maxShowCount 3. A
                // run 20000 ms after lastShownTime shows the ad only while adShowCount is 0 to 2.
                // A run 70000 ms after resets adShowCount to 0, restarts the window at now and
                // shows. lastShownTime moves only when a new window starts, not on each show.
                long currentTime= SystemClock.elapsedRealtime();
                if(currentTime-AdManager.lastShownTime< AdManager.intervalMillis)
                {
                    // Within the interval — check show count condition
                    if(AdManager.adShowCount < AdManager.maxShowCount)
                    {
                        AdManager.interstitialAd.show(callback.activity);
                    } else {
                        // Cap reached inside the window: the ad is skipped, the flag is lowered by
                        // hand because show() is never called, and the cached ad is not cleared
                        // here.
                        MyApplication.isAdDisabled = false;
                        AdManager.loadAd(callback.activity.getApplicationContext());
                        Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        callback.activity.startActivity(intent);
                        callback.activity.finish();
                    }
                } else {
                    // Interval passed — reset counter and show ad
                    AdManager.adShowCount = 0;
                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                    AdManager.interstitialAd.show(callback.activity);
                }
            } else if(!SplashScreenActivity.fullscreenVidReverseAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")){
                ProgressDialog progressDialog=new ProgressDialog(callback.activity);
                // Not cancelable, so the user cannot dismiss the wait before a load callback
                // decides what happens.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                long currentTime= SystemClock.elapsedRealtime();
                // The dialog is shown only if the same cap checks would allow the ad. When the cap
                // is reached the load still runs, but silently, and onAdLoaded then skips the ad.
                if(currentTime- AdManager.lastShownTime< AdManager.intervalMillis)
                {
                    if(AdManager.adShowCount < AdManager.maxShowCount)
                    {
                        progressDialog.show();
                    }
                } else {
                    progressDialog.show();
                }

                // The loaded ad is used only inside this callback and is never stored in
                // AdManager.interstitialAd.
                InterstitialAd.load(callback.activity,SplashScreenActivity.fullscreenVidReverseAdId, AdRequestFactory.build(callback.activity),new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // isShowing covers the case where the cap kept the dialog hidden.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AdManager.loadAd(callback.activity.getApplicationContext());
                        Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        callback.activity.startActivity(intent);
                        callback.activity.finish();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        InterstitialAd intAd=interstitialAd;
                        // ToolAdCallback gives dismissal and show failure the same navigation as
                        // the inline callback above, but leaves AdManager.interstitialAd alone
                        // because this ad never came from that cache.
                        intAd.setFullScreenContentCallback(new ToolAdCallback(AdLaunchTask.this));
                        MyApplication.isAdDisabled=true;
                        long currentTime= SystemClock.elapsedRealtime();
                        // Same cap as the cached branch, read again here at load time.
                        if(currentTime- AdManager.lastShownTime< AdManager.intervalMillis)
                        {
                            // Within the interval — check show count condition
                            if(AdManager.adShowCount < AdManager.maxShowCount)
                            {
                                intAd.show(callback.activity);
                            } else {
                                MyApplication.isAdDisabled = false;
                                AdManager.loadAd(callback.activity.getApplicationContext());
                                Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("SavePath", savePath);
                                callback.activity.startActivity(intent);
                                callback.activity.finish();
                            }
                        } else {
                            // Interval passed — reset counter and show ad
                            AdManager.adShowCount = 0;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();

                            intAd.show(callback.activity);
                        }
                        // Dismissed after show() has been called, or after the skip path has
                        // started navigation.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

            } else {
                // No cached ad and no fresh load allowed: navigate at once while still asking
                // AdManager for an ad for later runs.
                AdManager.loadAd(callback.activity.getApplicationContext());
                Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("SavePath", savePath);
                callback.activity.startActivity(intent);
                callback.activity.finish();
            }
        }catch (Exception e){
            // An exception thrown synchronously from run() falls back to plain navigation, so the
            // user still reaches ViewVideoToolActivity.
            AdManager.loadAd(callback.activity.getApplicationContext());
            Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SavePath", savePath);
            callback.activity.startActivity(intent);
            callback.activity.finish();
        }
    }
}
