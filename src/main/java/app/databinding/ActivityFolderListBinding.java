/*
 * Keeps final references to the views of a folder list screen, which has a header, two frames and
 * a RecyclerView for the folders. The constructor only assigns fields from the arguments it is
 * given, so the views must already exist before it is built.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityFolderListBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView folderText;

  @NonNull
  public final RecyclerView folderRecycler;

  /**
   * Twelve arguments in a fixed positional order. folderText and folderRecycler come last, after
   * headerLayout and two LinearLayouts, and a swap between neighbours of the same type still
   * compiles.
   */
  public ActivityFolderListBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull ImageView image, @NonNull LinearLayout layout, @NonNull ImageView image2,
      @NonNull LinearLayout layout2, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull TextView folderText,
      @NonNull RecyclerView folderRecycler) {
    this.root = root;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.image = image;
    this.layout = layout;
    this.headerLayout = headerLayout;
    this.folderText = folderText;
    this.folderRecycler = folderRecycler;
  }
}
