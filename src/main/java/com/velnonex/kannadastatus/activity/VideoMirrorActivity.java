/*
 * Previews mirror styles on a video's first frame and saves the video in the picked style.
 * onCreate saves that frame as a JPEG and shows it. A horizontal list of seven style tiles reports
 * picks back through MirrorAdapter.MirrorListener, which this screen implements. MirrorPreview
 * carries a handle to the screen for the preview helpers, and the nested InterstitialLoader runs
 * the back interstitial.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;

import java.io.File;

import app.adapter.MirrorAdapter;
import app.ads.AdManager;
import app.ads.MirrorVideoClickListener;
import app.consent.AdRequestFactory;
import app.databinding.ActivityVideoMirrorBinding;
import app.util.MediaUtils;

/**
 * Mirror: a frame of the chosen video (extra "VideoPath") previews the style picked in the list
 * (0 = as it is, 1 to 6 the mirror layouts); Save makes the video in that style.
 */
public class VideoMirrorActivity extends AppCompatActivity implements MirrorAdapter.MirrorListener {
    public static String adStatus = "1";
    public static int saveCount;
    public ActivityVideoMirrorBinding binding;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Built by the field initializer, before onCreate runs, so it holds the screen before the
     * views and paths are set.
     */
    public MirrorPreview mirrorPreview = new MirrorPreview(this);
    public String videoPath, tempPath;
    /** The frame as it is and the frame in the picked style. */
    public Bitmap originalBitmap, mirrorBitmap;
    /** The frame as a JPEG (tempPath), the input of the style previews. */
    public File frameFile;
    public int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoMirrorBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        videoPath = getIntent().getStringExtra("VideoPath");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);
        // The file name is fixed, so every mirror session uses the same path in the temp
        // directory.
        frameFile = new File(MediaUtils.getTempDirectory(this), "mirror_frame.jpg");
        tempPath = frameFile.getPath();
        // The returned bitmap is the preview shown before any style is picked.
        originalBitmap = MediaUtils.saveFirstFrame(videoPath, frameFile);
        binding.previewImage.setImageBitmap(originalBitmap);
        // One tile per adapter position: the frame as it is, then the six mirror styles.
        Integer[] styles = {R.drawable.tools_mirror_mode, R.drawable.tools_mirror_mode_top, R.drawable.tools_mirror_mode_bottom,
                R.drawable.tools_mirror_mode_left, R.drawable.tools_mirror_mode_right, R.drawable.tools_mirror_mode_grid_a, R.drawable.tools_mirror_mode_grid_b};
        binding.mirrorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The last argument is this screen, acting as the MirrorListener that receives the picks.
        binding.mirrorList.setAdapter(new MirrorAdapter(this, styles, this));
        // Action 0 is Back and 1 is Save on the shared MirrorVideoClickListener.
        binding.backButton.setOnClickListener(new MirrorVideoClickListener(this, 0));
        binding.saveButton.setOnClickListener(new MirrorVideoClickListener(this, 1));
    }

    /** Back shows the mirror screen's back interstitial when one is set and loads, then closes. */
    @Override
    public void onBackPressed() {
        // An ad id equal to "11", ignoring case, closes the screen without loading an ad.
        if (SplashScreenActivity.fullscreenVidMirrorBackAdId.equalsIgnoreCase("11")) {
            finish();
            return;
        }
        // The screen stays open while the ad loads; InterstitialLoader then shows the ad or
        // finishes the screen.
        InterstitialAd.load(this, SplashScreenActivity.fullscreenVidMirrorBackAdId, AdRequestFactory.build(this), new InterstitialLoader(this));
    }

    /** Holds the screen for the preview steps (MirrorTaskListener, BitmapSetter). */
    public static class MirrorPreview {
        public final VideoMirrorActivity activity;

        public MirrorPreview(VideoMirrorActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * On load it shows the ad over the mirror screen; on failure it starts a new load and closes
     * the screen.
     */
    public static class InterstitialLoader extends InterstitialAdLoadCallback {
        public final VideoMirrorActivity activity;

        public InterstitialLoader(VideoMirrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The app-wide MyApplication.isAdDisabled flag is raised before the ad shows;
            // MirrorAdCallback gets this loader and, through it, the screen.
            MyApplication.isAdDisabled = true;
            ad.setFullScreenContentCallback(new MirrorAdCallback(this));
            ad.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // The new load uses the application context, which outlives the screen that finish()
            // closes next.
            AdManager.loadAd(activity.getApplicationContext());
            activity.finish();
        }
    }
}
