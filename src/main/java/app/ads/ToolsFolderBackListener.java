/*
 * Click listener that forwards a view click to the tools-folder activity's onBackPressed, so a
 * button acts like the back key.
 */
package app.ads;

import android.view.View;

import com.velnonex.kannadastatus.activity.VideoToolsFolderActivity;

public class ToolsFolderBackListener implements View.OnClickListener {
    private final VideoToolsFolderActivity activity;

    public ToolsFolderBackListener(VideoToolsFolderActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
