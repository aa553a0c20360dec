/*
 * Inflates one gallery list row and binds its views for use by an adapter. inflate inflates
 * against the given parent without attaching and adds the row itself only if asked. It then looks
 * up the seven children in order and throws a NullPointerException naming the first missing id.
 * The root LinearLayout serves both as rootView and as main.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnonex.kannadastatus.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class GalleryAdapterLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout detailsLl;

  @NonNull
  public final RoundedImageView logo;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout optionLl;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout videoLl;

  public GalleryAdapterLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull LinearLayout detailsLl, @NonNull RoundedImageView logo, @NonNull LinearLayout main,
      @NonNull TextView name, @NonNull LinearLayout optionLl, @NonNull ImageView share,
      @NonNull LinearLayout videoLl) {
    this.rootView = rootView;
    this.delete = delete;
    this.detailsLl = detailsLl;
    this.logo = logo;
    this.main = main;
    this.name = name;
    this.optionLl = optionLl;
    this.share = share;
    this.videoLl = videoLl;
  }

  @NonNull
  public static GalleryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root
    // without adding it; adding happens just below, and only when asked.
    View rootView = inflater.inflate(R.layout.gallery_adapter_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. A
    // RecyclerView adapter normally passes false and lets the RecyclerView attach the row.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }

      LinearLayout detailsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.details_ll);
      if (detailsLl == null) {
        id = R.id.details_ll;
        break missingId;
      }

      // Typed as RoundedImageView, so the cast throws ClassCastException if the layout uses a
      // plain ImageView for this id.
      RoundedImageView logo = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        id = R.id.logo;
        break missingId;
      }

      // main is the root itself, not a child, so it needs no lookup and can never be missing.
      LinearLayout main = (LinearLayout) rootView;

      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      LinearLayout optionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.option_ll);
      if (optionLl == null) {
        id = R.id.option_ll;
        break missingId;
      }

      ImageView share = (ImageView) ViewBindings.findChildViewById(rootView, R.id.share);
      if (share == null) {
        id = R.id.share;
        break missingId;
      }

      LinearLayout videoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.video_ll);
      if (videoLl == null) {
        id = R.id.video_ll;
        break missingId;
      }

      // rootView and main are passed as the same view.
      return new GalleryAdapterLayoutBinding((LinearLayout) rootView, delete, detailsLl, logo, main,
          name, optionLl, share, videoLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
