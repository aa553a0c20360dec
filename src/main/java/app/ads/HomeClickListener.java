/*
 * Home-screen click handler that, once storage permission is granted, moves on through
 * HomeActivity.openNextScreen with code 101 and shows an interstitial first on every other
 * accepted click. It prefers the ad cached in AdManager.interstitialAd. When that slot is empty
 * and adsLoadingFlag is "1", it loads an ad on demand behind a progress dialog. All paths share
 * the pacing state in AdManager: lastShownTime, intervalMillis, adShowCount and maxShowCount.
 */
package app.ads;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

import app.consent.AdRequestFactory;
import app.util.PermissionUtils;

public class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Reset before the debounce check, so even a click that is then ignored clears
        // ViewVideoActivity.backPressCount.
        ViewVideoActivity.backPressCount = 0;
        // Debounce: a click less than 1000 ms after the last accepted one is dropped. For clicks
        // at 5000 and 5600 ms, 600 < 1000, so the second does nothing; lastClickTime moves only on
        // accepted clicks.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
            return;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        if (PermissionUtils.hasStoragePermission(activity)) {
            // An adFrequencyFlag of "0" pins clickCount to 0, so every click takes the ad branch.
            if (HomeActivity.adFrequencyFlag.equalsIgnoreCase("0")) {

                HomeActivity.clickCount = 0;
            }
            // Even counts take the ad path and odd counts go straight on: clickCount 0 shows an
            // ad, 1 skips, 2 shows again, because the count rises after either branch.
            if (HomeActivity.clickCount % 2 == 0) {
                try {
                    // An ad id equal to "11" turns the ad off here and in the load-on-demand
                    // branch, sending the click to the final else.
                    if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenHomeMusicVideoAdId.equalsIgnoreCase("11")) {
                        // Stays true while the ad is up; the dismiss and failure callbacks set it
                        // back to false.
                        MyApplication.isAdDisabled = true;

                        AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.isAdDisabled = false;
                                AdManager.adShowCount += 1L;
                                AdManager.loadAd(
                                        activity.getApplicationContext());
                                HomeActivity.openNextScreen(activity,
                                        101);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.isAdDisabled = false;
                                // Emptying the slot makes the next even click take the
                                // load-on-demand branch instead of retrying this ad.
                                AdManager.interstitialAd = null;

                                AdManager.loadAd(
                                        activity.getApplicationContext());
                                HomeActivity.openNextScreen(activity,
                                        101);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the slot once the ad is on screen keeps a later click
                                // from showing the same ad object.
                                AdManager.interstitialAd = null;
                            }
                        });
                        // Pacing: inside the interval the ad shows only while adShowCount is under
                        // maxShowCount; once the interval has passed, a new window starts with the
                        // count at 0. Say intervalMillis were 60000 and maxShowCount 3. Twenty
                        // seconds into a window with 3 ads counted, 3 < 3 fails and the click goes
                        // straight on. Seventy seconds in, the window resets and the ad shows, and
                        // the dismiss callback counts it as 1.
                        if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount <AdManager.maxShowCount) {

                                AdManager.interstitialAd.show(activity);
                            } else {
                                AdManager.loadAd(
                                        activity.getApplicationContext());
                                HomeActivity.openNextScreen(activity,
                                        101);

                            }
                        } else {
                            AdManager.adShowCount = 0;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();
                            AdManager.interstitialAd.show(activity);
                        }
                    } else if (!SplashScreenActivity.fullscreenHomeMusicVideoAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingFlag.equalsIgnoreCase("1")) {
                        // With setCancelable(false), back cannot close the dialog; only the
                        // dismiss calls in the load callbacks remove it.
                        ProgressDialog progressDialog = new ProgressDialog(activity);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        // The dialog is shown only when the pacing check would let the ad through,
                        // so a capped click loads without a dialog and then goes straight on in
                        // onAdLoaded.
                        if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount <AdManager.maxShowCount) {
                                progressDialog.show();
                            }
                        } else {
                            progressDialog.show();

                        }
                        InterstitialAd.load(activity, SplashScreenActivity.fullscreenHomeMusicVideoAdId, AdRequestFactory.build(activity), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadError) {
                                // isShowing covers the capped case where the dialog was never
                                // shown.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                AdManager.loadAd(
                                        activity.getApplicationContext());
                                HomeActivity.openNextScreen(activity,
                                        101);

                            }

                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The freshly loaded ad is not stored in AdManager.interstitialAd;
                                // its full-screen events go to HomeMusicVideoAdCallback, which is
                                // handed this listener.
                                interstitialAd.setFullScreenContentCallback(new HomeMusicVideoAdCallback(HomeClickListener.this));

                                MyApplication.isAdDisabled = true;
                                if (SystemClock.elapsedRealtime() - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount <AdManager.maxShowCount) {

                                        interstitialAd.show(activity);
                                    } else {
                                        AdManager.loadAd(
                                                activity.getApplicationContext());
                                        HomeActivity.openNextScreen(activity,
                                                101);

                                    }
                                } else {
                                    AdManager.adShowCount = 0;
                                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                    interstitialAd.show(activity);
                                }
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }
                        });

                    } else {
                        AdManager.loadAd(
                                activity.getApplicationContext());
                        HomeActivity.openNextScreen(activity,
                                101);

                    }

                } catch (Exception e) {
                    // Only exceptions thrown while onClick runs land here; anything going wrong
                    // inside the asynchronous ad callbacks happens later, outside this try.
                    AdManager.loadAd(
                            activity.getApplicationContext());
                    HomeActivity.openNextScreen(activity,
                            101);

                }


            } else {
                HomeActivity.openNextScreen(activity,
                        101);

            }
            // Counted after the ad or no-ad branch, whatever its outcome, so the alternation holds
            // even when the ad failed.
            HomeActivity.clickCount++;
        } else {
            // Without storage permission, the click only asks for it with request code 202, and
            // clickCount is left unchanged.
            PermissionUtils.requestStoragePermission(
                    activity,
                    202);
        }
    }
}
