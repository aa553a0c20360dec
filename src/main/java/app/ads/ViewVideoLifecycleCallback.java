package app.ads;

import com.google.android.gms.ads.VideoController;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

/**
 * Video lifecycle callback for the ad on the video viewer screen.
 */
public class ViewVideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {

    public ViewVideoLifecycleCallback(ViewVideoActivity outer) {
    }

    @Override
    public void onVideoEnd() {
        // Only defers to the base callback; the screen passed in is not kept.
        super.onVideoEnd();
    }
}
