/*
 * Gathers the player screen's sixteen views into one object, so the screens that show a video
 * reach the header buttons, the VideoView and the seek controls through fields. inflate is the
 * checked path: it inflates the layout, finds each child in a fixed order, and either builds the
 * binding or throws naming the first missing id. The public constructor skips all checks and takes
 * views the caller already has.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for video_player, the player screen of ViewVideoActivity and ViewVideoToolActivity.
 * inflate checks each required child before construction.
 */
public final class VideoPlayerBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final TextView headerIcon;

  @NonNull
  public final LinearLayout headerSideView;

  @NonNull
  public final LinearLayout headerEndView;

  @NonNull
  public final TextView previewButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final RelativeLayout videoFrame;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LinearLayout controlsBar;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View accentView;

  public VideoPlayerBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout topBar,
      @NonNull LinearLayout backButton, @NonNull TextView headerIcon,
      @NonNull LinearLayout headerSideView, @NonNull LinearLayout headerEndView,
      @NonNull TextView previewButton, @NonNull TextView shareButton,
      @NonNull RelativeLayout videoFrame, @NonNull VideoView videoView,
      @NonNull LinearLayout controlsBar, @NonNull ImageView playPauseButton,
      @NonNull TextView currentTimeText, @NonNull SeekBar seekBar, @NonNull TextView durationText,
      @NonNull View accentView) {
    this.root = root;
    this.topBar = topBar;
    this.backButton = backButton;
    this.headerIcon = headerIcon;
    this.headerSideView = headerSideView;
    this.headerEndView = headerEndView;
    this.previewButton = previewButton;
    this.shareButton = shareButton;
    this.videoFrame = videoFrame;
    this.videoView = videoView;
    this.controlsBar = controlsBar;
    this.playPauseButton = playPauseButton;
    this.currentTimeText = currentTimeText;
    this.seekBar = seekBar;
    this.durationText = durationText;
    this.accentView = accentView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so the root's layout parameters take effect
    // only once the caller adds it to the window.
    View rootView = inflater.inflate(R.layout.video_player, null, false);
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Every failed lookup sets id and breaks out of this labelled block, skipping the return; only
    // when all fifteen children are found does control reach the constructor call, and any break
    // lands on the throw below.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id; the cast then assumes the layout uses the declared view class.
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        id = R.id.top_bar;
        break missingId;
      }

      // Checks run in this order and stop at the first miss, so if both back_button and seek_bar
      // were absent only back_button would be reported.
      LinearLayout backButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        id = R.id.back_button;
        break missingId;
      }

      TextView headerIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_icon);
      if (headerIcon == null) {
        id = R.id.header_icon;
        break missingId;
      }

      LinearLayout headerSideView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header_side_view);
      if (headerSideView == null) {
        id = R.id.header_side_view;
        break missingId;
      }

      LinearLayout headerEndView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header_end_view);
      if (headerEndView == null) {
        id = R.id.header_end_view;
        break missingId;
      }

      TextView previewButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.preview_button);
      if (previewButton == null) {
        id = R.id.preview_button;
        break missingId;
      }

      TextView shareButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.share_button);
      if (shareButton == null) {
        id = R.id.share_button;
        break missingId;
      }

      RelativeLayout videoFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.video_frame);
      if (videoFrame == null) {
        id = R.id.video_frame;
        break missingId;
      }

      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, R.id.video_view);
      if (videoView == null) {
        id = R.id.video_view;
        break missingId;
      }

      LinearLayout controlsBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.controls_bar);
      if (controlsBar == null) {
        id = R.id.controls_bar;
        break missingId;
      }

      ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_pause_button);
      if (playPauseButton == null) {
        id = R.id.play_pause_button;
        break missingId;
      }

      TextView currentTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.current_time_text);
      if (currentTimeText == null) {
        id = R.id.current_time_text;
        break missingId;
      }

      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.seek_bar);
      if (seekBar == null) {
        id = R.id.seek_bar;
        break missingId;
      }

      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration_text);
      if (durationText == null) {
        id = R.id.duration_text;
        break missingId;
      }

      View accentView = (View) ViewBindings.findChildViewById(rootView, R.id.accent_view);
      if (accentView == null) {
        id = R.id.accent_view;
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top view must itself be a
      // RelativeLayout or this throws ClassCastException.
      return new VideoPlayerBinding((RelativeLayout) rootView, topBar, backButton, headerIcon,
          headerSideView, headerEndView, previewButton, shareButton, videoFrame, videoView,
          controlsBar, playPauseButton, currentTimeText, seekBar, durationText, accentView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing seek bar gives a name ending in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at inflate time, before any field is read, instead of as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
