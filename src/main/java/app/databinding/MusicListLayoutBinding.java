/*
 * Plain holder for the views of one music row: the constructor stores what the adapter found, with
 * no lookup and no checks of its own.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for music_list_layout. There is no inflate here: MusicListAdapter looks the views up
 * and passes them in; the root is passed again as rootLayout.
 */
public final class MusicListLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout mainTwo;

  @NonNull
  public final TextView text1;

  public MusicListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout mainTwo, @NonNull TextView text1) {
    this.rootView = rootView;
    this.image = image;
    this.rootLayout = rootLayout;
    this.mainTwo = mainTwo;
    this.text1 = text1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
