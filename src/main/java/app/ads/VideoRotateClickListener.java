/*
 * Handles the rotate screen's buttons. The turn buttons only change the preview image's rotation.
 * Export reads that angle, maps it to an ffmpeg transpose filter, and runs ffmpeg on the input
 * path into a new timestamped mp4 in the VideoEditor folder. VideoRotateCallback receives the
 * outcome along with the output path.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.velnonex.kannadastatus.activity.VideoRotateActivity;

import java.io.File;

import ffmpeg.FFmpegRunner;
import app.storage.AppStorage;
import app.util.MediaUtils;
import app.util.TimeFormatter;

public final class VideoRotateClickListener implements View.OnClickListener {

    public final VideoRotateActivity activity;

    public final int kind;

    public VideoRotateClickListener(VideoRotateActivity videoRotateActivity, int i) {
        this.kind = i;
        this.activity = videoRotateActivity;
    }

    // kind: 0 back, 1 rotate left, 2 rotate right, otherwise export the rotated video
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            String tag = VideoRotateActivity.TAG;
            this.activity.onBackPressed();
        } else if (i == 1) {
            VideoRotateActivity videoRotateActivity = this.activity;
            // At -360 the angle first resets to 0. Repeated left taps therefore run 0, -90, -180,
            // -270, -360, then -90 again.
            if (videoRotateActivity.binding.rotateImage.getRotation() == -360.0f) {
                videoRotateActivity.binding.rotateImage.setRotation(0.0f);
            }
            ImageView imageView = videoRotateActivity.binding.rotateImage;
            imageView.setRotation(imageView.getRotation() - 90.0f);
        } else if (i == 2) {
            VideoRotateActivity videoRotateActivity = this.activity;
            // This mirrors the left turn: at 360 the angle resets to 0 before 90 is added.
            if (videoRotateActivity.binding.rotateImage.getRotation() == 360.0f) {
                videoRotateActivity.binding.rotateImage.setRotation(0.0f);
            }
            ImageView imageView = videoRotateActivity.binding.rotateImage;
            imageView.setRotation(imageView.getRotation() + 90.0f);
        } else {
            VideoRotateActivity videoRotateActivity = this.activity;
            videoRotateActivity.progressDialog.show();
            // The angle is read from the image at export time, so it reflects every earlier turn
            // tap.
            videoRotateActivity.rotation = videoRotateActivity.binding.rotateImage.getRotation();
            File folder = new File(AppStorage.baseDir.getAbsolutePath(), "VideoEditor");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The file name is RotateVideo_ plus a timestamp, so exports with different timestamps
            // never overwrite each other.
            File file = new File(folder.getPath() + File.separator + "RotateVideo_" + TimeFormatter.timestamp() + ".mp4");
            String absolutePath = file.getAbsolutePath();
            float f = videoRotateActivity.rotation;
            // transpose=1 turns clockwise, transpose=2 counter-clockwise; 0 and a full turn pass the
            // picture through unchanged (null).
            String filter = "null[video]";
            // Example: three left taps leave -270, which takes the last branch, transpose=1, the
            // same single clockwise turn as +90.
            if (f == 90.0f) {
                filter = "transpose=1[video]";
            } else if (f == -90.0f || f == 270.0f) {
                filter = "transpose=2[video]";
            } else if (f == 180.0f || f == -180.0f) {
                // Two counter-clockwise transposes make a half turn.
                filter = "transpose=2,transpose=2[video]";
            } else if (f == -270.0f) {
                filter = "transpose=1[video]";
            }
            // rotate=0 clears the rotation tag so players do not turn the filtered video again;
            // [video] links the filter output to -map; audio is copied when there is any (0:a?).
            String[] command = {"-y", "-i", videoRotateActivity.inputPath, "-metadata:s:v", "rotate=0", "-filter_complex", filter, "-map", "[video]", "-map", "0:a?", "-c:a", "copy", "-c:v", "libx264", "-preset", "ultrafast", absolutePath, "-hide_banner"};
            // The runner also receives the input's duration from MediaUtils, converted to long.
            FFmpegRunner.execute(command, (long) MediaUtils.getVideoDuration(videoRotateActivity.inputPath, videoRotateActivity.context), new VideoRotateCallback(videoRotateActivity, absolutePath));
        }
    }
}
