/*
 * Shows the splash screen, loads ad settings, then decides which ad, if any, to show before
 * opening HomeActivity. onCreate builds the layout and copies the saved "bdcPref" values into the
 * public static fields at the bottom, which other screens read. When online it starts an OkHttp
 * request whose callback gets this activity; when offline, or if the request can't be built, it
 * calls checkCountryAndConsent directly. That method sets country-based ad flags, may run a
 * consent prompt behind a blocking dialog, and then calls showSplashAdThenNext. From there a
 * countdown timer, an interstitial or a 3-second delay runs, and the paths written out here end in
 * openHomeScreen.
 */
package com.velnonex.kannadastatus.activity;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ads.AdManager;
import app.ads.ServiceTaskOwner;
import app.ads.SplashCountDownTimer;
import app.base.BaseActivity;
import app.databinding.ItemLayoutBinding;
import app.util.ScreenUtils;
import app.util.StringUtils;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;

import app.storage.AppStorage;

import app.consent.AdRequestFactory;
import app.consent.ConsentLoader;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Across this class the id "11" counts as "not configured": every id check here compares against
 * it before loading or showing an ad.
 */
public class SplashScreenActivity extends BaseActivity  {

    /**
     * Opened in onCreate from "bdcPref". Every read there has a default, so a missing key gives
     * the same value as the static initializer, except for the three native colours.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Static, so it outlives this activity. Only checkCountryAndConsent writes it: true when the
     * device country is in restrictedCountryCodes.
     */
    public static boolean restrictedRegion = false;
    public ItemLayoutBinding splashBinding;
    /**
     * Created each time checkCountryAndConsent runs, and used only when the consent prompt is
     * needed.
     */
    public AdRequestFactory consentManager;

    /**
     * Set to 0 at the start of showSplashAdThenNext, before any countdown begins.
     */
    public long secondsLeft;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and attachToRoot false, so the root view is returned as it
        // is and later given to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        ImageView gifView = ViewBindings.findChildViewById(view, R.id.gif);
        if (gifView == null) {
            // A missing child view stops startup here with the resource name in the message,
            // rather than failing later on a null binding field.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gif)));
        }
        ImageView logoView = ViewBindings.findChildViewById(view, R.id.logo);
        if (logoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.logo)));
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) view;
        splashBinding = new ItemLayoutBinding(root, gifView, logoView);
        setContentView(root);
        // Creates the app's storage folder and any missing parent folders. The boolean result is
        // ignored, so a folder that already exists is not an error.
        AppStorage.rootDir.mkdirs();

        Glide.with(SplashScreenActivity.this).load(R.drawable.s_gif).into(splashBinding.image1);

        ScreenUtils.loadScreenSize(this);
        ScreenUtils.setViewSize(splashBinding.image2, 811, 706, false);
        ScreenUtils.setViewSize(splashBinding.image1, 200, 200, false);

        // Firebase is initialized before FirebaseMessaging.getInstance is called. The completion
        // listener is empty, so whether the topic subscription works has no effect on the splash
        // flow.
        FirebaseApp.initializeApp(SplashScreenActivity.this);
        FirebaseMessaging.getInstance().subscribeToTopic("fire_samplemaker_photovideomaker")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });

        // Each getString falls back to its default when the key is absent. Ids fall back to "11"
        // and flags to "1", so a fresh install starts with no ad units configured.
        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        adsLoadingFlag = prefs.getString("ads_loading_flg", "1");
        adsLoadingActivityFlag = prefs.getString("ads_loading_flg_activity", "1");

        videoCutterAppOpenFlag = prefs.getString("video_cutter_appopenFlagOnline", "1");
        musicAudioAppOpenFlag = prefs.getString("musicaudio_appopenFlagOnline", "1");
        videoToolsAppOpenFlag = prefs.getString("videotools_appopenFlagOnline", "1");

        bannerMultiSelectAdId = prefs.getString("banner_multiSelect", "11");
        bannerViewImgAdId = prefs.getString("banner_viewImg", "11");
        bannerEditPhotoAdId = prefs.getString("banner_editPhoto", "11");
        bannerEditVidAdId = prefs.getString("banner_editVid", "11");
        bannerProgressExtAdId = prefs.getString("banner_progress_ext", "11");
        bannerSelectVideoAdId = prefs.getString("banner_selectVideo", "11");
        bannerMusicListAdId = prefs.getString("banner_musicList", "11");
        bannerGalleryAdId = prefs.getString("banner_gallery", "11");
        bannerVidToolsAdId = prefs.getString("banner_vidTools", "11");
        bannerVidReverseAdId = prefs.getString("banner_vidReverse", "11");
        bannerVidSlowAdId = prefs.getString("banner_vidslow", "11");
        bannerVidMirrorAdId = prefs.getString("banner_vidMirror", "11");
        bannerVidCropAdId = prefs.getString("banner_vidCrop", "11");
        bannerVidRotateAdId = prefs.getString("banner_vidRotate", "11");
        bannerVidToolCreAdId = prefs.getString("banner_vidToolCre", "11");
        bannerVideoFolderAdId = prefs.getString("banner_videoFolder", "11");
        bannerVideoToolsFolderAdId = prefs.getString("banner_videoToolsFolder", "11");

        bannerHomeExtAdId = prefs.getString("banner_home_ext", "11");
        bannerMultiSelectExtAdId = prefs.getString("banner_multiSelect_ext", "11");
        bannerEditSelectExtAdId = prefs.getString("banner_editSelect_ext", "11");
        bannerViewImgExtAdId = prefs.getString("banner_viewImg_ext", "11");
        bannerEditVidExtAdId = prefs.getString("banner_editVid_ext", "11");
        bannerEditPhotoExtAdId = prefs.getString("banner_editPhoto_ext", "11");
        bannerPreviewExtAdId = prefs.getString("banner_preview_ext", "11");
        bannerCutterExtAdId = prefs.getString("banner_cutter_ext", "11");
        bannerAudioMergeExtAdId = prefs.getString("banner_audioMarge_ext", "11");
        bannerMusicListExtAdId = prefs.getString("banner_musiclist_ext", "11");
        bannerGalleryExtAdId = prefs.getString("banner_gallery_ext", "11");
        bannerGalleryPreExtAdId = prefs.getString("banner_gallery_Pre_ext", "11");
        bannerVidReverseExtAdId = prefs.getString("banner_vidReverse_ext", "11");
        bannerVidSlowExtAdId = prefs.getString("banner_vidSlow_ext", "11");
        bannerVidMirrorExtAdId = prefs.getString("banner_vidMirror_ext", "11");
        bannerVidCropExtAdId = prefs.getString("banner_vidCrop_ext", "11");
        bannerVidRotateExtAdId = prefs.getString("banner_vidRotate_ext", "11");
        bannerVideoFolderExtAdId = prefs.getString("banner_videoFolder_ext", "11");
        bannerVideoToolsFolderExtAdId = prefs.getString("banner_videoToolsFolder_ext", "11");
        bannerVidToolsExtAdId = prefs.getString("banner_vidTools_ext", "11");

        fullscreenPreloadAdId = prefs.getString("fullscreen_preload", "11");
        fullscreenSplashAdId = prefs.getString("fullscreen_Splash", "11");
        fullscreenHomeAdId = prefs.getString("fullscreen_home", "11");
        fullscreenViewImageAdId = prefs.getString("fullscreen_viewImage", "11");
        fullscreenSelectSongAdId = prefs.getString("fullscreen_selectSong", "11");
        fullscreenEditImageAdId = prefs.getString("fullscreen_editImage", "11");
        fullscreenProgressAdId = prefs.getString("fullscreen_progress", "11");
        fullscreenVideoCutterAdId = prefs.getString("fullscreen_videoCutter", "11");
        fullscreenVideoAudioAdId = prefs.getString("fullscreen_videoAudio", "11");
        fullscreenVidReverseAdId = prefs.getString("fullscreen_vidReverse", "11");
        fullscreenVidReverseBackAdId = prefs.getString("fullscreen_vidReverse_back", "11");
        fullscreenVidSlowAdId = prefs.getString("fullscreen_vidSlow", "11");
        fullscreenVidSlowBackAdId = prefs.getString("fullscreen_vidSlow_back", "11");
        fullscreenVidMirrorAdId = prefs.getString("fullscreen_vidMirror", "11");
        fullscreenVidMirrorBackAdId = prefs.getString("fullscreen_vidMirror_back", "11");
        fullscreenVidCropAdId = prefs.getString("fullscreen_vidCrop", "11");
        fullscreenVidCropBackAdId = prefs.getString("fullscreen_vidCrop_back", "11");
        fullscreenVidRotateAdId = prefs.getString("fullscreen_vidRotate", "11");
        fullscreenVidRotateBackAdId = prefs.getString("fullscreen_vidRotate_back", "11");
        fullscreenVidToolCreAdId = prefs.getString("fullscreen_vidToolCre", "11");
        fullscreenVidToolCreBackAdId = prefs.getString("fullscreen_vidToolCre_back", "11");
        fullscreenViewImageBackAdId = prefs.getString("fullscreen_viewImage_back", "11");
        fullscreenViewVdoBackAdId = prefs.getString("fullscreen_viewVdo_back", "11");

        fullscreenHomeVideoCutterAdId = prefs.getString("fullscreen_home_videocutter", "11");
        fullscreenHomeMusicVideoAdId = prefs.getString("fullscreen_home_musicvideo", "11");

        nativeIdHome = prefs.getString("nativeid_home", "11");
        nativeIdProgress = prefs.getString("nativeid_progress", "11");
        nativeIdPwVideo = prefs.getString("nativeid_pwVideo", "11");
        nativeIdViewVdo = prefs.getString("nativeid_viewVdo", "11");
        nativeIdViewVdoTool = prefs.getString("nativeid_viewVdoTool", "11");
        nativeIdExit = prefs.getString("nativeid_exit", "11");
        // These colour defaults differ from the static initializers, so after onCreate the fields
        // hold "#4286F4", "#000000" and "#FFFFFF" unless the preferences store other values.
        nativeBtnColor = prefs.getString("nativeBtnColor", "#4286F4");
        nativeTextColor = prefs.getString("nativeTextColor", "#000000");
        nativeBgColor = prefs.getString("nativeBgColor", "#FFFFFF");

        appOpenAdId = prefs.getString("appopen", "11");
        appOpenSplashAdId = prefs.getString("appopenSplash", "11");
        publisherId = prefs.getString("pubid", "11");

        // The remote fetch is tried only when isNetworkConnected reports an active, connected
        // network.
        if (isNetworkConnected()) {
            try {
                OkHttpClient httpClient = new OkHttpClient();
                // Remote address = server_link string + package name + "V19.txt". For a package
                // "a.b" the request goes to server_link followed by "a.bV19.txt".
                String remoteConfigUrl = getResources().getString(R.string.server_link) + getPackageName() + "V19.txt";
                Request.Builder builder = new Request.Builder();
                builder.url(remoteConfigUrl);
                Request request = builder.build();
                Call fetcher = httpClient.newCall(request);

                // enqueue returns at once and runs the request on OkHttp's own threads. Its
                // response or failure goes to ServiceTaskOwner, which is given this activity.
                fetcher.enqueue(new ServiceTaskOwner(this));
            } catch (Exception ex) {
                // Reached only if building or enqueuing the request throws, so startup still moves
                // on without remote settings.
                checkCountryAndConsent();
            }
        }else {
            checkCountryAndConsent();
        }
    }

    /**
     * Entry point once country and consent handling is done; every path in it leads to a timer, an
     * interstitial or openHomeScreen.
     */
    public void showSplashAdThenNext() {
        secondsLeft = 0;

        // When no app-open ad is ready, the cached ad is cleared and isLoading is reset before
        // loadAd is called.
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.appOpenAd = null;
            ((MyApplication) getApplication()).appOpenAdManager.isLoading = false;
        }
        ((MyApplication) getApplication()).appOpenAdManager.loadAd(SplashScreenActivity.this);
        // Any exception in the choice below, such as a bad number in randomAdModulus, skips all
        // ads and opens the home screen.
        try{
            Random random = new Random();
            int randomNumber = random.nextInt(100);
            if(randomAdsEnabled.equalsIgnoreCase("1")){
                // randomAdModulus is parsed on every call. With "2", randomNumber (0 to 99) is divisible
                // for 50 of 100 values, so the countdown path runs about half the time. "0" or a
                // non-number throws inside the try and goes straight to openHomeScreen.
                if(randomNumber % Integer.parseInt(randomAdModulus) == 0 ){
                    // The countdown lasts adCountdownSeconds × 1000 ms and ticks every 1000 ms.
                    // With the default 50 that is 50000 ms and 50 ticks.
                    new SplashCountDownTimer(this, adCountdownSeconds * 1000L, 1000L, adCountdownSeconds).start();
                }else {
                    // Handler() binds to the calling thread's Looper. Here that is the main
                    // thread, so showInterstitialAd runs there after 3000 ms.
                    new Handler().postDelayed(() -> showInterstitialAd(), 3000);
                }
            }else {
                // With random mode off, the first configured choice wins: the app-open splash id,
                // then the interstitial splash id, then a plain 3-second delay with no ad.
                if(!appOpenSplashAdId.equalsIgnoreCase("11")){
                    new SplashCountDownTimer(this, adCountdownSeconds * 1000L, 1000L, adCountdownSeconds).start();
                }else if(!fullscreenSplashAdId.equalsIgnoreCase("11")){
                    showInterstitialAd();
                }else {
                    new Handler().postDelayed(() -> openHomeScreen(), 3000);
                }
            }
        }catch (Exception e){
            openHomeScreen();
        }
    }

    /**
     * Returns false when there is no active network. It reports connectivity only, not whether the
     * server can be reached.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Loads the splash interstitial in the background. A failed load, a thrown exception or an
     * unset id ("11") each fall back to openHomeScreen.
     */
    public final void showInterstitialAd() {
        try {
            if (!fullscreenSplashAdId.equalsIgnoreCase("11")) {
                InterstitialAd.load(SplashScreenActivity.this, fullscreenSplashAdId, AdRequestFactory.build(SplashScreenActivity.this), new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The full-screen callback gets this activity, so what happens after the
                        // ad is shown or dismissed is handled there.
                        interstitialAd.setFullScreenContentCallback(new SplashAdCallback(SplashScreenActivity.this));
                        // Set before the frequency check. Only the capped branch below resets it
                        // to false here.
                        MyApplication.isAdDisabled = true;
                        long timeOld = SystemClock.elapsedRealtime();
                        // Frequency window: within intervalMillis of lastShownTime, the ad shows
                        // only while adShowCount is below maxShowCount. For example, with a 60000
                        // ms interval and the last show 10000 ms ago, the cap applies. adShowCount
                        // is not incremented in this method.
                        if (timeOld - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) {
                                interstitialAd.show(SplashScreenActivity.this);
                            } else{
                                MyApplication.isAdDisabled = false;
                                openHomeScreen();
                            }
                        } else {
                            // Outside the window, the counter is reset and the window restarts
                            // from now before the ad is shown.
                            AdManager.adShowCount = 0;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();
                            interstitialAd.show(SplashScreenActivity.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load doesn't block startup; the app goes straight on to the
                        // home screen.
                        openHomeScreen();
                    }
                });
            } else {
                openHomeScreen();
            }
        } catch (Exception e) {
            openHomeScreen();
        }
    }

    public final void openHomeScreen() {
        // Preloads the next AdManager ad with the application context, so the load isn't tied to
        // this activity, which finishes right after.
        AdManager.loadAd(getApplicationContext());
        Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses HomeActivity if it is already on top of the task instead
        // of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from home doesn't return here.
        finish(); // Close SplashScreenActivity
    }

    /**
     * Works out a two-letter lower-case country code, applies three country lists to static ad
     * flags, and then starts consent or the splash ad flow.
     */
    public void checkCountryAndConsent() {
        // Country from the SIM, else from the network (not reliable on CDMA phones)
        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso = telephonyManager.getSimCountryIso();
            // The length check accepts only two-letter ISO codes. Lowercasing with Locale.US keeps
            // the result the same whatever the device language.
            if (simCountryIso != null && simCountryIso.length() == 2) {
                countryCode = simCountryIso.toLowerCase(Locale.US);
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    countryCode = networkCountryIso.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }

        // The list is compared to the lower-cased code with List.contains, so entries must be
        // two-letter lower-case codes to match. With the default empty string nothing matches.
        List<String> restrictedList = StringUtils.chunk(restrictedCountryCodes, 2);
        try {
            // If the lookup throws, the exception is swallowed and restrictedRegion keeps its
            // previous value. A null countryCode matches nothing here, so it gives false.
            if (restrictedList.contains(countryCode)) {
                restrictedRegion = true;
            } else {
                restrictedRegion = false;
            }
        } catch (Exception e) {
        }

        List<String> allowedList = StringUtils.chunk(allowedCountryCodes, 2);
        // A null country skips the allowed and blocked lists, so their overrides never apply when
        // the country is unknown.
        if (countryCode != null) {
            try {
                if (allowedList.contains(countryCode)) {
                    // A match sets the ad flag of 14 other screens to "0". Nothing here sets them
                    // back, so the change lasts while the process lives.
                    HomeActivity.adFrequencyFlag = "0";
                    ViewSelectImageActivity.adFlag = "0";
                    SelectSongActivity.selectSongAdFlagOnline = "0";
                    EditSelectedImageActivity.editSelectAdFlagOnline = "0";
                    ProgressActivity.progressAdFlagOnline = "0";
                    VideoCutterActivity.videoCutterAdFlagOnline = "0";
                    VideoAudioMergeActivity.adFrequencyFlag = "0";
                    ViewVideoActivity.backAdMode = "0";
                    VideoReverseActivity.adStatus = "0";
                    VideoSlowActivity.adStatus = "0";
                    VideoMirrorActivity.adStatus = "0";
                    VideoCropActivity.adStatus = "0";
                    VideoRotateActivity.adStatus = "0";
                    VEditorCreation.adIntervalMode = "0";
                }
            } catch (Exception e) {
            }
        }

        List<String> blockedList = StringUtils.chunk(blockedCountryCodes, 2);
        if (countryCode != null) {
            try {
                if (blockedList.contains(countryCode)) {
                    // Raises the per-window cap that showInterstitialAd checks, so in those
                    // countries the interstitial is almost never held back by the count.
                    AdManager.maxShowCount = 5000L;
                }
            } catch (Exception e) {
            }
        }

        getApplicationContext();
        String privacyLink = getString(R.string.privacy_link);
        // The dialog is kept in a static field and can't be dismissed by the user. It is shown
        // only in the consent branch and dismissed in that branch's callback.
        AdRequestFactory.LoadingDialog.dialog = new ProgressDialog(this);
        AdRequestFactory.LoadingDialog.dialog.setMessage("please wait...");
        AdRequestFactory.LoadingDialog.dialog.setCancelable(false);
        consentManager = new AdRequestFactory(this, publisherId, privacyLink);
        // The consent prompt runs only if all three hold: it hasn't been marked done, the device
        // is online, and "user_status" is true in the consent preferences. Otherwise the splash
        // flow starts at once.
        if (!getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false) && isNetworkConnected()
                && getApplicationContext().getSharedPreferences("com.ayoubfletcher.consentsdk", MODE_PRIVATE).getBoolean("user_status", false)) {
            AdRequestFactory.ConsentCallback callback = new AdRequestFactory.ConsentCallback() {
                @Override
                public void onResult(boolean consented) {
                    // Saving isDone means later launches skip the prompt. apply() writes in the
                    // background, so the flow continues without waiting.
                    SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
                    editor.putBoolean("isDone", true);
                    editor.apply();
                    AdRequestFactory.LoadingDialog.dialog.dismiss();
                    // Runs whether or not the user consented, so the result doesn't change the
                    // route to the splash ad.
                    showSplashAdThenNext();
                }
            };
            AdRequestFactory.LoadingDialog.dialog.show();
            consentManager.requestConsent(new ConsentLoader(consentManager, callback));
        } else {
            showSplashAdThenNext();
        }
    }

    /**
     * Shared process-wide settings read by other screens. onCreate overwrites many of them from
     * preferences, so these initializers hold only until then.
     */
    public static String webShowFullAdFlag = "0";
    public static String fullscreenViewImageAdId = "11";
    public static String webExitFullAdFlag = "0";
    public static String fullscreenViewImageBackAdId = "11";
    public static String webShowExitFlag = "0";
    public static String fullscreenSelectSongAdId = "11";
    /**
     * "1" turns on the random choice in showSplashAdThenNext between the countdown and a delayed
     * interstitial.
     */
    public static String randomAdsEnabled = "1";
    public static String fullscreenEditImageAdId = "11";
    /**
     * Parsed with Integer.parseInt on each splash. It must be a non-zero whole number, or the flow
     * goes straight to openHomeScreen.
     */
    public static String randomAdModulus = "2";
    public static String fullscreenProgressAdId = "11";
    public static String fullscreenSplashAdId = "11";
    public static String fullscreenVideoCutterAdId = "11";
    /**
     * The three country lists start empty, so by default no country is allowed, blocked or
     * restricted.
     */
    public static String allowedCountryCodes = "";
    public static String fullscreenVideoAudioAdId = "11";
    public static String blockedCountryCodes = "";
    public static String fullscreenVidReverseAdId = "11";
    public static String restrictedCountryCodes = "";
    public static String fullscreenVidReverseBackAdId = "11";
    public static String webInterstitialAdId = "11";
    public static String fullscreenVidSlowAdId = "11";
    public static String webNativeAdId = "11";
    public static String fullscreenVidSlowBackAdId = "11";
    public static String bannerMultiSelectAdId = "11";
    public static String fullscreenVidMirrorAdId = "11";
    public static String bannerViewImgAdId = "11";
    public static String fullscreenVidMirrorBackAdId = "11";
    public static String bannerEditPhotoAdId = "11";
    public static String fullscreenVidCropAdId = "11";
    public static String bannerEditVidAdId = "11";
    public static String fullscreenVidCropBackAdId = "11";
    public static String bannerSelectVideoAdId = "11";
    public static String fullscreenVidRotateAdId = "11";
    public static String bannerMusicListAdId = "11";
    public static String fullscreenVidRotateBackAdId = "11";
    public static String bannerGalleryAdId = "11";
    public static String fullscreenVidToolCreAdId = "11";
    public static String bannerVidToolsAdId = "11";
    public static String fullscreenVidToolCreBackAdId = "11";
    public static String bannerVidReverseAdId = "11";
    public static String fullscreenViewVdoBackAdId = "11";
    public static String bannerVidSlowAdId = "11";
    public static String nativeIdHome = "11";
    public static String bannerVidMirrorAdId = "11";
    public static String nativeIdProgress = "11";
    public static String bannerVidCropAdId = "11";
    public static String nativeIdPwVideo = "11";
    public static String bannerVidRotateAdId = "11";
    public static String nativeIdViewVdo = "11";
    public static  String bannerVidToolCreAdId = "11";
    public static  String nativeIdViewVdoTool = "11";
    public static  String bannerVideoFolderAdId = "11";
    public static  String nativeIdExit = "11";
    public static  String bannerVideoToolsFolderAdId = "11";
    public static  String nativeBtnColor = "#CFC54D";
    public static  String bannerHomeExtAdId = "11";
    public static  String nativeTextColor = "#ffffff";
    public static  String bannerMultiSelectExtAdId = "11";
    public static  String nativeBgColor = "#42513F";
    public static  String bannerEditSelectExtAdId = "11";
    public static  String appOpenAdId = "11";
    public static  String bannerViewImgExtAdId = "11";
    public static  String appOpenSplashAdId = "11";
    public static  String bannerEditVidExtAdId = "11";
    public static  String publisherId = "11";
    public static  String bannerEditPhotoExtAdId = "11";
    /**
     * Length of the splash countdown in seconds, used for both the timer's total time and its tick
     * count.
     */
    public static  long adCountdownSeconds = 50;
    public static  String bannerPreviewExtAdId = "11";
    public static  String bannerProgressExtAdId = "11";
    public static  String bannerCutterExtAdId = "11";
    public static  String bannerAudioMergeExtAdId = "11";
    public static  String bannerMusicListExtAdId = "11";
    public static  String bannerGalleryExtAdId = "11";
    public static  String bannerGalleryPreExtAdId = "11";
    public static  String bannerVidReverseExtAdId = "11";
    public static  String bannerVidSlowExtAdId = "11";
    public static  String bannerVidMirrorExtAdId = "11";
    public static  String bannerVidCropExtAdId = "11";
    public static  String bannerVidRotateExtAdId = "11";
    public static  String bannerVideoFolderExtAdId = "11";
    public static  String bannerVideoToolsFolderExtAdId = "11";
    public static  String bannerVidToolsExtAdId = "11";
    public static  String fullscreenPreloadAdId = "11";
    /**
     * Read from preferences in onCreate with default "1". It is not used in this activity.
     */
    public static  String adsLoadingFlag = "1";
    public static  String fullscreenHomeAdId = "11";
    public static  String adsLoadingActivityFlag = "1";

    /**
     * App-open flags read in onCreate with default "1". No check in this activity reads them.
     */
    public static String videoCutterAppOpenFlag = "1";
    public static String fullscreenHomeVideoCutterAdId = "11";
    public static String musicAudioAppOpenFlag = "1";
    public static String fullscreenHomeMusicVideoAdId = "11";
    public static String videoToolsAppOpenFlag = "1";
}
