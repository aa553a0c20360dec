/*
 * Holds typed references to the editor layout's views so callers need no findViewById. inflate
 * builds the layout without a parent and looks up each required child by id in a fixed order. Only
 * when every child is present does it build the binding, with the root cast to LinearLayout. The
 * first absent id stops the lookup and is reported by resource name in a NullPointerException. The
 * constructor checks nothing itself, so only inflate guarantees that the fields are non-null.
 */
package com.velnonex.kannadastatus.databinding;

import android.view.LayoutInflater;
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

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_edit_video, the slideshow editor. inflate checks each required child
 * before construction.
 */
public final class ActivityEditVideoBinding {
  /**
   * The inflated root itself rather than a looked-up child; inflate casts it, so the layout's top
   * element has to stay a LinearLayout or inflate throws ClassCastException after every child
   * check has passed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field from here on is a child found by id below the root; a view under that id of a class
   * other than the field's makes inflate fail with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout backLl;

  /**
   * Backed by R.id.backImage, the one camel-case id among snake-case ones, so the layout must keep
   * that exact spelling for this class to compile.
   */
  @NonNull
  public final TextView backImage;

  @NonNull
  public final LinearLayout doneLl;

  @NonNull
  public final TextView doneImage;

  @NonNull
  public final LinearLayout bottomHeader;

  /**
   * An ImageView, while the five fields after it are TextViews; changing a widget's class in the
   * layout means changing the field type, constructor parameter and lookup to match.
   */
  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final TextView theme;

  @NonNull
  public final TextView song;

  @NonNull
  public final TextView image;

  @NonNull
  public final TextView frame;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout seekbarLl;

  @NonNull
  public final TextView tvTime;

  /**
   * The only SeekBar here; like every other view it reaches callers with whatever range and
   * listener the layout gives it, since the binding sets none.
   */
  @NonNull
  public final SeekBar sbPlayTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final LinearLayout optionLl;

  @NonNull
  public final RelativeLayout optionHeader;

  @NonNull
  public final LinearLayout closeLl;

  @NonNull
  public final TextView closeImage;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final TextView rightImage;

  @NonNull
  public final LinearLayout musicDataLl;

  @NonNull
  public final TextView myMusic;

  @NonNull
  public final LinearLayout photoDataLl;

  @NonNull
  public final TextView addPhoto;

  @NonNull
  public final TextView editPhoto;

  @NonNull
  public final LinearLayout themeDataLl;

  /**
   * themeRv and frameRv are bare RecyclerViews; the binding sets no layout manager or adapter on
   * either.
   */
  @NonNull
  public final RecyclerView themeRv;

  @NonNull
  public final LinearLayout durationDataLl;

  @NonNull
  public final LinearLayout editOptionLl;

  /**
   * twoSec, threeSec, fourSec and fiveSec are four separate CheckBoxes; nothing here groups them,
   * so keeping only one checked is left to the code that uses them.
   */
  @NonNull
  public final CheckBox twoSec;

  @NonNull
  public final CheckBox threeSec;

  @NonNull
  public final CheckBox fourSec;

  @NonNull
  public final CheckBox fiveSec;

  @NonNull
  public final LinearLayout frameDataLl;

  @NonNull
  public final RecyclerView frameRv;

  /**
   * Named after the id preview_image_view1, trailing digit included.
   */
  @NonNull
  public final ImageView previewImageView1;

  @NonNull
  public final FrameLayout videoClicker;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final FrameLayout flLoader;

  public ActivityEditVideoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout header,
      @NonNull LinearLayout backLl, @NonNull TextView backImage, @NonNull LinearLayout doneLl,
      @NonNull TextView doneImage, @NonNull LinearLayout bottomHeader,
      @NonNull ImageView footerImage, @NonNull TextView theme, @NonNull TextView song,
      @NonNull TextView image, @NonNull TextView frame, @NonNull TextView duration,
      @NonNull LinearLayout seekbarLl, @NonNull TextView tvTime, @NonNull SeekBar sbPlayTime,
      @NonNull TextView tvEndTime, @NonNull LinearLayout optionLl,
      @NonNull RelativeLayout optionHeader, @NonNull LinearLayout closeLl,
      @NonNull TextView closeImage, @NonNull TextView footerTitle, @NonNull LinearLayout rightLl,
      @NonNull TextView rightImage, @NonNull LinearLayout musicDataLl, @NonNull TextView myMusic,
      @NonNull LinearLayout photoDataLl, @NonNull TextView addPhoto, @NonNull TextView editPhoto,
      @NonNull LinearLayout themeDataLl, @NonNull RecyclerView themeRv,
      @NonNull LinearLayout durationDataLl, @NonNull LinearLayout editOptionLl,
      @NonNull CheckBox twoSec, @NonNull CheckBox threeSec, @NonNull CheckBox fourSec,
      @NonNull CheckBox fiveSec, @NonNull LinearLayout frameDataLl, @NonNull RecyclerView frameRv,
      @NonNull ImageView previewImageView1, @NonNull FrameLayout videoClicker,
      @NonNull ImageView ivPlayPause, @NonNull FrameLayout flLoader) {
    this.rootView = rootView;
    this.header = header;
    this.backLl = backLl;
    this.backImage = backImage;
    this.doneLl = doneLl;
    this.doneImage = doneImage;
    this.bottomHeader = bottomHeader;
    this.footerImage = footerImage;
    this.theme = theme;
    this.song = song;
    this.image = image;
    this.frame = frame;
    this.duration = duration;
    this.seekbarLl = seekbarLl;
    this.tvTime = tvTime;
    this.sbPlayTime = sbPlayTime;
    this.tvEndTime = tvEndTime;
    this.optionLl = optionLl;
    this.optionHeader = optionHeader;
    this.closeLl = closeLl;
    this.closeImage = closeImage;
    this.footerTitle = footerTitle;
    this.rightLl = rightLl;
    this.rightImage = rightImage;
    this.musicDataLl = musicDataLl;
    this.myMusic = myMusic;
    this.photoDataLl = photoDataLl;
    this.addPhoto = addPhoto;
    this.editPhoto = editPhoto;
    this.themeDataLl = themeDataLl;
    this.themeRv = themeRv;
    this.durationDataLl = durationDataLl;
    this.editOptionLl = editOptionLl;
    this.twoSec = twoSec;
    this.threeSec = threeSec;
    this.fourSec = fourSec;
    this.fiveSec = fiveSec;
    this.frameDataLl = frameDataLl;
    this.frameRv = frameRv;
    this.previewImageView1 = previewImageView1;
    this.videoClicker = videoClicker;
    this.ivPlayPause = ivPlayPause;
    // Last assignment; every field is final, so a binding's views never change once it is built.
    this.flLoader = flLoader;
  }

  /**
   * The same view inflate created, detached from any parent; it appears only after the caller adds
   * it, for example through setContentView.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws instead of returning null, so a returned binding always has every field set.
   */
  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, and layout_
    // attributes on the XML root are ignored because no parent builds its LayoutParams.
    View rootView = inflater.inflate(R.layout.activity_edit_video, null, false);
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A labelled block: each failed lookup sets id and breaks out to the throw below, and the
    // return inside is the only path that skips it, which is also why the compiler sees id as
    // assigned after the block.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself;
      // the cast to the variable's type happens on this assignment.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported.
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      // Every check from here has the same shape; adding a required view means a new field,
      // constructor parameter, lookup block and constructor argument, all in matching order.
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, R.id.back_ll);
      if (backLl == null) {
        id = R.id.back_ll;
        break missingId;
      }

      TextView backImage = ViewBindings.findChildViewById(rootView, R.id.backImage);
      if (backImage == null) {
        id = R.id.backImage;
        break missingId;
      }

      LinearLayout doneLl = ViewBindings.findChildViewById(rootView, R.id.done_ll);
      if (doneLl == null) {
        id = R.id.done_ll;
        break missingId;
      }

      TextView doneImage = ViewBindings.findChildViewById(rootView, R.id.done_image);
      if (doneImage == null) {
        id = R.id.done_image;
        break missingId;
      }

      LinearLayout bottomHeader = ViewBindings.findChildViewById(rootView, R.id.bottom_header);
      if (bottomHeader == null) {
        id = R.id.bottom_header;
        break missingId;
      }

      ImageView footerImage = ViewBindings.findChildViewById(rootView, R.id.footer_image);
      if (footerImage == null) {
        id = R.id.footer_image;
        break missingId;
      }

      TextView theme = ViewBindings.findChildViewById(rootView, R.id.theme);
      if (theme == null) {
        id = R.id.theme;
        break missingId;
      }

      TextView song = ViewBindings.findChildViewById(rootView, R.id.song);
      if (song == null) {
        id = R.id.song;
        break missingId;
      }

      TextView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      TextView frame = ViewBindings.findChildViewById(rootView, R.id.frame);
      if (frame == null) {
        id = R.id.frame;
        break missingId;
      }

      TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
      if (duration == null) {
        id = R.id.duration;
        break missingId;
      }

      LinearLayout seekbarLl = ViewBindings.findChildViewById(rootView, R.id.seekbar_ll);
      if (seekbarLl == null) {
        id = R.id.seekbar_ll;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      SeekBar sbPlayTime = ViewBindings.findChildViewById(rootView, R.id.sb_play_time);
      if (sbPlayTime == null) {
        id = R.id.sb_play_time;
        break missingId;
      }

      TextView tvEndTime = ViewBindings.findChildViewById(rootView, R.id.tv_end_time);
      if (tvEndTime == null) {
        id = R.id.tv_end_time;
        break missingId;
      }

      LinearLayout optionLl = ViewBindings.findChildViewById(rootView, R.id.option_ll);
      if (optionLl == null) {
        id = R.id.option_ll;
        break missingId;
      }

      RelativeLayout optionHeader = ViewBindings.findChildViewById(rootView, R.id.option_header);
      if (optionHeader == null) {
        id = R.id.option_header;
        break missingId;
      }

      LinearLayout closeLl = ViewBindings.findChildViewById(rootView, R.id.close_ll);
      if (closeLl == null) {
        id = R.id.close_ll;
        break missingId;
      }

      TextView closeImage = ViewBindings.findChildViewById(rootView, R.id.close_image);
      if (closeImage == null) {
        id = R.id.close_image;
        break missingId;
      }

      TextView footerTitle = ViewBindings.findChildViewById(rootView, R.id.footer_title);
      if (footerTitle == null) {
        id = R.id.footer_title;
        break missingId;
      }

      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, R.id.right_ll);
      if (rightLl == null) {
        id = R.id.right_ll;
        break missingId;
      }

      TextView rightImage = ViewBindings.findChildViewById(rootView, R.id.right_image);
      if (rightImage == null) {
        id = R.id.right_image;
        break missingId;
      }

      LinearLayout musicDataLl = ViewBindings.findChildViewById(rootView, R.id.music_data_ll);
      if (musicDataLl == null) {
        id = R.id.music_data_ll;
        break missingId;
      }

      TextView myMusic = ViewBindings.findChildViewById(rootView, R.id.my_music);
      if (myMusic == null) {
        id = R.id.my_music;
        break missingId;
      }

      LinearLayout photoDataLl = ViewBindings.findChildViewById(rootView, R.id.photo_data_ll);
      if (photoDataLl == null) {
        id = R.id.photo_data_ll;
        break missingId;
      }

      TextView addPhoto = ViewBindings.findChildViewById(rootView, R.id.add_photo);
      if (addPhoto == null) {
        id = R.id.add_photo;
        break missingId;
      }

      TextView editPhoto = ViewBindings.findChildViewById(rootView, R.id.edit_photo);
      if (editPhoto == null) {
        id = R.id.edit_photo;
        break missingId;
      }

      LinearLayout themeDataLl = ViewBindings.findChildViewById(rootView, R.id.theme_data_ll);
      if (themeDataLl == null) {
        id = R.id.theme_data_ll;
        break missingId;
      }

      RecyclerView themeRv = ViewBindings.findChildViewById(rootView, R.id.theme_rv);
      if (themeRv == null) {
        id = R.id.theme_rv;
        break missingId;
      }

      LinearLayout durationDataLl = ViewBindings.findChildViewById(rootView, R.id.duration_data_ll);
      if (durationDataLl == null) {
        id = R.id.duration_data_ll;
        break missingId;
      }

      LinearLayout editOptionLl = ViewBindings.findChildViewById(rootView, R.id.edit_option_ll);
      if (editOptionLl == null) {
        id = R.id.edit_option_ll;
        break missingId;
      }

      CheckBox twoSec = ViewBindings.findChildViewById(rootView, R.id.two_sec);
      if (twoSec == null) {
        id = R.id.two_sec;
        break missingId;
      }

      CheckBox threeSec = ViewBindings.findChildViewById(rootView, R.id.three_sec);
      if (threeSec == null) {
        id = R.id.three_sec;
        break missingId;
      }

      CheckBox fourSec = ViewBindings.findChildViewById(rootView, R.id.four_sec);
      if (fourSec == null) {
        id = R.id.four_sec;
        break missingId;
      }

      CheckBox fiveSec = ViewBindings.findChildViewById(rootView, R.id.five_sec);
      if (fiveSec == null) {
        id = R.id.five_sec;
        break missingId;
      }

      LinearLayout frameDataLl = ViewBindings.findChildViewById(rootView, R.id.frame_data_ll);
      if (frameDataLl == null) {
        id = R.id.frame_data_ll;
        break missingId;
      }

      RecyclerView frameRv = ViewBindings.findChildViewById(rootView, R.id.frame_rv);
      if (frameRv == null) {
        id = R.id.frame_rv;
        break missingId;
      }

      ImageView previewImageView1 = ViewBindings.findChildViewById(rootView, R.id.preview_image_view1);
      if (previewImageView1 == null) {
        id = R.id.preview_image_view1;
        break missingId;
      }

      FrameLayout videoClicker = ViewBindings.findChildViewById(rootView, R.id.video_clicker);
      if (videoClicker == null) {
        id = R.id.video_clicker;
        break missingId;
      }

      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, R.id.iv_play_pause);
      if (ivPlayPause == null) {
        id = R.id.iv_play_pause;
        break missingId;
      }

      // The last check; the whole tree is already inflated when a layout lacking only this view
      // fails here.
      FrameLayout flLoader = ViewBindings.findChildViewById(rootView, R.id.fl_loader);
      if (flLoader == null) {
        id = R.id.fl_loader;
        break missingId;
      }

      // Reached only after all 42 lookups succeed. The arguments must follow the constructor's
      // parameter order, and many share a type, so a swapped pair would compile and bind the wrong
      // views.
      return new ActivityEditVideoBinding((LinearLayout) rootView, header, backLl, backImage,
          doneLl, doneImage, bottomHeader, footerImage, theme, song, image, frame, duration,
          seekbarLl, tvTime, sbPlayTime, tvEndTime, optionLl, optionHeader, closeLl, closeImage,
          footerTitle, rightLl, rightImage, musicDataLl, myMusic, photoDataLl, addPhoto, editPhoto,
          themeDataLl, themeRv, durationDataLl, editOptionLl, twoSec, threeSec, fourSec, fiveSec,
          frameDataLl, frameRv, previewImageView1, videoClicker, ivPlayPause, flLoader);
    }
    // getResourceName returns the full name in the form package:id/entry, for example ending in
    // id/header when header is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing was dereferenced; the exception type only marks a required view as absent, and
    // because it leaves inflate, no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
