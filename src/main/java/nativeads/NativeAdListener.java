/*
 * Empty AdListener subclass: its constructor takes the web activity but keeps nothing, and no
 * callback is overridden, so every ad event gets AdListener's default handling.
 */
package nativeads;

import com.google.android.gms.ads.AdListener;
import com.velnonex.kannadastatus.holismithnotif.holismithWebActivity;

/**
 * Load events of the web page's native ad; on failure its container stays hidden.
 */
public class NativeAdListener extends AdListener {
    public NativeAdListener(holismithWebActivity activity) {
    }
}
