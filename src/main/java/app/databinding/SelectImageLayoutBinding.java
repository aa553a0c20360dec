/*
 * Plain holder for the views of one selected-image row, filled once by the constructor and read by
 * the adapter; getRoot returns the row's top view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Row binding for select_image_list_layout. There is no inflate here: SelectImageAdapter looks the
 * views up and passes them in; the root is passed again as rootLayout.
 */
public final class SelectImageLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final RelativeLayout rootLayout;

  public SelectImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull ImageView closeImage,
      @NonNull ImageView themeImage, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.closeImage = closeImage;
    this.themeImage = themeImage;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
