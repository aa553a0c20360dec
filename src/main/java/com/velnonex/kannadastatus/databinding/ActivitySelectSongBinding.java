/*
 * Binds the song picker's three buttons, song list, waveform and range bar by findViewById on a
 * root inflated without a parent.
 */
package com.velnonex.kannadastatus.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.views.WaveformView;

/**
 * Binding for activity_select_song, the song picker of SelectSongActivity.
 */
public final class ActivitySelectSongBinding {
  public final View root;
  public final View backButton;
  public final View saveButton;
  public final View playButton;
  public final RecyclerView songList;
  public final WaveformView waveformView;
  public final RangeSeekBar rangeSeekBar;

  /**
   * Only the three buttons are plain View; the list, WaveformView and RangeSeekBar must match
   * their classes or the assignment throws ClassCastException, while an absent id just leaves
   * null.
   */
  public ActivitySelectSongBinding(View root) {
    this.root = root;
    this.backButton = root.findViewById(R.id.song_back);
    this.saveButton = root.findViewById(R.id.song_save);
    this.playButton = root.findViewById(R.id.song_play);
    this.songList = root.findViewById(R.id.song_list);
    this.waveformView = root.findViewById(R.id.waveform_view);
    this.rangeSeekBar = root.findViewById(R.id.song_range);
  }

  public static ActivitySelectSongBinding inflate(LayoutInflater inflater) {
    return new ActivitySelectSongBinding(inflater.inflate(R.layout.activity_select_song, null, false));
  }
}
