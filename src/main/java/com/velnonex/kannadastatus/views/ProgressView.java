/*
 * Text view that shows export progress as a whole percent, a space and a percent sign.
 */
package com.velnonex.kannadastatus.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The export screen's percent display.
 */
public class ProgressView extends AppCompatTextView {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** progress from 0 to 1. */
    public void setProgressInternal(float progress) {
        // Rounds to the nearest whole percent, so 0.456 shows as "46 %"; values outside 0 to 1 are
        // not clamped.
        setText(Math.round(progress * 100) + " %");
    }
}
