package app.ads;

import android.media.MediaScannerConnection;

import app.util.SaveResultListener;
import app.util.ScreenUtils;

import com.velnonex.kannadastatus.activity.VideoSlowActivity;

public class VideoSlowSaveCallback implements SaveResultListener {
    public final VideoSlowActivity activity;

    public VideoSlowSaveCallback(VideoSlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveResult(Boolean success, String savePath) {
        if (success) {
            activity.progressDialog.dismiss();
            MediaScannerConnection.scanFile(activity.context, new String[]{savePath}, new String[]{"video/*"}, new MediaScanResultListener(this, savePath));
        } else {
            activity.progressDialog.dismiss();
            activity.runOnUiThread(() -> ScreenUtils.showToast(activity.context, "failed to change video speed!"));
        }
    }
}
