/*
 * Builds the home screen and hands each entry's tap to a listener class that takes this activity.
 * Those listeners read and change the shared static counters and lastClickTime. A tap that needed
 * storage access comes back through onRequestPermissionsResult and is replayed on the same view.
 * Music video and the cutter both open VideoFolderActivity for a result, and onActivityResult
 * sends the returned path on to the matching tool. A native ad with muted video is requested once
 * in onCreate. The ad's view comes from ExitActivity.findAdView, and the handlers that fill it
 * receive this activity.
 */
package com.velnonex.kannadastatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.HomeAdListener;
import app.ads.HomeClickListener;
import app.ads.HomeGalleryClickListener;
import app.ads.HomeNavClickListener;
import app.ads.NativeAdLoadedHandler;
import app.ads.NativeAdOptionsFactory;
import app.ads.ShowAdClickListener;
import app.consent.AdRequestFactory;
import app.util.PermissionUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;

/**
 * Home: photo slideshow, video tools, music video, video cutter and gallery, each behind its
 * listener (storage permission, the "ad on even count" rule, an interstitial), a native ad, the
 * privacy policy; Back asks to exit.
 */
public class HomeActivity extends AppCompatActivity {
    /** The home ad flag ("homeAdFlagOnline" in the settings): "0" makes every entry try an ad. */
    public static String adFrequencyFlag = "1";
    /** Counts the entries' accepted taps; an ad is tried on even counts. */
    public static int clickCount = 0;
    public static int splashAdShown = 0;
    /**
     * Static, so a value stored here is shared by every HomeActivity instance and outlives any one
     * of them.
     */
    public static NativeAd nativeAd;

    public long lastClickTime = 0;
    public AdLoader adLoader;
    public View nativeAdContainer;
    public NativeAdView nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Both navigation entries share one listener class, and the int tells them apart: 0 is the
        // slideshow, 1 is video tools.
        findViewById(R.id.home_slideshow).setOnClickListener(new HomeNavClickListener(this, 0));
        findViewById(R.id.home_video_tools).setOnClickListener(new HomeNavClickListener(this, 1));
        findViewById(R.id.home_music_video).setOnClickListener(new HomeClickListener(this));
        findViewById(R.id.home_video_cutter).setOnClickListener(new ShowAdClickListener(this));
        findViewById(R.id.home_gallery).setOnClickListener(new HomeGalleryClickListener(this));
        // Privacy opens straight away, with no listener class, so it gets no permission check and
        // no ad step.
        findViewById(R.id.home_privacy).setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));

        nativeAdContainer = findViewById(R.id.home_native_container);
        nativeAdView = ExitActivity.findAdView(this);
        // The ad unit id is read from SplashScreenActivity's static field. The loader has to be
        // fully built before the loadAd call below.
        adLoader = new AdLoader.Builder(this, SplashScreenActivity.nativeIdHome)
                .forNativeAd(new NativeAdLoadedHandler(this))
                .withAdListener(new HomeAdListener(this))
                .withNativeAdOptions(NativeAdOptionsFactory.buildNativeAdOptions(new VideoOptions.Builder().setStartMuted(true).build()))
                .build();
        // The result arrives later, on NativeAdLoadedHandler when an ad loads or on HomeAdListener
        // otherwise. onCreate does not wait for it.
        adLoader.loadAd(AdRequestFactory.build(this));
    }

    /** Music video (request 101): the video picker, then the audio merge tool. */
    public static void openNextScreen(HomeActivity activity, int requestCode) {
        // Any flag value other than "1", compared without case, disables ads: "0" sets
        // isAdDisabled to true, while "1" or "1 " trimmed-equal sets false. It is set before the
        // picker starts, so it is already in effect while the picker runs.
        MyApplication.isAdDisabled = !SplashScreenActivity.musicAudioAppOpenFlag.equalsIgnoreCase("1");
        activity.startActivityForResult(new Intent(activity, VideoFolderActivity.class), requestCode);
    }

    /** Video cutter (request 102): the video picker, then the cutter. */
    public static void openScreen(HomeActivity activity, int requestCode) {
        // Same as openNextScreen except for which flag decides isAdDisabled.
        MyApplication.isAdDisabled = !SplashScreenActivity.videoCutterAppOpenFlag.equalsIgnoreCase("1");
        activity.startActivityForResult(new Intent(activity, VideoFolderActivity.class), requestCode);
    }

    /** Once storage access is granted, the entry that asked for it (201-204) carries on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The array order fixes the mapping: 201 slideshow, 202 music video, 203 cutter, 204
        // gallery. For example, 203 - 201 = 2 gives home_video_cutter. Video tools has no code
        // here, so it is never replayed.
        int[] entries = {R.id.home_slideshow, R.id.home_music_video, R.id.home_video_cutter, R.id.home_gallery};
        // If permission is still denied, or the code is outside 201 to 204, nothing happens and
        // the tap is simply dropped.
        if (requestCode >= 201 && requestCode <= 204 && PermissionUtils.hasStoragePermission(this)) {
            // Cleared before the replay so that the replayed tap does not carry the timestamp of
            // the tap that asked for permission.
            lastClickTime = 0;
            findViewById(entries[requestCode - 201]).performClick();
        }
    }

    /** The video picked for music video (101) or the cutter (102) goes to that tool. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result other than RESULT_OK) and any other request code are
        // ignored.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            // Only 101 and 102 get this far, so anything that is not 101 goes to the cutter. The
            // path keeps the same "VideoPath" key.
            startActivity(new Intent(this, requestCode == 101 ? VideoAudioMergeActivity.class : VideoCutterActivity.class)
                    .putExtra("VideoPath", data.getStringExtra("VideoPath")));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes Home itself. The exit decision is left to ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
