/*
 * Fills the home screen's native ad view when an ad arrives, but only once the loader has stopped
 * loading. The container is then made visible and video lifecycle events go to
 * HomeVideoLifecycleCallback. Headline, body and call to action are copied in, coloured from hex
 * strings held on SplashScreenActivity. Icon, rating and advertiser are optional, and the ad is
 * bound to the view last.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

import java.util.Objects;

public class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final HomeActivity activity;

    public NativeAdLoadedHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Ads that arrive while the loader still reports loading are dropped, and only one
        // arriving after loading ends is shown.
        if (!this.activity.adLoader.isLoading()) {
            this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
            HomeActivity activity = this.activity;
            NativeAdView adView = activity.nativeAdView;
            Objects.requireNonNull(activity);

            VideoController vc = ad.getMediaContent().getVideoController();
            vc.setVideoLifecycleCallbacks(new HomeVideoLifecycleCallback(activity));

            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            adView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));

            NativeAd.Image icon = ad.getIcon();

            // Missing optional assets hide their view with INVISIBLE rather than GONE, so the
            // layout keeps their space.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (ad.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Binding comes after every asset view is filled, which registers the ad with the view
            // for its impression and click handling.
            adView.setNativeAd(ad);
        }
    }
}
