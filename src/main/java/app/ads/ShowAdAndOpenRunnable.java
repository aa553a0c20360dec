/*
 * Shows an interstitial ad when allowed, then opens ViewVideoToolActivity with the saved path and
 * finishes the owner's activity. A preloaded AdManager ad is used when present. Without one, an ad
 * is loaded on demand if the splash settings allow, and otherwise the viewer opens at once.
 * Whether an ad may show depends on a time window (intervalMillis since lastShownTime) and a cap
 * (maxShowCount) on adShowCount, which resets once the window has passed. Branches that show no ad
 * open the viewer directly; when an ad shows, the next step is left to its content callback.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import app.consent.AdRequestFactory;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class ShowAdAndOpenRunnable implements Runnable {
    /**
     * owner.activity is both the context for every intent and the activity that is finished after
     * navigation.
     */
    public final DeleteAndScanCallback owner;
    public final String path;

    public ShowAdAndOpenRunnable(DeleteAndScanCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // A unit id equal to "11", ignoring case, fails this test and the on-demand test
            // below, so it always leads to plain navigation.
            if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenVidMirrorAdId.equalsIgnoreCase("11")) {
                // isAdDisabled stays true while an ad is pending. It is cleared below when the ad
                // closes, fails to show, or is skipped by the cap.
                MyApplication.isAdDisabled = true;
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.isAdDisabled = false;
                        // Only a dismissal adds to adShowCount, which the cap test reads.
                        AdManager.adShowCount++;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", path);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.isAdDisabled = false;
                        // After a failed show the shared ad is dropped so it is not tried again,
                        // and loadAd starts a replacement.
                        AdManager.interstitialAd = null;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", path);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }

                    public void onAdShowedFullScreenContent() {
                        // Clearing the reference as soon as the ad shows means later runs see no
                        // preloaded ad until loadAd supplies one.
                        AdManager.interstitialAd = null;
                    }
                });
                // Within intervalMillis of lastShownTime, ads show only while adShowCount is below
                // maxShowCount. For example, with a cap of 3: the run after the window resets the
                // count to 0, three dismissed ads raise it to 3, and the next run inside the
                // window skips the ad.
                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                        AdManager.interstitialAd.show(owner.activity);
                    } else {
                        // A capped run navigates at once and leaves the preloaded ad unshown for a
                        // later run.
                        MyApplication.isAdDisabled = false;
                        AdManager.loadAd(owner.activity.getApplicationContext());
                        Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", path);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }
                } else {
                    // Outside the window the count restarts, and the window opens again at this
                    // show.
                    AdManager.adShowCount = 0;
                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                    AdManager.interstitialAd.show(owner.activity);
                }
            } else {
                // With no preloaded ad, one is loaded on demand only when adsLoadingActivityFlag
                // is "1"; otherwise navigation is immediate.
                if (!SplashScreenActivity.fullscreenVidMirrorAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                    ProgressDialog progressDialog = new ProgressDialog(owner.activity);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");

                    // The dialog is shown only when the same window and cap test would allow an
                    // ad, so a capped run loads without it.
                    if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                        if (AdManager.adShowCount < AdManager.maxShowCount) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }
                    // The ad loaded here is shown directly and is never stored in
                    // AdManager.interstitialAd.
                    InterstitialAd.load(owner.activity, SplashScreenActivity.fullscreenVidMirrorAdId, AdRequestFactory.build(owner.activity), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // isShowing guards the dismiss because a capped run never showed the
                            // dialog.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AdManager.loadAd(owner.activity.getApplicationContext());
                            Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("SavePath", path);
                            owner.activity.startActivity(intent);
                            owner.activity.finish();
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // HomeAdDismissCallback gets this runnable, and through it owner and
                            // path.
                            ad.setFullScreenContentCallback(new HomeAdDismissCallback(ShowAdAndOpenRunnable.this));
                            MyApplication.isAdDisabled = true;
                            // The window and cap are tested again when the ad arrives, using the
                            // counters as they stand at that moment.
                            if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                if (AdManager.adShowCount < AdManager.maxShowCount) {
                                    ad.show(owner.activity);
                                } else {
                                    MyApplication.isAdDisabled = false;
                                    AdManager.loadAd(owner.activity.getApplicationContext());
                                    Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("SavePath", path);
                                    owner.activity.startActivity(intent);
                                    owner.activity.finish();
                                }
                            } else {
                                AdManager.adShowCount = 0;
                                AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                ad.show(owner.activity);
                            }
                            // The dialog is closed after the show is requested or skipped.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } else {
                    AdManager.loadAd(owner.activity.getApplicationContext());
                    Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", path);
                    owner.activity.startActivity(intent);
                    owner.activity.finish();
                }
            }
        } catch (Exception e) {
            // Only exceptions thrown during run itself land here; the ad callbacks run later,
            // outside this try.
            AdManager.loadAd(owner.activity.getApplicationContext());
            Intent intent = new Intent(owner.activity.context, ViewVideoToolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SavePath", path);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
}
