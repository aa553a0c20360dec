/*
 * Holds a LinearLayout root and two image views as final fields; the constructor only stores the
 * three references it is given, in that order.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ItemLayoutBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  public ItemLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView image1,
      @NonNull ImageView image2) {
    this.root = root;
    this.image1 = image1;
    this.image2 = image2;
  }
}
