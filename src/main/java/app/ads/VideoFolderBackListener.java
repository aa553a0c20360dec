/*
 * Click handler that passes every click straight to the folder activity's onBackPressed, with no
 * debounce.
 */
package app.ads;

import android.view.View;

import com.velnonex.kannadastatus.activity.VideoFolderActivity;

public class VideoFolderBackListener implements View.OnClickListener {
    public final VideoFolderActivity activity;

    public VideoFolderBackListener(VideoFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
