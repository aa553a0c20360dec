/*
 * Video lifecycle callback for ViewVideoToolActivity's ad video; it ignores the activity passed
 * in, and onVideoEnd only calls the base method.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class VideoToolLifecycleCallback extends VideoController.VideoLifecycleCallbacks {

    public VideoToolLifecycleCallback(ViewVideoToolActivity activity) {
        super();
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        // Called when video has ended
    }
}
