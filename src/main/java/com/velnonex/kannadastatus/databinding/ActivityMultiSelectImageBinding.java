/*
 * Looks up the picker's two buttons, three lists and next label with plain findViewById on the
 * inflated root, without the per-view presence checks that inflate does in the editor binding.
 */
package com.velnonex.kannadastatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_multi_select_image, the album and photo picker of MultiSelectImageActivity.
 */
public final class ActivityMultiSelectImageBinding {
  public final View root;
  public final View backButton;
  public final View doneButton;
  public final RecyclerView albumList;
  public final RecyclerView photoList;
  public final RecyclerView selectList;
  public final TextView nextText;

  /**
   * Nothing is checked: an absent id leaves its field null, and a view of the wrong class throws
   * ClassCastException here; backButton and doneButton are typed View, so any widget fits.
   */
  public ActivityMultiSelectImageBinding(View root) {
    this.root = root;
    this.backButton = root.findViewById(R.id.multi_select_back);
    this.doneButton = root.findViewById(R.id.multi_select_done);
    this.albumList = root.findViewById(R.id.album_list);
    this.photoList = root.findViewById(R.id.photo_list);
    this.selectList = root.findViewById(R.id.select_list);
    this.nextText = root.findViewById(R.id.next_text);
  }

  public static ActivityMultiSelectImageBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller has to attach root itself.
    return new ActivityMultiSelectImageBinding(inflater.inflate(R.layout.activity_multi_select_image, null, false));
  }
}
