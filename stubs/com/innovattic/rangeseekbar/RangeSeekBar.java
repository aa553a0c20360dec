// Stand-in for the Innovattic range seek bar (com.innovattic.rangeseekbar.RangeSeekBar, not
// served): a seek bar with two thumbs that select a range from 0 to max, kept at least minRange
// apart; dragging a thumb reports the new range to its SeekBarChangeListener.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private int max = 100;
    private int minRange = 0;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    /** -1 none, 0 the min thumb, 1 the max thumb. */
    private int draggedThumb = -1;
    private SeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library view, which reads its max, minimum range and colors from XML attributes,
     * this stub passes attrs only to View and sets its colors and sizes in code.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFF4286F4);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(0xFF4286F4);
    }

    /** The largest value; the thumbs then span the whole range from 0 to max. */
    public void setMax(int max) {
        this.max = max;
        minThumbValue = 0;
        maxThumbValue = max;
        invalidate();
    }

    /** The smallest distance the two thumbs keep between them. */
    public void setMinRange(int minRange) {
        this.minRange = minRange;
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float xOf(int value) {
        return max <= 0 ? trackLeft() : trackLeft() + trackWidth() * value / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = xOf(minThumbValue);
        float maxX = xOf(maxThumbValue);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedThumb = Math.abs(x - xOf(minThumbValue)) <= Math.abs(x - xOf(maxThumbValue)) ? 0 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb != -1) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb != -1) {
                    draggedThumb = -1;
                    if (listener != null) {
                        listener.onStoppedSeeking();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = Math.round((x - trackLeft()) / trackWidth() * max);
        if (draggedThumb == 0) {
            value = Math.max(0, Math.min(value, maxThumbValue - minRange));
            if (value == minThumbValue) {
                return;
            }
            minThumbValue = value;
        } else {
            value = Math.min(max, Math.max(value, minThumbValue + minRange));
            if (value == maxThumbValue) {
                return;
            }
            maxThumbValue = value;
        }
        invalidate();
        if (listener != null) {
            listener.onValueChanged(minThumbValue, maxThumbValue);
        }
    }

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }
}
