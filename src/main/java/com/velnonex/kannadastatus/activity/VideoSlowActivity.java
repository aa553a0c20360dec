/*
 * Plays a video and saves a sped-up or slowed copy, with or without its sound. onCreate builds the
 * output path once, from a timestamp. The radio group writes the chosen button's tag into speed.
 * Save and the two audio buttons go to SlowModeClickListener by action code. Back, from the key or
 * the on-screen button, goes through the nested InterstitialLoader.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;

import java.io.File;

import app.ads.AdManager;
import app.ads.CompletionDispatcher;
import app.ads.MediaPreparedListener;
import app.ads.SlowModeClickListener;
import app.consent.AdRequestFactory;
import app.databinding.ActivityVideoSlowBinding;
import app.storage.AppStorage;
import app.util.TimeFormatter;

/**
 * Slow / fast: plays the chosen video (extra "VideoPath"); a speed, with or without sound, and Save
 * (SlowModeClickListener) make the new video through SpeedChangeTask.
 */
public class VideoSlowActivity extends AppCompatActivity {
    public static String adStatus = "1";
    public static int saveCount;
    public ActivityVideoSlowBinding binding;
    public Context context;
    public ProgressDialog progressDialog;
    public boolean isPrepared;
    public String videoPath;
    /**
     * SlowModeClickListener hands these to SpeedChangeTask as its speed (negative slows down, e.g.
     * -2.0 is half speed), final duration and output path.
     */
    public float speed = 2.0f, finalDuration;
    public String outputPath;
    /**
     * Boxed, so the field can hold null. It starts TRUE, meaning the sound is kept.
     */
    public Boolean keepAudio = Boolean.TRUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoSlowBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        videoPath = getIntent().getStringExtra("VideoPath");
        // The output folder is VideoEditor under AppStorage.baseDir, not AppStorage.outputDir as
        // in the cutter, merge and reverse tools.
        File folder = new File(AppStorage.baseDir, "VideoEditor");
        folder.mkdirs();
        // The name is set once, when the screen opens, from TimeFormatter.timestamp().
        outputPath = folder.getPath() + File.separator + "SlowVideo_" + TimeFormatter.timestamp() + ".mp4";
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);
        binding.videoView.setOnPreparedListener(new MediaPreparedListener(this));
        binding.videoView.setOnCompletionListener(new CompletionDispatcher(this));
        binding.videoView.setVideoPath(videoPath);
        // Each radio button's tag must be a numeric string such as "-2.0". A missing tag throws
        // NullPointerException and a non-number throws NumberFormatException.
        binding.speedGroup.setOnCheckedChangeListener((group, id) -> speed = Float.parseFloat((String) group.findViewById(id).getTag()));
        // The on-screen back button runs the same ad path as the Back key.
        binding.backButton.setOnClickListener(v -> onBackPressed());
        // Action codes: 0 save, 1 with audio, 2 without audio.
        binding.saveButton.setOnClickListener(new SlowModeClickListener(this, 0));
        binding.withAudioButton.setOnClickListener(new SlowModeClickListener(this, 1));
        binding.withoutAudioButton.setOnClickListener(new SlowModeClickListener(this, 2));
    }

    /**
     * Rewinds the video without starting playback.
     */
    public void resetPlayback() {
        binding.videoView.seekTo(0);
    }

    /** Back shows the slow screen's back interstitial when one is set and loads, then closes. */
    @Override
    public void onBackPressed() {
        // An ad id equal to "11", ignoring case, closes the screen without loading an ad.
        if (SplashScreenActivity.fullscreenVidSlowBackAdId.equalsIgnoreCase("11")) {
            finish();
            return;
        }
        // The screen stays open until InterstitialLoader either shows the ad or finishes it.
        InterstitialAd.load(this, SplashScreenActivity.fullscreenVidSlowBackAdId, AdRequestFactory.build(this), new InterstitialLoader(this));
    }

    /**
     * On load it shows the ad over the slow screen; on failure it starts a new load and closes the
     * screen.
     */
    public static class InterstitialLoader extends InterstitialAdLoadCallback {
        public final VideoSlowActivity activity;

        public InterstitialLoader(VideoSlowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The app-wide MyApplication.isAdDisabled flag is raised before the ad shows;
            // SlowAdCallback reaches the screen through this loader.
            MyApplication.isAdDisabled = true;
            ad.setFullScreenContentCallback(new SlowAdCallback(this));
            ad.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // The next load uses the application context, because finish() closes the screen right
            // after.
            AdManager.loadAd(activity.getApplicationContext());
            activity.finish();
        }
    }
}
