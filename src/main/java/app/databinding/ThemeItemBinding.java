/*
 * Holds final references to a theme list item: a RelativeLayout root, an image view, a
 * RoundedImageView and a theme container. The constructor stores the four views in that order;
 * themeContainer and root are separate arguments.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ThemeItemBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final RelativeLayout themeContainer;

  public ThemeItemBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
      @NonNull RoundedImageView roundedImage, @NonNull RelativeLayout themeContainer) {
    this.root = root;
    this.imageView = imageView;
    this.roundedImage = roundedImage;
    this.themeContainer = themeContainer;
  }
}
