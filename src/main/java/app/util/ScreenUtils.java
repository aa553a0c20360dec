/*
 * Scales sizes from a 1080 × 1920 design to the real screen using the static screenWidth and
 * screenHeight. loadScreenSize must run before any scaling call; until then both are 0, so every
 * scaled size is 0. Integer division truncates each result.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class ScreenUtils {
    public static int screenHeight,screenWidth;

    public static void loadScreenSize(Context context) {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * densityDpi / 160 gives pixels per dp. For example, 480 dpi gives 3.0, so 10 dp becomes 30
     * px.
     */
    public static float dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return density * dp;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }
    public static int scaleWidth(int val)
    {
        // For example, 540 on a 720-px-wide screen gives 540 × 720 / 1080 = 360.
        return val*screenWidth/1080;
    }
    public static void setViewSize(View view, int w, int h,boolean scale) {

        // Width always scales with screen width. Height scales with screen height when scale is
        // true and with screen width otherwise, which keeps the design's aspect ratio.
        view.getLayoutParams().width = w*screenWidth/1080;
        if (scale) {
            view.getLayoutParams().height = (screenHeight>1920&&screenHeight<1920)? screenHeight*h/1920: screenHeight*h/1920;

        }
        else
            view.getLayoutParams().height = screenWidth*h/1080;
    }
    public static void setMargins2(View view, int a, int b, int c, int t) {
        // The cast throws ClassCastException if the view's layout params are not margin params.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        p.setMargins(a* screenWidth / 1080, (b * screenHeight) / 1920, c * screenWidth / 1080, (t * screenHeight) / 1920);
    }
}
