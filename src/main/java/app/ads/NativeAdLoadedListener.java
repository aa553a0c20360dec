/*
 * Fills the native ad view that ViewVideoActivity already holds with a loaded ad's assets and
 * makes its container visible. Headline and body text take SplashScreenActivity.nativeTextColor,
 * and the call-to-action background takes nativeBtnColor. Optional assets that are absent are
 * hidden. Video events from the ad's media go to a ViewVideoLifecycleCallback for the same
 * activity.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewVideoActivity activity;

    public NativeAdLoadedListener(ViewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // An ad delivered while activity.adLoader still reports loading is dropped unrendered;
        // only one arriving after loading ends is shown.
        if (!activity.adLoader.isLoading()) {
            activity.nativeAdContainer.setVisibility(View.VISIBLE);

            NativeAdView adView = activity.nativeAdView;
            VideoController vc = nativeAd.getMediaContent().getVideoController();

            vc.setVideoLifecycleCallbacks(
                    new ViewVideoLifecycleCallback(activity));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // nothing in this method catches it, so both colour settings must hold a value such as
            // "#RRGGBB".
            adView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));
            NativeAd.Image icon = nativeAd.getIcon();

            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between ads with and without one; rating and advertiser below work the same way.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called only after every asset is filled, registering the populated view with the ad.
            adView.setNativeAd(nativeAd);
        }
    }

}
