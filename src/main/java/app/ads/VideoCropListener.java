/*
 * FFmpeg callback that runs the actual crop once an earlier FFmpeg step succeeds. It copies the
 * crop view's cropped-image size and rectangle edges into the activity and builds a timestamped
 * output path under VideoEditor in the app's base directory. It then runs an ffmpeg crop filter
 * and passes the result to a VideoCropCallback. On failure it closes the progress dialog and shows
 * an error dialog on the UI thread.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.VideoCropActivity;

import app.util.MediaUtils;
import app.storage.AppStorage;
import ffmpeg.FfmpegCallback;
import ffmpeg.FFmpegRunner;

import java.io.File;

public class VideoCropListener implements FfmpegCallback {
    public final VideoCropActivity activity;

    public VideoCropListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFailure() {
        this.activity.progressDialog.dismiss();
        this.activity.runOnUiThread(() -> MediaUtils.showWrongDialog(activity.context, activity));

        return false;
    }

    @Override
    public void onProgress(float v) {

    }

    @Override
    public boolean onSuccess() {
        // Width and height come from the cropped bitmap, while the left and top offsets come from
        // the crop rectangle.
        activity.cropHeight = activity.binding.cropView.getCroppedImage().getHeight();

        activity.cropWidth = activity.binding.cropView.getCroppedImage().getWidth();

        activity.cropLeft = activity.binding.cropView.getCropRect().left;
        activity.cropRight = activity.binding.cropView.getCropRect().right;


        String path = AppStorage.baseDir.getAbsolutePath();
        File f = new File(path, "VideoEditor");
        // Creates the folder and any missing parents before the output path is built inside it.
        if (!f.exists())
            f.mkdirs();

        StringBuilder sb = new StringBuilder();
        sb.append(f.getPath());

        // Produces a name such as base/VideoEditor/CropVideo_stamp.mp4, so each save gets its own
        // name as long as the timestamps differ.
        String fname = PathJoiner.concatPath(sb, File.separator, "CropVideo_", ".mp4");

        String in = activity.videoPath;
        File file = new File(fname);
        String outputPath = file.getAbsolutePath();
        int width = activity.cropWidth;
        int height = activity.cropHeight;
        int x = activity.cropLeft;
        int y = activity.binding.cropView.getCropRect().top;

        StringBuilder sbb = new StringBuilder();
        // Builds the filter as crop=w:h:x:y; for example, a 720 by 480 area at left 40 and top 100
        // gives crop=720:480:40:100.
        sbb.append("crop=");
        sbb.append(width);
        sbb.append(":");
        sbb.append(height);
        sbb.append(":");
        sbb.append(x);
        sbb.append(":");
        sbb.append(y);

        // Audio is copied unchanged; only video is re-encoded, using the ultrafast preset.
        String[] cmd = {"-i", in, "-vf", sbb.toString(), "-c:a", "copy", "-preset", "ultrafast", outputPath, "-hide_banner"};

        long duration = (long) MediaUtils.getVideoDuration(activity.videoPath, activity.context);

        FFmpegRunner.execute(cmd, duration, new VideoCropCallback(activity, outputPath));
        return false;
    }
}
