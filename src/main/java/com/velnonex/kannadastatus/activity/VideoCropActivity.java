/*
 * Shows a video's first frame in a crop view and crops the video to the window picked there.
 * onCreate writes that frame to a temp JPEG and displays the returned bitmap. When the view
 * reports a finished crop, VideoCropListener.onSuccess runs with this screen. The crop fields and
 * progressDialog are public so such helper classes can reach them.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

import app.ads.CropClickListener;
import app.ads.VideoCropListener;
import app.consent.AdRequestFactory;
import app.databinding.ActivityVideoCropBinding;
import app.util.MediaUtils;

/**
 * Crop: a frame of the chosen video (extra "VideoPath") in the crop view; Crop
 * (CropClickListener) crops the video to the chosen window (VideoCropListener).
 */
public class VideoCropActivity extends AppCompatActivity {
    public static String adStatus = "1";
    public static int saveCount;
    public ActivityVideoCropBinding binding;
    public Context context;
    public ProgressDialog progressDialog;
    /** framePath: the frame as a JPEG, removed once the cropped video is made. */
    public String videoPath, framePath;
    public int cropWidth, cropHeight, cropLeft, cropRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCropBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The context field lets the helper classes, which receive this screen, reach it as a
        // Context.
        context = this;
        videoPath = getIntent().getStringExtra("VideoPath");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);
        // The file name is fixed, so every crop session uses the same path in the temp directory.
        framePath = new File(MediaUtils.getTempDirectory(this), "crop_frame.jpg").getPath();
        Bitmap frame = MediaUtils.saveFirstFrame(videoPath, new File(framePath));
        binding.cropView.setImageBitmap(frame);
        // The view and result arguments are not passed on; VideoCropListener gets only this
        // screen.
        binding.cropView.setOnCropImageCompleteListener((view, result) -> new VideoCropListener(this).onSuccess());
        // The shared CropClickListener takes action 0 for Back and 1 for Save.
        binding.backButton.setOnClickListener(new CropClickListener(this, 0));
        binding.saveButton.setOnClickListener(new CropClickListener(this, 1));
    }

    /** Back shows the crop screen's back interstitial when one is set and loads, then closes. */
    @Override
    public void onBackPressed() {
        // An ad id equal to "11", ignoring case, closes the screen without loading an ad.
        if (SplashScreenActivity.fullscreenVidCropBackAdId.equalsIgnoreCase("11")) {
            finish();
            return;
        }
        // The screen stays open until VideoCropAdHost shows the ad or finishes the screen; each
        // Back press starts a new load.
        InterstitialAd.load(this, SplashScreenActivity.fullscreenVidCropBackAdId, AdRequestFactory.build(this), new VideoCropAdHost(this));
    }
}
