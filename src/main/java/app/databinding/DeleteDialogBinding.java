/*
 * Inflates the delete dialog layout and binds its root and three image views. inflate treats the
 * root itself as the dialog container. It then looks up no, text and yes in that order and throws
 * a NullPointerException that names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

public final class DeleteDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView no;

  @NonNull
  public final ImageView text;

  @NonNull
  public final ImageView yes;

  public DeleteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContainer, @NonNull ImageView no, @NonNull ImageView text,
      @NonNull ImageView yes) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.no = no;
    this.text = text;
    this.yes = yes;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped until a dialog or container
    // takes the view. The root must be a LinearLayout for the casts to succeed.
    View rootView = inflater.inflate(R.layout.delete_dialog_layout, null, false);
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so dialogContainer and rootView refer to the same view
      // and need no lookup.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      // id is set before each lookup, so when a lookup fails and breaks out, id already names that
      // view.
      id = R.id.no;
      ImageView no = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.yes;
      ImageView yes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new DeleteDialogBinding((LinearLayout) rootView, dialogContainer, no, text, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
