/*
 * Handles two home-screen buttons, chosen by action, and puts an interstitial gate in front of
 * each. Action 0 checks storage permission and then opens MultiSelectImageActivity with the extra
 * CALL=Home. Every other action opens VideoEditBtnActivity. Both paths share static state:
 * HomeActivity.clickCount and adFrequencyFlag decide whether a tap tries an ad, and AdManager's
 * cached ad, lastShownTime, adShowCount, maxShowCount and intervalMillis cap how often one
 * appears. When an ad is shown or loaded, this listener does not navigate, and the callback given
 * the activity takes over.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoEditBtnActivity;
import app.consent.AdRequestFactory;
import app.util.PermissionUtils;

public final class HomeNavClickListener implements View.OnClickListener {
    /**
     * 0 picks the image-picker path and any other value picks the video-edit path.
     */
    public final int action;

    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // One-second debounce. Taps inside the window do nothing and do not advance
                // clickCount.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (PermissionUtils.hasStoragePermission(activity)) {
                        // With flag "0" the counter is reset before the parity test, so every
                        // debounced tap tries an ad. Otherwise taps alternate: count 0 tries an
                        // ad, 1 skips, 2 tries again.
                        if (HomeActivity.adFrequencyFlag.equalsIgnoreCase("0")) {
                            HomeActivity.clickCount = 0;
                        }
                        if (HomeActivity.clickCount % 2 == 0) {
                            try {
                                // The cached ad is used only if it exists and the home ad id is
                                // not "11". isAdDisabled is raised before the show and lowered
                                // again when the cap blocks it.
                                if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenHomeAdId.equalsIgnoreCase("11")) {
                                    MyApplication.isAdDisabled = true;
                                    AdManager.interstitialAd.setFullScreenContentCallback(new HomeSlideshowAdCallback(activity));
                                    // Inside the window an ad shows only while adShowCount <
                                    // maxShowCount. Once the window has passed, the count resets
                                    // and the window restarts now. Example: intervalMillis 60000,
                                    // last show 30000 ms ago, count 3, max 3 gives no ad, so the
                                    // cache is reloaded and the screen opens.
                                    if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                        if (AdManager.adShowCount < AdManager.maxShowCount) {
                                            // This branch starts no activity when an ad is shown.
                                            // Moving on is left to HomeSlideshowAdCallback.
                                            AdManager.interstitialAd.show(activity);
                                        } else {
                                            MyApplication.isAdDisabled = false;
                                            // Reloading here refills the cache for a later tap
                                            // before navigating.
                                            AdManager.loadAd(activity.getApplicationContext());
                                            Intent intent = new Intent(activity, MultiSelectImageActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            intent.putExtra("CALL", "Home");
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        AdManager.adShowCount = 0L;
                                        AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                        AdManager.interstitialAd.show(activity);
                                    }
                                } else if (!SplashScreenActivity.fullscreenHomeAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingFlag.equalsIgnoreCase("1")) {
                                    ProgressDialog progressDialog = new ProgressDialog(activity);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    // The non-cancelable dialog follows the same window and cap
                                    // test as above, but the load below starts either way, without
                                    // a dialog when the cap blocks.
                                    if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                        if (AdManager.adShowCount < AdManager.maxShowCount) {
                                            progressDialog.show();
                                        }
                                    } else {
                                        progressDialog.show();
                                    }
                                    InterstitialAd.load(activity, SplashScreenActivity.fullscreenHomeAdId, AdRequestFactory.build(activity), new HomeAdLoadCallback(activity, progressDialog));
                                } else {
                                    // No ad can be attempted, so the cache is warmed and the
                                    // screen opens at once.
                                    AdManager.loadAd(activity.getApplicationContext());
                                    Intent intent = new Intent(activity, MultiSelectImageActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("CALL", "Home");
                                    activity.startActivity(intent);
                                }
                            } catch (Exception e) {
                                AdManager.loadAd(activity.getApplicationContext());
                                Intent intent = new Intent(activity, MultiSelectImageActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("CALL", "Home");
                                activity.startActivity(intent);
                            }
                        } else {
                            // Skipped taps (odd counts) neither reload nor show an ad.
                            Intent intent = new Intent(activity, MultiSelectImageActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("CALL", "Home");
                            activity.startActivity(intent);
                        }
                        // Reached after every permitted, debounced tap, whichever branch ran, so
                        // the next tap flips parity.
                        HomeActivity.clickCount++;
                    } else {
                        // A denied tap has already updated lastClickTime but does not advance
                        // clickCount. The request uses code 201.
                        PermissionUtils.requestStoragePermission(activity, 201);
                    }
                }
                return;
            // Mirrors case 0 without the permission check, using FullScreenAdCallbackHome and HomeAdLoader.
            // Keep both branches in step.
            default:
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (HomeActivity.adFrequencyFlag.equalsIgnoreCase("0")) {
                        HomeActivity.clickCount = 0;
                    }
                    if (HomeActivity.clickCount % 2 == 0) {
                        try {
                            if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenHomeAdId.equalsIgnoreCase("11")) {
                                MyApplication.isAdDisabled = true;
                                // This path uses its own callback class, so a show here never runs
                                // HomeSlideshowAdCallback.
                                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallbackHome(activity));
                                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                                        AdManager.interstitialAd.show(activity);
                                    } else {
                                        MyApplication.isAdDisabled = false;
                                        AdManager.loadAd(activity.getApplicationContext());
                                        activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
                                    }
                                } else {
                                    AdManager.adShowCount = 0L;
                                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                    AdManager.interstitialAd.show(activity);
                                }
                            } else if (!SplashScreenActivity.fullscreenHomeAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingFlag.equalsIgnoreCase("1")) {
                                ProgressDialog progressDialog = new ProgressDialog(activity);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                                        progressDialog.show();
                                    }
                                } else {
                                    progressDialog.show();
                                }
                                // HomeAdLoader receives the dialog and the activity, as
                                // HomeAdLoadCallback does in case 0.
                                InterstitialAd.load(activity, SplashScreenActivity.fullscreenHomeAdId, AdRequestFactory.build(activity), new HomeAdLoader(activity, progressDialog));
                            } else {
                                AdManager.loadAd(activity.getApplicationContext());
                                activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
                            }
                        } catch (Exception e2) {
                            AdManager.loadAd(activity.getApplicationContext());
                            activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
                        }
                    } else {
                        // Odd counts go straight to the video-edit screen without touching
                        // AdManager.
                        activity.startActivity(new Intent(activity, VideoEditBtnActivity.class));
                    }
                    // No permission gate exists here, so every debounced tap advances the counter.
                    HomeActivity.clickCount++;
                }
                return;
        }
    }
}
