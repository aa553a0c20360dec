/*
 * Plays a saved video from the "SavePath" extra with the same layout, sizing and ad placements as
 * ViewVideoActivity, but with its own listeners and native ad unit. Back navigation just pauses
 * and finishes, with no interstitial and no use of AdManager's pacing state. onCreate sets the
 * source and wires the buttons. onResume restores a recorded playback position, requests a native
 * ad and, in a restricted region, replaces the adaptive banner.
 */
package com.velnonex.kannadastatus.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.consent.AdRequestFactory;
import app.ads.DisplayUtils;
import app.ads.NativeAdOptionsFactory;
import app.ads.ViewVideoToolPlayPauseListener;
import app.ads.ViewVideoToolShareListener;
import app.ads.VideoToolAdListener;
import app.ads.ViewToolClickListener;
import app.ads.ViewVideoBackListener;
import app.ads.ViewVideoNativeAdListener;
import app.ads.ViewVideoPreparedListener;
import app.databinding.VideoPlayerBinding;
import app.util.ScreenUtils;
import app.util.TimeFormatter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

public class ViewVideoToolActivity extends AppCompatActivity {
    public AdView bannerAdView;
    public FrameLayout bannerContainer;
    public VideoPlayerBinding binding;
    public FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;
    public AdLoader adLoader;
    public String durationLabel;

    // Initialize variables
    public long currentPosition = 0;
    public long duration = 0;
    public long lastTimestamp = 0;
    public String savePath;

    public ViewVideoToolActivity() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
       // Pauses a playing video and shows the play icon before leaving.
       if (binding.videoView.isPlaying()) {
            binding.playPauseButton.setImageResource(R.drawable.playbtn);
            binding.videoView.pause();
        }
            // Always finishes, with no back-press counting or interstitial here.
            finish();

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
        // The extra is the only video source.
        this.savePath = getIntent().getStringExtra("SavePath");
        try {
            this.binding.videoView.setVideoURI(Uri.parse(this.savePath));
            this.binding.videoView.requestFocus();
            this.binding.videoView.setOnPreparedListener(new ViewVideoPreparedListener(this));
        } catch (Exception ex) {
            // If setting the source throws, the error is printed and the screen stays open without
            // a playable video.
            ex.printStackTrace();
        }
        this.binding.playPauseButton.setOnClickListener(new ViewVideoToolPlayPauseListener(this));
        this.binding.shareButton.setOnClickListener(new ViewVideoToolShareListener(this));
        this.binding.previewButton.setOnClickListener(new ViewToolClickListener(this));
        this.binding.backButton.setOnClickListener(new ViewVideoBackListener(this));
        this.nativeAdContainer = findViewById(R.id.flNativeAds);
        // The native ad container starts hidden. The colour strings that follow must be parseable
        // by Color.parseColor.
        this.nativeAdContainer.setVisibility(View.GONE);
        this.nativeAdContainer.setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBgColor));
        this.binding.accentView.setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));
    }

    @Override
    public void onResume() {
        // Restoration needs both a non-zero position and a non-zero duration. Both are in
        // milliseconds, since VideoView.seekTo takes milliseconds.
        if (!(currentPosition == 0 || duration == 0)) {
            binding.currentTimeText.setText(TimeFormatter.formatTime(currentPosition));
            binding.durationText.setText(TimeFormatter.formatTime(duration));
            binding.seekBar.setProgress((int) currentPosition);
            binding.videoView.seekTo((int) currentPosition);
        }
        super.onResume();
        this.nativeAdView = findViewById(R.id.ad_view);
        this.nativeAdView.setHeadlineView(this.nativeAdView.findViewById(R.id.ad_headline));
        this.nativeAdView.setBodyView(this.nativeAdView.findViewById(R.id.ad_body));
        this.nativeAdView.setCallToActionView(this.nativeAdView.findViewById(R.id.ad_call_to_action));
        this.nativeAdView.setIconView(this.nativeAdView.findViewById(R.id.ad_icon));
        this.nativeAdView.setStarRatingView(this.nativeAdView.findViewById(R.id.ad_stars));
        this.nativeAdView.setAdvertiserView(this.nativeAdView.findViewById(R.id.ad_advertiser));
        NativeAdOptions adOptions = NativeAdOptionsFactory.buildNativeAdOptions(new VideoOptions.Builder().setStartMuted(false).build());
        // Uses the nativeIdViewVdoTool unit, and a fresh loader and request are made on every
        // resume.
        this.adLoader = new AdLoader.Builder(this, SplashScreenActivity.nativeIdViewVdoTool).withAdListener(new VideoToolAdListener(this)).withNativeAdOptions(adOptions).forNativeAd(new ViewVideoNativeAdListener(this)).build();
        this.adLoader.loadAd(AdRequestFactory.build(this));
        if (SplashScreenActivity.restrictedRegion) {
            this.bannerContainer = findViewById(R.id.ad_view_container2);
            // Clearing the container before adding the new AdView keeps repeated resumes from
            // stacking banners.
            this.bannerContainer.removeAllViews();
            this.bannerAdView = new AdView(this);
            this.bannerAdView.setAdUnitId(SplashScreenActivity.bannerGalleryPreExtAdId);
            this.bannerContainer.addView(this.bannerAdView);
            DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            // The width passed is the screen width in dp: widthPixels divided by density.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            this.bannerAdView.setAdSize(adSize);
            findViewById(R.id.layADs2).getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
            this.bannerAdView.loadAd(AdRequestFactory.build(this));
        }
    }
}
