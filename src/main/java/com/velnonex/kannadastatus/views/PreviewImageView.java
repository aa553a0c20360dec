/*
 * Plain image view for the editor's preview, built from layout XML through its two-argument
 * constructor and adding no behaviour of its own.
 */
package com.velnonex.kannadastatus.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The editor's preview picture (ActivityEditorBinding.preview).
 */
public class PreviewImageView extends AppCompatImageView {
    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
