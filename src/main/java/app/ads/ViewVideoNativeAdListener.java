/*
 * Fills the view-video tool screen's native ad view with a freshly loaded ad. Ads that arrive
 * while the loader still reports loading are skipped. Otherwise it shows the container, registers
 * a video lifecycle callback, and copies the headline, body and call-to-action text. It colours
 * the text and button from the splash screen's static colour strings. The icon, rating and
 * advertiser are shown or hidden depending on whether the ad has them.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import java.util.Objects;

public class ViewVideoNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final ViewVideoToolActivity activity;

    public ViewVideoNativeAdListener(ViewVideoToolActivity viewVideoToolActivity) {
        this.activity = viewVideoToolActivity;
    }

    // Fills the native ad view once the loader has finished loading
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (!this.activity.adLoader.isLoading()) {
            this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
            ViewVideoToolActivity viewVideoToolActivity = this.activity;
            NativeAdView nativeAdView = viewVideoToolActivity.nativeAdView;
            Objects.requireNonNull(viewVideoToolActivity);
            // The lifecycle callback goes on the ad's media video controller before any text is
            // set.
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoToolLifecycleCallback(viewVideoToolActivity));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            // Colours are parsed from the static strings on every load. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the rest of the ad layout
                // does not shift. The rating and advertiser below are handled the same way.
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                // The rating arrives as a Double, and floatValue narrows it for the RatingBar.
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // This is called last, after every asset view has its content and visibility set.
            nativeAdView.setNativeAd(nativeAd);
        }
    }
}
