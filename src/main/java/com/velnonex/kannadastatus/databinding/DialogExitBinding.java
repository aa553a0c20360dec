/*
 * Binds the exit dialog's two images and three text buttons. inflate follows the checked pattern:
 * it inflates without a parent and finds the five children in a fixed order. It builds the binding
 * only when all five exist; otherwise it throws, naming the first id that was not found.
 */
package com.velnonex.kannadastatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_exit, the editor's leave dialog. inflate checks each required child before
 * construction.
 */
public final class DialogExitBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final TextView wideButton;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final TextView yesButton;

  @NonNull
  public final TextView noButton;

  /**
   * Stores the views as given without checks; only inflate guarantees they are non-null.
   */
  public DialogExitBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTop,
      @NonNull TextView wideButton, @NonNull ImageView imageBottom, @NonNull TextView yesButton,
      @NonNull TextView noButton) {
    this.rootView = rootView;
    this.imageTop = imageTop;
    this.wideButton = wideButton;
    this.imageBottom = imageBottom;
    this.yesButton = yesButton;
    this.noButton = noButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Either returns a binding with all five views or throws; it never returns null.
   */
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // The root must be a LinearLayout, since the constructor call below casts it.
    View rootView = inflater.inflate(R.layout.dialog_exit, null, false);
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup sets id and breaks to the throw; the return inside is the only way out
    // without it.
    missingId: {
      // The search covers the root's descendants, not the root, and a view of another class throws
      // ClassCastException here.
      ImageView imageTop = ViewBindings.findChildViewById(rootView, R.id.image_top);
      if (imageTop == null) {
        id = R.id.image_top;
        break missingId;
      }

      TextView wideButton = ViewBindings.findChildViewById(rootView, R.id.wide_button);
      if (wideButton == null) {
        id = R.id.wide_button;
        break missingId;
      }

      ImageView imageBottom = ViewBindings.findChildViewById(rootView, R.id.image_bottom);
      if (imageBottom == null) {
        id = R.id.image_bottom;
        break missingId;
      }

      TextView yesButton = ViewBindings.findChildViewById(rootView, R.id.yes_button);
      if (yesButton == null) {
        id = R.id.yes_button;
        break missingId;
      }

      TextView noButton = ViewBindings.findChildViewById(rootView, R.id.no_button);
      if (noButton == null) {
        id = R.id.no_button;
        break missingId;
      }

      // Argument order must match the constructor; three TextViews and two ImageViews could be
      // swapped and still compile.
      return new DialogExitBinding((LinearLayout) rootView, imageTop, wideButton, imageBottom,
          yesButton, noButton);
    }
    // The message carries the full package:id/entry name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
