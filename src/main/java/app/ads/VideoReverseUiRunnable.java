/*
 * Runs once a reversed video is saved. It opens ViewVideoToolActivity with the path in the
 * "SavePath" extra and finishes the reverse activity, first showing an interstitial when pacing
 * allows. The cached AdManager.interstitialAd is used when present. Otherwise, if
 * adsLoadingActivityFlag is "1", an ad is loaded on demand behind a progress dialog. Closed or
 * failed ads, the pacing cap, an ad id that turns ads off, and exceptions all end in the same
 * start-and-finish steps, sharing AdManager's pacing fields.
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

public class VideoReverseUiRunnable implements Runnable {

    /**
     * Supplies holder.activity, the screen that shows the ad, starts the next activity and is
     * finished.
     */
    public final ReverseCompletionCallback holder;
    /**
     * Path of the reversed output, passed on unchanged as the "SavePath" extra.
     */
    public final String savePath;

    public VideoReverseUiRunnable(ReverseCompletionCallback holder, String savePath) {

        this.holder = holder;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        try {
            // A cached ad is used unless fullscreenVidReverseAdId equals "11", which also blocks
            // the load-on-demand branch.
            if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenVidReverseAdId.equalsIgnoreCase("11")) {
                // Set while an ad is on screen; the callbacks and the capped path clear it again.
                MyApplication.isAdDisabled = true;
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.isAdDisabled = false;
                        // Only a closed ad adds to adShowCount; failures leave it as is.
                        AdManager.adShowCount += 1L;
                        AdManager.loadAd(
                                holder.activity.getApplicationContext());

                        Intent intent = new Intent(holder.activity.context, ViewVideoToolActivity.class);
                        // setFlags replaces any flags and addFlags then adds SINGLE_TOP, so both
                        // NEW_TASK and SINGLE_TOP apply.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        holder.activity.startActivity(intent);
                        // Finishing right after the start removes the reverse screen, so back from
                        // the tool screen does not return to it.
                        holder.activity.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        MyApplication.isAdDisabled = false;
                        // Emptying the slot sends the next run to the load-on-demand branch
                        // instead of this ad.
                        AdManager.interstitialAd = null;
                        AdManager.loadAd(
                                holder.activity.getApplicationContext());
                        Intent intent = new Intent(holder.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        holder.activity.startActivity(intent);
                        holder.activity.finish();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        // Clearing the slot as soon as the ad shows keeps a later run from showing
                        // the same ad object.
                        AdManager.interstitialAd = null;
                    }
                });
                // Pacing: within intervalMillis of lastShownTime, the ad shows only while
                // adShowCount < maxShowCount; after that, a new window starts. Say intervalMillis
                // were 60000 and maxShowCount 2. Thirty seconds in with 2 ads counted, 2 < 2 fails
                // and the user moves on without an ad. Ninety seconds in, the count resets to 0
                // and the ad shows.
                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                    if (AdManager.adShowCount <AdManager.maxShowCount) {
                        AdManager.interstitialAd.show(holder.activity);
                    } else {
                        // The ad is skipped, so the flag set above is cleared here rather than by
                        // a callback.
                        MyApplication.isAdDisabled = false;
                        AdManager.loadAd(
                                holder.activity.getApplicationContext());
                        Intent intent = new Intent(holder.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        holder.activity.startActivity(intent);
                        holder.activity.finish();

                    }
                } else {
                    AdManager.adShowCount = 0;
                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                    AdManager.interstitialAd.show(holder.activity);
                }
            } else
            if (!SplashScreenActivity.fullscreenVidReverseAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                // Reached when no cached ad exists and the ad id allows ads; the final else
                // navigates without an ad when adsLoadingActivityFlag is not "1".
                ProgressDialog progressDialog = new ProgressDialog(holder.activity);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                // The dialog appears only when the pacing check would let an ad through; a capped
                // run loads without it and navigates from onAdLoaded.
                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                    if (AdManager.adShowCount <AdManager.maxShowCount) {
                        progressDialog.show();
                    }
                } else {
                    progressDialog.show();

                }
                InterstitialAd.load(holder.activity, SplashScreenActivity.fullscreenVidReverseAdId, AdRequestFactory.build(holder.activity), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadError) {
                        // isShowing covers the capped case in which the dialog was never shown.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AdManager.loadAd(
                                holder.activity.getApplicationContext());
                        Intent intent = new Intent(holder.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", savePath);
                        holder.activity.startActivity(intent);
                        holder.activity.finish();

                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // This ad is kept out of AdManager.interstitialAd; its full-screen events
                        // go to ShowAdDismissCallback, which receives this runnable.
                        interstitialAd.setFullScreenContentCallback(new ShowAdDismissCallback(VideoReverseUiRunnable.this));

                        MyApplication.isAdDisabled = true;
                        if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount <AdManager.maxShowCount) {
                                interstitialAd.show(holder.activity);
                            } else {
                                MyApplication.isAdDisabled = false;
                                AdManager.loadAd(
                                        holder.activity.getApplicationContext());
                                Intent intent = new Intent(holder.activity.context, ViewVideoToolActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("SavePath", savePath);
                                holder.activity.startActivity(intent);
                                holder.activity.finish();

                            }
                        } else {
                            AdManager.adShowCount = 0;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();
                            interstitialAd.show(holder.activity);
                        }
                        // Dismissed after the ad or the navigation has been started, on either
                        // pacing path.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                });

            } else {
                AdManager.loadAd(
                        holder.activity.getApplicationContext());
                Intent intent = new Intent(holder.activity.context, ViewVideoToolActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("SavePath", savePath);
                holder.activity.startActivity(intent);
                holder.activity.finish();

            }

        } catch (Exception e) {
            // Only exceptions raised synchronously in run land here; errors inside the ad
            // callbacks come later, outside this try.
            AdManager.loadAd(
                    holder.activity.getApplicationContext());
            Intent intent = new Intent(holder.activity.context, ViewVideoToolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SavePath", savePath);
            holder.activity.startActivity(intent);
            holder.activity.finish();

        }
    }
}
