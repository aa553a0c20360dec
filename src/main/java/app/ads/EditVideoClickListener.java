/*
 * Handles the button that moves from image selection to EditVideoActivity. It saves the selected
 * images and albums first, then on every other click tries to show an interstitial. It uses the
 * cached AdManager ad when there is one; otherwise it can load an ad on demand behind a progress
 * dialog. AdManager.lastShownTime, adShowCount and maxShowCount limit how many ads appear within
 * each intervalMillis window. Paths that show no ad open the editor directly; after a cached ad,
 * the dismiss or show-failure callback opens it.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;
import app.util.SavedItemStore;
import app.consent.AdRequestFactory;

public class EditVideoClickListener implements View.OnClickListener {
    public final ViewSelectImageActivity activity;

    public EditVideoClickListener(ViewSelectImageActivity viewSelectImageActivity) {
        this.activity = viewSelectImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Taps less than 1000 ms after the last accepted one are ignored, so a double tap cannot
        // open the editor twice.
        if (SystemClock.elapsedRealtime() - this.activity.lastClickTime < 1000) {
            return;
        }
        this.activity.lastClickTime = SystemClock.elapsedRealtime();
        // The selection and albums are saved under fixed keys before leaving the screen, so the
        // next screen can read them back.
        SavedItemStore.saveSelectionList(this.activity.selectedImages, "SelectArrayList", this.activity.getApplicationContext());
        SavedItemStore.saveAlbumList(this.activity.albums, "GalleryList", this.activity.getApplicationContext());
        // When adFlag is "0", clickCount goes back to 0 on each click and then rises to 1 at the
        // end. Every click then sees an even count and may show an ad.
        if (ViewSelectImageActivity.adFlag.equalsIgnoreCase("0")) {
            ViewSelectImageActivity.clickCount = 0;
        }
        // Interstitial is only attempted on every other click
        if (ViewSelectImageActivity.clickCount % 2 == 0) {
            try {
                // An id of "11" turns full-screen ads off for this screen, even when an ad is
                // already cached.
                if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenViewImageAdId.equalsIgnoreCase("11")) {
                    // isAdDisabled stays true while the interstitial is up, and each exit path of
                    // the callback sets it back to false.
                    MyApplication.isAdDisabled = true;
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.isAdDisabled = false;
                            AdManager.interstitialAd = null;
                            AdManager.loadAd(EditVideoClickListener.this.activity.getApplicationContext());
                            Intent intent = new Intent(EditVideoClickListener.this.activity, EditVideoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            EditVideoClickListener.this.activity.startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The cached ad is cleared once it shows, so it is never shown twice.
                            // The dismiss handler then only has to load a new one.
                            AdManager.interstitialAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.isAdDisabled = false;
                            // Only an ad that was actually dismissed counts toward maxShowCount.
                            AdManager.adShowCount++;
                            AdManager.loadAd(EditVideoClickListener.this.activity.getApplicationContext());
                            Intent intent = new Intent(EditVideoClickListener.this.activity, EditVideoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            EditVideoClickListener.this.activity.startActivity(intent);
                        }
                    });
                    // Inside the window the cap decides. For example, if intervalMillis were
                    // 60000, the last window began 20 s ago and adShowCount equals maxShowCount,
                    // no ad shows and the editor opens directly. Once the window has passed, the
                    // else branch starts a new one.
                    if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                        if (AdManager.adShowCount < AdManager.maxShowCount) {
                            AdManager.interstitialAd.show(this.activity);
                        } else {
                            MyApplication.isAdDisabled = false;
                            AdManager.loadAd(this.activity.getApplicationContext());
                            Intent intent = new Intent(this.activity, EditVideoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            this.activity.startActivity(intent);
                        }
                    } else {
                        // A new window starts here: the counter resets and the start time becomes
                        // now.
                        AdManager.adShowCount = 0L;
                        AdManager.lastShownTime = SystemClock.elapsedRealtime();
                        AdManager.interstitialAd.show(this.activity);
                    }
                } else if (!SplashScreenActivity.fullscreenViewImageAdId.equalsIgnoreCase("11")) {
                    if (SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                        final ProgressDialog progressDialog = new ProgressDialog(this.activity);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        // The "Showing Ads..." dialog appears only when the same window check that
                        // onAdLoaded applies below would allow an ad.
                        if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) {
                                progressDialog.show();
                            }
                        } else {
                            progressDialog.show();
                        }
                        ViewSelectImageActivity viewSelectImageActivity = this.activity;
                        // The anonymous subclass overrides both load results. The dialog is
                        // captured as final so each result can close it.
                        InterstitialAd.load(viewSelectImageActivity, SplashScreenActivity.fullscreenViewImageAdId, AdRequestFactory.build(viewSelectImageActivity), new EditVideoAdLoadCallback(this) {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                AdManager.loadAd(EditVideoClickListener.this.activity.getApplicationContext());
                                Intent intent = new Intent(EditVideoClickListener.this.activity, EditVideoActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                EditVideoClickListener.this.activity.startActivity(intent);
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // After an ad loaded on demand, EditVideoAdCallback takes over the
                                // work that happens once it is dismissed or fails to show.
                                interstitialAd.setFullScreenContentCallback(new EditVideoAdCallback(this));
                                MyApplication.isAdDisabled = true;
                                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                                        interstitialAd.show(EditVideoClickListener.this.activity);
                                    } else {
                                        MyApplication.isAdDisabled = false;
                                        AdManager.loadAd(EditVideoClickListener.this.activity.getApplicationContext());
                                        Intent intent = new Intent(EditVideoClickListener.this.activity, EditVideoActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        EditVideoClickListener.this.activity.startActivity(intent);
                                    }
                                } else {
                                    AdManager.adShowCount = 0L;
                                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                    interstitialAd.show(EditVideoClickListener.this.activity);
                                }
                                // The dialog is closed after show() is called, or after the code
                                // has gone straight to the editor.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        AdManager.loadAd(this.activity.getApplicationContext());
                        Intent intent = new Intent(this.activity, EditVideoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        this.activity.startActivity(intent);
                    }
                } else {
                    // Ads are off for this screen, but loadAd still runs so an ad may be cached
                    // for other screens.
                    AdManager.loadAd(this.activity.getApplicationContext());
                    Intent intent = new Intent(this.activity, EditVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.activity.startActivity(intent);
                }
            } catch (Exception e) {
                AdManager.loadAd(this.activity.getApplicationContext());
                Intent intent = new Intent(this.activity, EditVideoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(intent);
            }
        } else {
            // On odd clicks the editor opens with no ad and no loadAd call.
            Intent intent2 = new Intent(this.activity, EditVideoActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent2);
        }
        // The count rises on every accepted click, whichever branch ran.
        ViewSelectImageActivity.clickCount++;
    }
}
