/*
 * Video lifecycle callback for a preview-screen ad video that keeps no reference to the activity
 * and adds nothing to the base onVideoEnd.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

public class PreviewVideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {

    public PreviewVideoLifecycleCallback(PreviewVideoActivity previewVideoActivity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
