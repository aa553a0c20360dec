/*
 * Holds one theme tile's views for the adapter; the constructor only stores them, and with no
 * getRoot the tile's top view is read through rootView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Theme tile binding for video_list_layout. There is no inflate here: ThemeAdapter looks the views
 * up and passes them in by position. borderView is main_display, selectedIcon is select_image, and
 * containerLayout is the root passed a second time.
 */
public final class VideoListItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout borderView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Arguments are matched by position: mainDisplay and containerLayout are both RelativeLayout, so
   * swapping them still compiles but binds the wrong views.
   */
  public VideoListItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView imageCardView,
      @NonNull RelativeLayout mainDisplay, @NonNull ImageView selectImage,
      @NonNull ImageView themeImage, @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.borderView = mainDisplay;
    this.selectedIcon = selectImage;
    this.themeImage = themeImage;
    this.containerLayout = containerLayout;
  }
}
