/*
 * Inflates the progress dialog layout and binds its root and a single gif image view. With only
 * one required child, inflate checks it directly and throws a NullPointerException naming gif if
 * it is missing. The root RelativeLayout also serves as progressContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

public final class ProgressDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final RelativeLayout progressContainer;

  public ProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gif,
      @NonNull RelativeLayout progressContainer) {
    this.rootView = rootView;
    this.gif = gif;
    this.progressContainer = progressContainer;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.progress_dialog, null, false);

    ImageView gif = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gif);
    if (gif == null) {
      final String missingId = ((View) rootView).getResources().getResourceName(R.id.gif);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Same view as rootView; the root needs no lookup and can never be missing.
    RelativeLayout progressContainer = (RelativeLayout) rootView;

    return new ProgressDialogBinding((RelativeLayout) rootView, gif, progressContainer);
  }
}
