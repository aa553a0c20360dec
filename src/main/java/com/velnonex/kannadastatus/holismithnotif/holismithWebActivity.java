/*
 * Shows the page given in the link extra inside a WebView, with a native ad area, and sends the
 * back button through an optional interstitial ad to ExitActivity. onCreate reads the extras, then
 * reads ad unit ids from the bdcPref preferences into static fields that ExitAdCallback also
 * reads. It then starts an interstitial preload and calls loadNativeAd. loadNativeAd binds the
 * native ad views, requests a native ad and schedules loadPage for three seconds later.
 * onBackPressed relies on the prefs field that onCreate assigns.
 */
package com.velnonex.kannadastatus.holismithnotif;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.ads.AdManager;
import app.ads.NativeAdOptionsFactory;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ExitActivity;

import androidx.appcompat.app.AppCompatActivity;

import nativeads.NativeAdListener;
import nativeads.NativeAdLoadedListener;

import app.consent.AdRequestFactory;

import java.util.ArrayList;

public class holismithWebActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    /**
     * Both come from the launching intent's extras in onCreate, and link is the URL that loadPage
     * opens. Both stay null if the intent lacks them.
     */
    public String link,type;
    public WebView webView;
    public RelativeLayout loadingLayout;
    /**
     * Assigned in onCreate, so onBackPressed only works after onCreate has run.
     */
    public SharedPreferences prefs;
    public FrameLayout nativeAdContainer;
    public AdLoader adLoader;
    public NativeAdView nativeAdView;
    /**
     * Interstitial ad unit id, made static so that ExitAdCallback can reach it. onCreate
     * overwrites it with the stored value, or with "11" when nothing is stored, and onBackPressed
     * shows no interstitial while it equals "11".
     */
    public static String webNotiId="0";
    /**
     * Native ad unit id for AdLoader.Builder; onCreate replaces it in the same way, also
     * defaulting to "11".
     */
    public static String nativeNotiId="1";

    public holismithWebActivity() {
        new ArrayList<>();
    }


    /**
     * When sampledevFullextnot is "1", an interstitial is tried first. That is a preloaded one
     * from AdManager, or else, when exampleadsloadflgall is "1", one loaded now behind a dialog.
     * Every outcome of that branch preloads again and starts ExitActivity. Otherwise
     * sampledevshwextnot chooses between starting ExitActivity directly and finishAffinity. On the
     * ExitActivity paths this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        String exitAdFlag = prefs.getString("sampledevFullextnot", "0");
        if (exitAdFlag.equalsIgnoreCase("1")) {
            try {

                if (AdManager.interstitialAd != null && !webNotiId.equalsIgnoreCase("11")) {


                            // Marks a full-screen ad as up; the dismiss and failure callbacks set
                            // it back to false.
                            MyApplication.isAdDisabled = true;
                            AdManager.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.isAdDisabled = false;
                                    AdManager.loadAdWithId(getApplicationContext(),webNotiId);

                                    Intent intent = new Intent(holismithWebActivity.this, ExitActivity.class);
                                    intent.putExtra("isFromWeb", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    MyApplication.isAdDisabled = false;
                                    // Dropped so that the next back press takes the load-now
                                    // branch instead of retrying this ad, while loadAdWithId asks
                                    // for a replacement.
                                    AdManager.interstitialAd = null;
                                    AdManager.loadAdWithId(getApplicationContext(),webNotiId);
                                    Intent intent = new Intent(holismithWebActivity.this, ExitActivity.class);
                                    intent.putExtra("isFromWeb", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // The shown ad is cleared as soon as it appears, so it is not
                                    // offered again. The next one comes from the reload in the
                                    // dismiss callback.
                                    AdManager.interstitialAd = null;
                                }
                            });
                            // The callback is attached before show so that the ad's end events
                            // reach it.
                            AdManager.interstitialAd.show(holismithWebActivity.this);
                        } else if (!webNotiId.equalsIgnoreCase("11")&& prefs.getString("exampleadsloadflgall", "0").equalsIgnoreCase("1")) {
                            // The dialog cannot be cancelled, so the user waits for the load to
                            // succeed or fail.
                            ProgressDialog dialog = new ProgressDialog(holismithWebActivity.this);
                    dialog.setCancelable(false);
                    dialog.setMessage("Showing Ads...");
                    dialog.show();
                    // Loads an ad for the same unit id. On success, ExitAdCallback handles the
                    // ad's end, which also preloads and opens ExitActivity.
                    InterstitialAd.load(this, webNotiId, AdRequestFactory.build(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            ad.setFullScreenContentCallback(new ExitAdCallback(holismithWebActivity.this));
                            MyApplication.isAdDisabled = true;
                            ad.show(holismithWebActivity.this);
                            // The dialog closes only after show is called, so it covers the gap
                            // until the ad takes the screen.
                            if (dialog.isShowing()) dialog.dismiss();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load still leads to ExitActivity, after asking AdManager to
                            // try loading again.
                            if (dialog.isShowing()) dialog.dismiss();
                            AdManager.loadAdWithId(getApplicationContext(),webNotiId);
                            Intent intent = new Intent(holismithWebActivity.this, ExitActivity.class);
                            intent.putExtra("isFromWeb", true);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Reached when the id is "11" or when no preloaded ad exists and load-now is
                    // off.
                    AdManager.loadAdWithId(getApplicationContext(),webNotiId);
                    Intent intent = new Intent(holismithWebActivity.this, ExitActivity.class);
                    intent.putExtra("isFromWeb", true);
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception raised while arranging the ad falls back to the plain route, so
                // this branch always ends in ExitActivity.
                AdManager.loadAdWithId(getApplicationContext(),webNotiId);
                Intent intent = new Intent(holismithWebActivity.this, ExitActivity.class);
                intent.putExtra("isFromWeb", true);
                startActivity(intent);
            }
        } else {
            String showExitFlag = prefs.getString("sampledevshwextnot", "0");
            if (showExitFlag.equalsIgnoreCase("1")) {
                Intent intent = new Intent(holismithWebActivity.this, ExitActivity.class);
                intent.putExtra("isFromWeb", true);
                startActivity(intent);
            } else {
                // Closes this activity and the ones below it in the same task.
                finishAffinity();
            }
        }
    }
    
    /**
     * Reads the extras and prefs, keeps the screen on, and starts both ad loads. The page itself
     * is loaded later by the delayed task from loadNativeAd.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        Log.e("getmetype","web ");

        // Keep screen on while this activity is active
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        Log.e("getmetype","next ");
        Intent intent = getIntent();

        if(intent != null) {
            link = intent.getStringExtra("link");
            type = getIntent().getStringExtra("type");

        }

        // Set on entry; in this file only the interstitial callbacks clear it.
        MyApplication.isAdDisabled = true;

        webView = findViewById(R.id.webView1);
        android.webkit.WebSettings webSettings = webView.getSettings();
        // Overview mode with a wide viewport fits pages laid out for wider screens to the screen
        // width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        loadingLayout = findViewById(R.id.rl_loadingscreen);
        // Stays visible until loadPage hides it, about three seconds later.
        loadingLayout.setVisibility(View.VISIBLE);

        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        prefs.edit();

        // Read before the preload and before loadNativeAd, which both use these ids.
        webNotiId = prefs.getString("sampledevnotiWebactivity","11");
        nativeNotiId = prefs.getString("sampledevnotificationnat","11");


        nativeAdContainer = findViewById(R.id.flNativeAds);
        nativeAdContainer.setVisibility(View.INVISIBLE);

        // Preloads the interstitial so that a back press can find one ready.
        AdManager.loadAdWithId(getApplicationContext(), webNotiId);
        // Both branches call loadNativeAd, so the result is the same whatever hasMatch and type
        // hold.
        if (prefs.getBoolean("hasMatch", false)&&type.equalsIgnoreCase("3")){
            loadNativeAd();
        }else {
            loadNativeAd();
        }

    }
    
    /**
     * Loads the WebView with the target URL
     * Shows progress dialog while loading and hides it when finished
     */
    public final void loadPage(String url){

        // The placeholder is hidden before loading starts, and the WebView and its own dialog take
        // over.
        loadingLayout.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {

            // One dialog per client, created on the first resource request. Because it is never
            // reset, later pages loaded through this client show no new dialog.
            public ProgressDialog dialog = null;

            @Override
            public void onLoadResource(WebView view, String url) {
                if (dialog == null) {
                    dialog = new ProgressDialog(holismithWebActivity.this);
                    dialog.setMessage("Loading...");
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Null if the page finished without any resource load.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                // Keeps every followed link inside this WebView; returning true tells the WebView
                // that the navigation was handled here.
                v.loadUrl(url);
                return true;
            }
        });

        // JavaScript is enabled before loadUrl so that the first page can run scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }


    /**
     * Schedules the page load, registers the ad views, then requests a native ad whose listeners
     * receive this activity. The page always waits three seconds, whatever the ad request does.
     */
    public void loadNativeAd() {

        progressDialog = new ProgressDialog(holismithWebActivity.this);
        progressDialog.setTitle("Showing Ads");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        int delayMillis = 3000;

        // The Handler is bound to the thread that calls this method, which is the main thread when
        // called from onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left within the wait, the page is not loaded into a closed screen.
                if (!isFinishing() && !isDestroyed()) {
                    loadPage(link);
                }
            }
        }, delayMillis);

        // Registers the layout's child views as the ad's asset views, which the native ads SDK
        // uses to attach ad content and track clicks.
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        // Video in the native ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        com.google.android.gms.ads.nativead.NativeAdOptions adOptions = NativeAdOptionsFactory.buildNativeAdOptions(videoOptions);


        // Uses the nativeNotiId that onCreate read, so this must run after onCreate has set it.
        adLoader = new AdLoader.Builder(this, nativeNotiId)
                .withAdListener(new NativeAdListener(this))
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAdLoadedListener(this))
                .build();

        // The request comes from AdRequestFactory, the same source the back-button interstitial
        // load uses.
        adLoader.loadAd(AdRequestFactory.build(this));
    }


}
