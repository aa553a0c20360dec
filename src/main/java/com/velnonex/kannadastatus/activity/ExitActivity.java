/*
 * Shows the exit question and, under it, a native ad loaded on open. The ad's view is found and
 * its asset views registered first; the loader's listeners then receive the ad or its failure, and
 * populateNativeAd fills the registered views.
 */
package com.velnonex.kannadastatus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ExitAdListener;
import app.ads.ExitNativeAdListener;
import app.consent.AdRequestFactory;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.R;

/**
 * Asks before leaving the app, with a native ad. Yes closes every screen of the app; No returns.
 * Opened from Home's Back and from the notification web page (extra "isFromWeb").
 */
public class ExitActivity extends AppCompatActivity {
    public AdLoader adLoader;
    public View adContainer;
    public NativeAdView nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        adContainer = findViewById(R.id.exit_native_container);
        nativeAdView = findAdView(this);
        // finishAffinity ends this screen and the ones below it in the task that share its
        // affinity.
        findViewById(R.id.exit_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.exit_no).setOnClickListener(v -> finish());

        adLoader = new AdLoader.Builder(this, SplashScreenActivity.nativeIdExit)
                .forNativeAd(new ExitNativeAdListener(this))
                .withAdListener(new ExitAdListener(this))
                .build();
        // The load is asynchronous; the buttons work before any ad arrives.
        adLoader.loadAd(AdRequestFactory.build(this));
    }

    /** The native ad view of the screen's start_native_ad card, with its parts registered. */
    public static NativeAdView findAdView(Activity activity) {
        // The current layout must contain ad_view; otherwise this is null and the next line
        // throws.
        NativeAdView adView = activity.findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        return adView;
    }

    /**
     * The casts need the headline and body to be TextViews and the call-to-action to be a Button;
     * the text is set before setNativeAd ties the ad to the view.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
