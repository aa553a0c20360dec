/*
 * Keeps final references to the views of a native ad layout: text views, a call-to-action button,
 * a logo, a rating bar and the NativeAdView container, plus frames and images around them. The
 * constructor assigns each field from the argument of the same name.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLayoutBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final AppCompatButton cta;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RatingBar rating;

  /**
   * NativeAdView from the Google Mobile Ads SDK; an ad's assets appear only after their views are
   * registered with it and setNativeAd is called on it.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  /**
   * Eighteen positional arguments, twelve of them TextView or ImageView. A swap among those still
   * compiles, so the argument order must match the intended fields.
   */
  public NativeAdLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView prompt,
      @NonNull TextView primary, @NonNull TextView attribution, @NonNull AppCompatButton cta,
      @NonNull TextView headline, @NonNull ImageView logo, @NonNull RatingBar rating,
      @NonNull NativeAdView nativeAdView, @NonNull ImageView image1, @NonNull FrameLayout adFrame,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull LinearLayout layout, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView image7) {
    this.root = root;
    this.prompt = prompt;
    this.primary = primary;
    this.attribution = attribution;
    this.cta = cta;
    this.headline = headline;
    this.logo = logo;
    this.rating = rating;
    this.nativeAdView = nativeAdView;
    this.image1 = image1;
    this.adFrame = adFrame;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.layout = layout;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
  }
}
