/*
 * Shows a video's first frame, lets the user turn the preview, and saves the video turned to
 * match. onCreate reads the frame with MediaMetadataRetriever. The four buttons share
 * VideoRotateClickListener through action codes, and inputPath and rotation are public so that
 * listener class can reach them. Back goes through the nested InterstitialLoader before the screen
 * closes.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;

import app.ads.AdManager;
import app.ads.VideoRotateClickListener;
import app.consent.AdRequestFactory;
import app.databinding.ActivityVideoRotateBinding;

/**
 * Rotate: a frame of the chosen video (extra "VideoPath") turned by 90° steps; Save makes the
 * video turned the same way (VideoRotateClickListener).
 */
public class VideoRotateActivity extends AppCompatActivity {
    public static final String TAG = "VideoRotateActivity";
    public static String adStatus = "1";
    public static int saveCount;
    public ActivityVideoRotateBinding binding;
    public Context context;
    public ProgressDialog progressDialog;
    public String inputPath;
    /**
     * Holds the float default 0 until something changes it.
     */
    public float rotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoRotateBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        inputPath = getIntent().getStringExtra("VideoPath");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource throws IllegalArgumentException for a path it cannot open, and that
        // exception ends onCreate.
        retriever.setDataSource(inputPath);
        // getFrameAtTime(0) returns a frame at or near the start (by default the closest sync
        // frame), or null if no frame can be taken.
        binding.rotateImage.setImageBitmap(retriever.getFrameAtTime(0));
        // Action codes: 0 back, 1 left button, 2 right button, 3 save.
        binding.backButton.setOnClickListener(new VideoRotateClickListener(this, 0));
        binding.leftButton.setOnClickListener(new VideoRotateClickListener(this, 1));
        binding.rightButton.setOnClickListener(new VideoRotateClickListener(this, 2));
        binding.saveButton.setOnClickListener(new VideoRotateClickListener(this, 3));
    }

    /** Back shows the rotate screen's back interstitial when one is set and loads, then closes. */
    @Override
    public void onBackPressed() {
        // An ad id equal to "11", ignoring case, closes the screen without loading an ad.
        if (SplashScreenActivity.fullscreenVidRotateBackAdId.equalsIgnoreCase("11")) {
            finish();
            return;
        }
        // The screen stays open until InterstitialLoader either shows the ad or finishes it.
        InterstitialAd.load(this, SplashScreenActivity.fullscreenVidRotateBackAdId, AdRequestFactory.build(this), new InterstitialLoader(this));
    }

    /**
     * On load it shows the ad over the rotate screen; on failure it starts a new load and closes
     * the screen.
     */
    public static class InterstitialLoader extends InterstitialAdLoadCallback {
        public final VideoRotateActivity activity;

        public InterstitialLoader(VideoRotateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The app-wide MyApplication.isAdDisabled flag is raised before the ad shows;
            // RotateAdCallback reaches the screen through this loader.
            MyApplication.isAdDisabled = true;
            ad.setFullScreenContentCallback(new RotateAdCallback(this));
            ad.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // The next load uses the application context, because the screen is finished right
            // after.
            AdManager.loadAd(activity.getApplicationContext());
            activity.finish();
        }
    }
}
