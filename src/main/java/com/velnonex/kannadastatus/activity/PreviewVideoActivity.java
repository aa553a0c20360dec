/*
 * Plays the file at "SavePath" in a VideoView and hands every control to a listener class that
 * receives this activity. Those listeners can use its public position, duration and path fields.
 * PreviewClickListener's int picks the action: 1 is play/pause, 0 is share. A native ad is
 * requested with the nativeIdPwVideo unit. Its container starts hidden, and PreviewAdListener and
 * NativeAdBinder, which both get this activity, handle the result.
 */
package com.velnonex.kannadastatus.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.R;

import app.ads.MediaPreparedListener;
import app.ads.NativeAdBinder;
import app.ads.PreviewAdListener;
import app.ads.PreviewBackListener;
import app.ads.PreviewClickListener;
import app.ads.PreviewDialogClickListener;
import app.consent.AdRequestFactory;
import app.databinding.VideoPlayerBinding;

/**
 * Plays the slideshow just made ("SavePath"): play/pause, seek, share, delete (the preview button
 * opens the delete dialog) and Back.
 */
public class PreviewVideoActivity extends AppCompatActivity {
    public static int defaultIndex = 0;
    public VideoPlayerBinding binding;
    public long currentPosition = 0;
    public long duration = 0;
    public long lastClickTime = 0;
    public String durationString;
    public String savePath;
    public AdLoader adLoader;
    public View adContainer;
    public NativeAdView nativeAdView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        savePath = getIntent().getStringExtra("SavePath");
        // The path is parsed as it is. MediaPreparedListener takes over once the video is
        // prepared.
        binding.videoView.setVideoURI(Uri.parse(savePath));
        binding.videoView.setOnPreparedListener(new MediaPreparedListener(this));
        binding.playPauseButton.setOnClickListener(new PreviewClickListener(this, 1));
        binding.shareButton.setOnClickListener(new PreviewClickListener(this, 0));
        binding.previewButton.setOnClickListener(new PreviewDialogClickListener(this));
        binding.backButton.setOnClickListener(new PreviewBackListener(this));
        adContainer = findViewById(R.id.flNativeAds);
        // Hidden before the request is made, so the space stays collapsed when no ad loads.
        adContainer.setVisibility(View.GONE);
        nativeAdView = ExitActivity.findAdView(this);
        // Unlike Home, no NativeAdOptions are set, so the loader's defaults apply.
        adLoader = new AdLoader.Builder(this, SplashScreenActivity.nativeIdPwVideo).withAdListener(new PreviewAdListener(this)).forNativeAd(new NativeAdBinder(this)).build();
        adLoader.loadAd(AdRequestFactory.build(this));
    }
}
