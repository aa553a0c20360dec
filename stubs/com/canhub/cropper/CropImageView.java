// Stand-in for com.vanniktech:android-image-cropper's com.canhub.cropper.CropImageView: the served
// versions (4.5.0 to 4.7.0) have no getCroppedImageAsync() (it is croppedImageAsync there), which
// the crop screen calls. Shows a bitmap with a crop window in bitmap pixels (the whole bitmap until
// the user drags a new one or setCropRect is called); getCroppedImageAsync() reports to the
// OnCropImageCompleteListener on the main looper.
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private Rect cropRect;
    private int downX, downY;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        cropRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
    }

    public void setCropRect(Rect rect) {
        cropRect = new Rect(rect);
        invalidate();
    }

    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void getCroppedImageAsync() {
        // The result passed on carries nothing, unlike the library's CropResult, which holds the
        // cropped image.
        new Handler(Looper.getMainLooper()).post(() -> listener.onCropImageComplete(this, new CropResult()));
    }

    /** A drag from one corner to the other chooses the crop window. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        int x = Math.max(0, Math.min(bitmap.getWidth(), (int) point[0]));
        int y = Math.max(0, Math.min(bitmap.getHeight(), (int) point[1]));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (x != downX && y != downY) {
            setCropRect(new Rect(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect != null) {
            RectF window = new RectF(cropRect);
            getImageMatrix().mapRect(window);
            canvas.drawRect(window, paint);
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Empty here; the library's CropResult also reports the crop rectangle and any error.
     */
    public static class CropResult {
    }
}
