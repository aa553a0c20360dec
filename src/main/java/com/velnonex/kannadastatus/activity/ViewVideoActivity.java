/*
 * Plays a saved video from the path passed in the "SavePath" extra and surrounds it with ads.
 * onCreate sizes the views, sets the video source and wires the buttons. onResume restores the
 * playback position, loads a native ad on each resume and, in a restricted region, an adaptive
 * banner. Leaving the screen goes through onBackPressed, which may show an interstitial first. It
 * uses the cached AdManager.interstitialAd or loads one on demand behind a progress dialog. It
 * shares AdManager's static pacing state (lastShownTime, adShowCount, intervalMillis,
 * maxShowCount) with the ad callbacks, and every branch finishes the activity.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.consent.AdRequestFactory;
import app.ads.AdManager;
import app.ads.BackClickListener;
import app.ads.DisplayUtils;
import app.ads.NativeAdLoadedListener;
import app.ads.NativeAdOptionsFactory;
import app.ads.PlayPauseClickListener;
import app.ads.ShareVideoClickListener;
import app.ads.ShowPreviewDialogListener;
import app.ads.VideoPreparedListener;
import app.ads.ViewVideoAdListener;
import app.databinding.VideoPlayerBinding;
import app.util.ScreenUtils;
import app.util.TimeFormatter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

public class ViewVideoActivity extends AppCompatActivity {
    public AdView bannerAdView;
    public FrameLayout bannerContainer;
    public VideoPlayerBinding binding;
    public FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;
    public AdLoader adLoader;
    public String durationLabel;

    /**
     * Static, so the count carries across instances of this screen. Only its parity is used: even
     * means try an ad.
     */
    public static int backPressCount = 0;
    /**
     * Any value other than "0" (case ignored) keeps the every-other-press pattern.
     */
    public static String backAdMode = "1";

    // Initialize variables
    public long currentPosition = 0;
    public long duration = 0;
    public long lastTimestamp = 0;
    public String savePath;

    public ViewVideoActivity() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Pauses first and shows the play icon, so playback stops whether or not an ad follows.
        if (binding.videoView.isPlaying()) {
            binding.playPauseButton.setImageResource(R.drawable.playbtn);
            binding.videoView.pause();
        }
        // An interstitial is shown on every other back press; mode "0" shows it every time.
        if (backAdMode.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }
        // Example in the default mode: the first press sees count 0, tries an ad, and the count
        // becomes 1. The second press sees 1 and just finishes, and the count becomes 2.
        if (backPressCount % 2 == 0) {
            try {
                // The cached ad path runs only when an ad is cached and the back ad id is not
                // "11". When the id is "11", the final else branch finishes without an ad.
                if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenViewVdoBackAdId.equalsIgnoreCase("11")) {
                    InterstitialAd ad = AdManager.interstitialAd;
                    // Set before show and cleared again in every callback or skip branch below.
                    MyApplication.isAdDisabled = true;
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The cached ad is cleared as soon as it appears, so it is never shown
                            // twice. A failed show clears it too.
                            AdManager.interstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.isAdDisabled = false;
                            AdManager.interstitialAd = null;

                            AdManager.loadAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.isAdDisabled = false;
                            AdManager.adShowCount++;
                            AdManager.loadAd(getApplicationContext());
                            finish();
                        }
                    });
                    long currentTime = SystemClock.elapsedRealtime();
                    // Pacing: within intervalMillis of lastShownTime, ads are allowed only while
                    // adShowCount is below maxShowCount. Outside the window, the count resets and
                    // the window restarts now. Example with an interval of 60000 and a maximum of
                    // 2: a press 10 s after the last window start with the count at 2 skips the
                    // ad. A press 70 s after it resets the count to 0 and shows.
                    if (currentTime - AdManager.lastShownTime < AdManager.intervalMillis) {
                        if (AdManager.adShowCount < AdManager.maxShowCount) {
                            ad.show(this);
                        } else {
                            // The ad is skipped, so the flag set above must be cleared here or it
                            // would stay true.
                            MyApplication.isAdDisabled = false;
                            AdManager.loadAd(getApplicationContext());
                            finish();
                        }
                    } else {
                        AdManager.adShowCount = 0;
                        AdManager.lastShownTime = currentTime;
                        ad.show(this);
                    }
                } else if (!SplashScreenActivity.fullscreenViewVdoBackAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                    // The dialog can't be cancelled, so the user waits for the load result. Every
                    // callback path dismisses it if it is showing.
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    long currentTime = SystemClock.elapsedRealtime();
                    // The dialog is shown only when the same pacing check as in onAdLoaded would
                    // allow a show, so no dialog appears for an ad that would be skipped.
                    if (currentTime - AdManager.lastShownTime >= AdManager.intervalMillis) {
                        progressDialog.show();
                    } else if (AdManager.adShowCount < AdManager.maxShowCount) {
                        progressDialog.show();
                    }
                    // A fresh interstitial is loaded with the back ad id. Both outcomes end in
                    // finish(): directly on failure, or through ViewVideoAdCallback or the skip
                    // branch once loaded.
                    InterstitialAd.load(this, SplashScreenActivity.fullscreenViewVdoBackAdId, AdRequestFactory.build(this), new InterstitialLoader() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AdManager.loadAd(ViewVideoActivity.this.getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // Passes this loader, whose activity field gives ViewVideoAdCallback
                            // the screen to finish.
                            ad.setFullScreenContentCallback(new ViewVideoAdCallback(this));
                            MyApplication.isAdDisabled = true;
                            long currentTime = SystemClock.elapsedRealtime();
                            if (currentTime - AdManager.lastShownTime >= AdManager.intervalMillis) {
                                AdManager.adShowCount = 0;
                                AdManager.lastShownTime = currentTime;
                                ad.show(ViewVideoActivity.this);
                            } else if (AdManager.adShowCount < AdManager.maxShowCount) {
                                ad.show(ViewVideoActivity.this);
                            } else {
                                MyApplication.isAdDisabled = false;
                                AdManager.loadAd(getApplicationContext());
                                finish();
                            }
                            // Dismissed after show() returns; the ad appears as a separate
                            // full-screen activity.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // No cached ad and no on-demand path, so the screen closes without an ad.
                    AdManager.loadAd(ViewVideoActivity.this.getApplicationContext());
                    finish();
                }
            } catch (Exception ex) {
                // Any exception while preparing or showing the ad still closes the screen.
                AdManager.loadAd(getApplicationContext());
                finish();
            }
        } else {
            finish();
        }

        // Incremented after every press, including those that finished, which is what flips the
        // parity for the next press.
        backPressCount++;
    }

    /** The on-demand back interstitial's load callback; ViewVideoAdCallback closes the screen through it. */
    public abstract class InterstitialLoader extends InterstitialAdLoadCallback {
        /**
         * Lets callbacks built from this loader reach the enclosing screen without their own
         * reference.
         */
        public final ViewVideoActivity activity = ViewVideoActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = VideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        ScreenUtils.loadScreenSize(this);
        ScreenUtils.setViewSize(this.binding.topBar, 1080, 150, false);
        ScreenUtils.setViewSize(this.binding.backButton, 150, 150, false);
        ScreenUtils.setViewSize(this.binding.headerIcon, 80, 80, false);
        ScreenUtils.setViewSize(this.binding.headerSideView, 150, 150, false);
        ScreenUtils.setViewSize(this.binding.headerEndView, 150, 150, false);
        ScreenUtils.setViewSize(this.binding.previewButton, 80, 80, true);
        ScreenUtils.setViewSize(this.binding.shareButton, 80, 80, true);
        ScreenUtils.setViewSize(this.binding.videoFrame, 1080, 750, false);
        ScreenUtils.setViewSize(this.binding.controlsBar, 1080, 180, false);
        ScreenUtils.setViewSize(this.binding.playPauseButton, 120, 120, false);
        // The intent extra is the only video source. When it is absent, the parse below throws and
        // the catch handles it.
        this.savePath = getIntent().getStringExtra("SavePath");
        try {
            this.binding.videoView.setVideoURI(Uri.parse(this.savePath));
            this.binding.videoView.requestFocus();
            this.binding.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        } catch (Exception ex) {
            // A failure setting the source is only printed. The screen still opens, with no
            // playable video.
            ex.printStackTrace();
        }
        this.binding.playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        this.binding.shareButton.setOnClickListener(new ShareVideoClickListener(this));
        this.binding.previewButton.setOnClickListener(new ShowPreviewDialogListener(this));
        this.binding.backButton.setOnClickListener(new BackClickListener(this));
        this.nativeAdContainer = findViewById(R.id.flNativeAds);
        // The native ad container starts hidden.
        this.nativeAdContainer.setVisibility(View.GONE);
        // Both colour strings from SplashScreenActivity must be in a form Color.parseColor
        // accepts, such as "#RRGGBB".
        this.nativeAdContainer.setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBgColor));
        this.binding.accentView.setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));
    }

    @Override
    public void onResume() {
        // Restores only when both a position and a duration were recorded. A zero in either means
        // playback never progressed. Example: a currentPosition of 15000 is formatted for the
        // label, set on the seek bar and used to seek the video to 15 s.
        if (!(currentPosition == 0 || duration == 0)) {
            binding.currentTimeText.setText(TimeFormatter.formatTime(currentPosition));
            binding.durationText.setText(TimeFormatter.formatTime(duration));
            binding.seekBar.setProgress((int) currentPosition);
            binding.videoView.seekTo((int) currentPosition);
        }
        super.onResume();
        // The native view's parts are bound again on every resume before a new ad is requested.
        this.nativeAdView = findViewById(R.id.ad_view);
        this.nativeAdView.setHeadlineView(this.nativeAdView.findViewById(R.id.ad_headline));
        this.nativeAdView.setBodyView(this.nativeAdView.findViewById(R.id.ad_body));
        this.nativeAdView.setCallToActionView(this.nativeAdView.findViewById(R.id.ad_call_to_action));
        this.nativeAdView.setIconView(this.nativeAdView.findViewById(R.id.ad_icon));
        this.nativeAdView.setStarRatingView(this.nativeAdView.findViewById(R.id.ad_stars));
        this.nativeAdView.setAdvertiserView(this.nativeAdView.findViewById(R.id.ad_advertiser));
        // Video in native ads starts with sound on.
        NativeAdOptions adOptions = NativeAdOptionsFactory.buildNativeAdOptions(new VideoOptions.Builder().setStartMuted(false).build());
        // A new loader and ad request are made on each resume, using the nativeIdViewVdo unit.
        this.adLoader = new AdLoader.Builder(this, SplashScreenActivity.nativeIdViewVdo).withAdListener(new ViewVideoAdListener(this)).withNativeAdOptions(adOptions).forNativeAd(new NativeAdLoadedListener(this)).build();
        this.adLoader.loadAd(AdRequestFactory.build(this));
        // The banner is added only when SplashScreenActivity.restrictedRegion is true.
        if (SplashScreenActivity.restrictedRegion) {
            this.bannerContainer = findViewById(R.id.ad_view_container2);
            // The container is emptied first, so repeated resumes replace the banner instead of
            // stacking several AdViews.
            this.bannerContainer.removeAllViews();
            this.bannerAdView = new AdView(this);
            this.bannerAdView.setAdUnitId(SplashScreenActivity.bannerGalleryPreExtAdId);
            this.bannerContainer.addView(this.bannerAdView);
            DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());

            // The adaptive banner width is in dp: pixels divided by density. Example: 1080 px at
            // density 2.75 gives 392 dp.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            this.bannerAdView.setAdSize(adSize);
            // Sizes the holder layout to the banner's height, converted from dp to pixels, so the
            // banner fits exactly.
            findViewById(R.id.layADs2).getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
            this.bannerAdView.loadAd(AdRequestFactory.build(this));
        }
    }
}
