/*
 * Binds the export screen's ProgressBar and custom ProgressView by findViewById on an unattached
 * inflated root.
 */
package com.velnonex.kannadastatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.views.ProgressView;

/**
 * Binding for activity_progress, the export screen of ProgressActivity.
 */
public final class ActivityProgressBinding {
  public final View root;
  public final ProgressBar progressBar;
  public final ProgressView progressView;

  /**
   * An absent id leaves that field null rather than failing here.
   */
  public ActivityProgressBinding(View root) {
    this.root = root;
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.progressView = root.findViewById(R.id.progress_view);
  }

  public static ActivityProgressBinding inflate(LayoutInflater inflater) {
    return new ActivityProgressBinding(inflater.inflate(R.layout.activity_progress, null, false));
  }
}
