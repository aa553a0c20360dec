/*
 * Static helper that returns a filtered copy of a bitmap scaled to an exact width and height,
 * without keeping its aspect ratio.
 */
package imaging;

import android.graphics.Bitmap;

public class BitmapUtils {
    /**
     * A copy of the bitmap scaled (with filtering) to exactly width x height.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
