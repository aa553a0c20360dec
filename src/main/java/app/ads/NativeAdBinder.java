/*
 * Fills PreviewVideoActivity's native ad view when a native ad loads. It sets the headline, body
 * and call-to-action text and colours them from the colour strings held in SplashScreenActivity.
 * It hides the icon, star rating and advertiser views when the ad lacks them, then binds the ad to
 * the view. Nothing is bound while the activity's ad loader still reports loading.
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
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

public class NativeAdBinder implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final PreviewVideoActivity activity;

    public NativeAdBinder(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // While the loader reports it is still loading, this ad is dropped and the container's
        // visibility is left unchanged.
        if (!activity.adLoader.isLoading()) {
            activity.adContainer.setVisibility(View.VISIBLE);
            NativeAdView adView = activity.nativeAdView;

            nativeAd.getMediaContent().getVideoController()
                    .setVideoLifecycleCallbacks(new PreviewVideoLifecycleCallback(activity));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException for anything else, so nativeTextColor above and
            // nativeBtnColor here must hold such strings.
            adView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));

            NativeAd.Image icon = nativeAd.getIcon();
            // INVISIBLE instead of GONE keeps the space of a missing part, so the other views do
            // not shift.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Called after every asset view is filled; this registers the ad with this view.
            adView.setNativeAd(nativeAd);
        }
    }
}
