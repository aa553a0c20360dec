package app.ads;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.velnonex.kannadastatus.activity.VideoRotateActivity;
import ffmpeg.FfmpegCallback;

public class VideoRotateCallback implements FfmpegCallback {

    public final VideoRotateActivity activity;

    public final String outputPath;

    public VideoRotateCallback(VideoRotateActivity activity, String pathG) {
        this.activity = activity;
        outputPath = pathG;
    }

    @Override
    public boolean onFailure() {
        // Failure handling is posted through runOnUiThread, while onSuccess dismisses the dialog
        // directly on the thread that calls it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                Toast.makeText(activity.context, "2131820630", Toast.LENGTH_SHORT).show();
            }
        });
        return false;
    }

    @Override
    public boolean onSuccess() {
        activity.progressDialog.dismiss();
        // The path and MIME arrays are parallel, one entry each, and the scan result goes to
        // MediaScanResultListener.
        MediaScannerConnection.scanFile(activity.context, new String[]{outputPath}, new String[]{"video/*"}, new MediaScanResultListener(this, outputPath));
        return false;
    }

    @Override
    public void onProgress(float f) {

    }
}
