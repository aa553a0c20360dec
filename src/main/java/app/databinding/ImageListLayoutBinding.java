/*
 * Inflates a list cell holding an image, a count text and the count's container, and binds them.
 * inflate looks up count, count_ll and theme_image in order and throws a NullPointerException
 * naming the first missing id. The root RelativeLayout also serves as transparentView.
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

public final class ImageListLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout countLl;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final RelativeLayout transparentView;

  public ImageListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout countLl, @NonNull ImageView themeImage,
      @NonNull RelativeLayout transparentView) {
    this.rootView = rootView;
    this.count = count;
    this.countLl = countLl;
    this.themeImage = themeImage;
    this.transparentView = transparentView;
  }

  @NonNull
  public static ImageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so that the parent's layout params apply. The row
    // is added only when attachToParent is true, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.image_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        id = R.id.count;
        break missingId;
      }

      LinearLayout countLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.count_ll);
      if (countLl == null) {
        id = R.id.count_ll;
        break missingId;
      }

      // Other row layouts in this package also use the theme_image id. Each lookup searches only
      // under this row's root, so rows never pick up each other's views.
      ImageView themeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.theme_image);
      if (themeImage == null) {
        id = R.id.theme_image;
        break missingId;
      }

      // transparentView is the root itself, so it needs no lookup and is the same view as
      // rootView.
      RelativeLayout transparentView = (RelativeLayout) rootView;

      return new ImageListLayoutBinding((RelativeLayout) rootView, count, countLl, themeImage,
          transparentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
