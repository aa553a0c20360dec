/*
 * Groups the views of a list screen, including its root, two frames, a header and a RecyclerView,
 * into final public fields. The constructor only stores the references it receives.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityRecyclerBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RelativeLayout header;

  /**
   * Like any RecyclerView, it stays empty until an adapter and a layout manager are attached.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Eleven positional arguments. layout3 and layout4 come between header and recyclerView, so a
   * call must keep that slot order even though both are LinearLayouts like layout1 and layout2.
   */
  public ActivityRecyclerBinding(@NonNull RelativeLayout root, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull ImageView image,
      @NonNull LinearLayout layout1, @NonNull ImageView image2, @NonNull LinearLayout layout2,
      @NonNull RelativeLayout header, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.image = image;
    this.layout1 = layout1;
    this.image2 = image2;
    this.layout2 = layout2;
    this.header = header;
    this.recyclerView = recyclerView;
  }
}
