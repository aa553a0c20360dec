/*
 * Mobile Ads video lifecycle callback that ignores its HomeActivity argument and only passes
 * onVideoEnd on to the default.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.velnonex.kannadastatus.activity.HomeActivity;

public class HomeVideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
    public HomeVideoLifecycleCallback(HomeActivity homeActivity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
