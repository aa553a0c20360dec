/*
 * Fills a new DisplayMetrics from the given display and returns it, so callers get size and
 * density in one call.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Reads the metrics of a display.
 */
public final class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
