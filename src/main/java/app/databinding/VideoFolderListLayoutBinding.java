/*
 * Inflates a folder row that shows a name, a size and a theme image, and binds them. inflate looks
 * up details_ll, folder_name, folder_size and theme_image in order, stops at the first missing one
 * and throws a NullPointerException naming it. The root RelativeLayout also fills transparentView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

public final class VideoFolderListLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailsLl;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView folderSize;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final RelativeLayout transparentView;

  public VideoFolderListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailsLl, @NonNull TextView folderName,
      @NonNull TextView folderSize, @NonNull ImageView themeImage,
      @NonNull RelativeLayout transparentView) {
    this.rootView = rootView;
    this.detailsLl = detailsLl;
    this.folderName = folderName;
    this.folderSize = folderSize;
    this.themeImage = themeImage;
    this.transparentView = transparentView;
  }

  @NonNull
  public static VideoFolderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so that the parent's layout params apply. The row
    // is added only when attachToParent is true, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.video_folder_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout detailsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.details_ll);
      if (detailsLl == null) {
        id = R.id.details_ll;
        break missingId;
      }

      // folderName and folderSize are both TextViews, so a layout that swaps their ids still binds
      // without error and shows each value in the other's place.
      TextView folderName = (TextView) ViewBindings.findChildViewById(rootView, R.id.folder_name);
      if (folderName == null) {
        id = R.id.folder_name;
        break missingId;
      }

      TextView folderSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.folder_size);
      if (folderSize == null) {
        id = R.id.folder_size;
        break missingId;
      }

      ImageView themeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.theme_image);
      if (themeImage == null) {
        id = R.id.theme_image;
        break missingId;
      }

      // transparentView is the same view as rootView and needs no lookup.
      RelativeLayout transparentView = (RelativeLayout) rootView;

      return new VideoFolderListLayoutBinding((RelativeLayout) rootView, detailsLl, folderName,
          folderSize, themeImage, transparentView);
    }
    // Reached only by a break from the block above; getResourceName turns the stored id into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
