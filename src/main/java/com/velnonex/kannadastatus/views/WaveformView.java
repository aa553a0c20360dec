/*
 * View with no drawing of its own that converts marker positions between pixels, seconds and
 * frames at a fixed 10 pixels per second.
 */
package com.velnonex.kannadastatus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The song strip of SelectSongActivity. Its marker positions are pixels at a fixed zoom of
 * PIXELS_PER_SECOND, one pixel per frame.
 */
public class WaveformView extends View {
    public static final int PIXELS_PER_SECOND = 10;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast to double keeps the fraction: 25 px gives 2.5 s.
     */
    public double pixelsToSeconds(int pixels) {
        return pixels / (double) PIXELS_PER_SECOND;
    }

    /**
     * Truncates toward zero, so 1.25 s gives 12.5 and then 12 frames, the same number as its pixel
     * position.
     */
    public int secondsToFrames(double seconds) {
        return (int) (seconds * PIXELS_PER_SECOND);
    }
}
