/*
 * Holds final references to the views of an editor screen, so the rest of the program reaches each
 * view through a field rather than an id lookup. Nothing here inflates or searches a layout.
 * Whoever creates the binding must already have every view and pass them all to the constructor,
 * which assigns the fields from them. Once built, the instance never changes, and it keeps each
 * referenced view reachable for as long as the binding itself is referenced.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.views.PreviewImageView;
import com.velnonex.kannadastatus.views.ScaleCardLayout;

/**
 * Every field is public and final, so a caller that needs a different set of views has to build a
 * new binding; there is no setter or reset.
 */
public final class ActivityEditorBinding {
  /**
   * The outermost RelativeLayout, passed first to the constructor; the other fields are separate
   * references and are not derived from it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adFrame2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final TextView text1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RelativeLayout layout9;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final LinearLayout layout10;

  @NonNull
  public final ImageView image12;

  @NonNull
  public final RelativeLayout layout11;

  @NonNull
  public final LinearLayout layout12;

  @NonNull
  public final LinearLayout layout13;

  /**
   * Declared with its own PreviewImageView type, so callers can use that class's methods without a
   * cast.
   */
  @NonNull
  public final PreviewImageView preview;

  @NonNull
  public final ImageView image13;

  @NonNull
  public final LinearLayout layout14;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout layout15;

  @NonNull
  public final ImageView image14;

  @NonNull
  public final ImageView image15;

  @NonNull
  public final LinearLayout layout16;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final CheckBox checkBox4;

  /**
   * Declared only as View, so any view subtype can be passed, and callers get just the base View
   * methods without a cast.
   */
  @NonNull
  public final View divider;

  public ActivityEditorBinding(@NonNull RelativeLayout root, @NonNull FrameLayout adFrame,
      @NonNull FrameLayout adFrame2, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull RelativeLayout layout22,
      @NonNull ImageView image3, @NonNull LinearLayout layout3, @NonNull ImageView image4,
      @NonNull LinearLayout layout4, @NonNull ImageView image5, @NonNull LinearLayout layout5,
      @NonNull LinearLayout layout6, @NonNull ImageView image6, @NonNull CheckBox checkBox1,
      @NonNull LinearLayout layout7, @NonNull ImageView image7, @NonNull TextView text1,
      @NonNull CheckBox checkBox2, @NonNull ImageView image8, @NonNull LinearLayout layout8,
      @NonNull RecyclerView recycler1, @NonNull RelativeLayout layout9, @NonNull ImageView image9,
      @NonNull ImageView image10, @NonNull ImageView image11, @NonNull LinearLayout layout10,
      @NonNull LinearLayout layout12, @NonNull LinearLayout layout13, @NonNull ImageView image12,
      @NonNull RelativeLayout layout11, @NonNull LinearLayout layout122,
      @NonNull LinearLayout layout132, @NonNull PreviewImageView preview, @NonNull ImageView image13,
      @NonNull LinearLayout layout133, @NonNull SeekBar seekBar, @NonNull ScaleCardLayout layout14,
      @NonNull LinearLayout layout15, @NonNull ImageView image14, @NonNull ImageView image15,
      @NonNull LinearLayout layout16, @NonNull RecyclerView recycler2, @NonNull CheckBox checkBox3,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull CheckBox checkBox4,
      @NonNull View divider) {
    // Plain reference assignments: the views stay part of their own hierarchy and are not copied.
    this.root = root;
    this.adFrame = adFrame;
    this.adFrame2 = adFrame2;
    this.image1 = image1;
    this.image2 = image2;
    this.layout1 = layout1;
    // The layout2 field is a RelativeLayout and is filled from the argument named layout22.
    this.layout2 = layout22;
    this.image3 = image3;
    this.layout3 = layout3;
    this.image4 = image4;
    this.layout4 = layout4;
    this.image5 = image5;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.image6 = image6;
    this.checkBox1 = checkBox1;
    this.layout7 = layout7;
    this.image7 = image7;
    this.text1 = text1;
    this.checkBox2 = checkBox2;
    this.image8 = image8;
    this.layout8 = layout8;
    this.recycler1 = recycler1;
    this.layout9 = layout9;
    this.image9 = image9;
    this.image10 = image10;
    this.image11 = image11;
    this.layout10 = layout10;
    this.image12 = image12;
    this.layout11 = layout11;
    // layout12 and layout13 are filled from layout122 and layout132, the two LinearLayouts that
    // follow layout11 in the parameter list.
    this.layout12 = layout122;
    this.layout13 = layout132;
    this.preview = preview;
    this.image13 = image13;
    // layout14 is filled from layout133, the LinearLayout passed just before seekBar.
    this.layout14 = layout133;
    this.seekBar = seekBar;
    this.layout15 = layout15;
    this.image14 = image14;
    this.image15 = image15;
    this.layout16 = layout16;
    this.recycler2 = recycler2;
    this.checkBox3 = checkBox3;
    this.text2 = text2;
    this.text3 = text3;
    this.checkBox4 = checkBox4;
    this.divider = divider;
  }
}
