/*
 * Card view around the editor's preview, built from layout XML through its two-argument
 * constructor and adding nothing of its own.
 */
package com.velnonex.kannadastatus.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The card around the editor's preview (ActivityEditorBinding's ScaleCardLayout argument).
 */
public class ScaleCardLayout extends CardView {
    public ScaleCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
