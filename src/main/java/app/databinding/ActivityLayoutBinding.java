/*
 * Holds final references to a screen's views, which include a RelativeLayout root, two frames, a
 * header and a RecyclerView. Nothing is looked up here; the constructor assigns fields from the
 * views the caller passes.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityLayoutBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RelativeLayout header;

  /**
   * No adapter or layout manager is set here; a RecyclerView shows no rows until its owner
   * attaches both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Thirteen positional arguments. The RelativeLayouts layADs and layADs2 and the LinearLayouts
   * themeBottomLl and themeTopLl sit among the stored views, so callers must follow this exact
   * order.
   */
  public ActivityLayoutBinding(@NonNull RelativeLayout root, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull ImageView firstImage,
      @NonNull LinearLayout firstLayout, @NonNull RelativeLayout layADs,
      @NonNull RelativeLayout layADs2, @NonNull ImageView secondImage,
      @NonNull LinearLayout secondLayout, @NonNull RelativeLayout header,
      @NonNull LinearLayout themeBottomLl, @NonNull LinearLayout themeTopLl,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.header = header;
    this.recyclerView = recyclerView;
  }
}
