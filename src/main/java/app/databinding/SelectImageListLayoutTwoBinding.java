/*
 * Inflates a selectable list cell and binds a cancel layout, a close image and a theme image, with
 * the root RelativeLayout also serving as transparentView. inflate looks up the three children in
 * order and throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

public final class SelectImageListLayoutTwoBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelLl;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final RelativeLayout transparentView;

  public SelectImageListLayoutTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelLl, @NonNull ImageView close, @NonNull ImageView themeImage,
      @NonNull RelativeLayout transparentView) {
    this.rootView = rootView;
    this.cancelLl = cancelLl;
    this.close = close;
    this.themeImage = themeImage;
    this.transparentView = transparentView;
  }

  @NonNull
  public static SelectImageListLayoutTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from the parent. The cell
    // is added only when attachToParent is true, and passing true with a null parent throws at
    // addView.
    View rootView = inflater.inflate(R.layout.select_image_list_layout_two, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout cancelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cancel_ll);
      if (cancelLl == null) {
        id = R.id.cancel_ll;
        break missingId;
      }

      // The field close is bound to the view with id close_image, so the field name and the layout
      // id differ.
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_image);
      if (close == null) {
        id = R.id.close_image;
        break missingId;
      }

      ImageView themeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.theme_image);
      if (themeImage == null) {
        id = R.id.theme_image;
        break missingId;
      }

      // transparentView is the root itself and is never missing.
      RelativeLayout transparentView = (RelativeLayout) rootView;

      return new SelectImageListLayoutTwoBinding((RelativeLayout) rootView, cancelLl, close,
          themeImage, transparentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
