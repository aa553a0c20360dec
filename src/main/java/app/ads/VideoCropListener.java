package app.ads;

import com.velnonex.kannadastatus.activity.VideoCropActivity;

import app.util.MediaUtils;
import app.storage.AppStorage;
import ffmpeg.FfmpegCallback;
import ffmpeg.FFmpegRunner;

import java.io.File;
import java.util.Objects;

/**
 * Despite the callback names, onFinished here starts the crop pass: it reads the crop rectangle
 * and runs a further FFmpeg command.
 */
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
        VideoCropActivity th = this.activity;
        // Crop size comes from the cropped bitmap and offsets come from the crop rectangle. All
        // four are stored on the activity before the filter is built.
        th.cropHeight = th.binding.cropView.getCroppedImage().getHeight();

        VideoCropActivity th1 = this.activity;
        th1.cropWidth = th1.binding.cropView.getCroppedImage().getWidth();

        th.cropLeft = th.binding.cropView.getCropRect().left;
        th.cropRight = th.binding.cropView.getCropRect().right;

        VideoCropActivity thiss = this.activity;
        Objects.requireNonNull(thiss);

        String path = AppStorage.baseDir.getAbsolutePath();
        File f = new File(path, "VideoEditor");
        // Output goes to VideoEditor under the base directory, which is created on first use.
        if (!f.exists())
            f.mkdirs();

        StringBuilder sb = new StringBuilder();
        sb.append(f.getPath());

        String fname = PathJoiner.concatPath(sb, File.separator, "CropVideo_", ".mp4");

        String in = thiss.videoPath;
        File file = new File(fname);
        String str = file.getAbsolutePath();
        int width = thiss.cropWidth;
        int height = thiss.cropHeight;
        int x = thiss.cropLeft;
        int y = thiss.binding.cropView.getCropRect().top;

        StringBuilder sbb = new StringBuilder();
        // Builds an FFmpeg crop filter of the form crop=w:h:x:y, for example crop=640:360:0:20.
        sbb.append("crop=");
        sbb.append(width);
        sbb.append(":");
        sbb.append(height);
        sbb.append(":");
        sbb.append(x);
        sbb.append(":");
        sbb.append(y);

        // Audio is copied without re-encoding, and the ultrafast preset favours encoding speed
        // over file size.
        String[] cmd = {"-i", in, "-vf", sbb.toString(), "-c:a", "copy", "-preset", "ultrafast", str, "-hide_banner"};

        long duration = (long) MediaUtils.getVideoDuration(thiss.videoPath, thiss.context);

        FFmpegRunner.execute(cmd, duration, new VideoCropCallback(thiss, str));
        return false;
    }
}
