/*
 * Serves three buttons on the slow-motion screen, chosen by action. Action 0 saves, 1 selects
 * keeping audio and any other value selects dropping it. Saving pauses the video, shows the
 * progress dialog and probes the file for an audio track. It then builds a SpeedChangeTask with
 * the speed, final duration, paths and VideoSlowSaveCallback.
 */
package app.ads;

import android.media.MediaMetadataRetriever;
import android.view.View;

import com.velnonex.kannadastatus.activity.VideoSlowActivity;
import app.util.SpeedChangeTask;
import lombok.SneakyThrows;

public final class SlowModeClickListener implements View.OnClickListener {
    public final VideoSlowActivity activity;

    public final int action;

    public SlowModeClickListener(VideoSlowActivity videoSlowActivity, int action) {
        this.action = action;
        this.activity = videoSlowActivity;
    }

    @SneakyThrows
    @Override
    public final void onClick(View view) {
        VideoSlowActivity videoSlowActivity;
        int mode = this.action;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        int hasAudio = 0;
        switch (mode) {
            case 0:
                videoSlowActivity = this.activity;
                videoSlowActivity.binding.videoView.pause();
                // This listener shows the dialog and never dismisses it.
                videoSlowActivity.progressDialog.show();
                videoSlowActivity.binding.videoView.getDuration();
                // Speed, final duration and path are read before resetPlayback runs.
                float f = videoSlowActivity.speed;
                float f2 = videoSlowActivity.finalDuration;
                String path = videoSlowActivity.videoPath;
                videoSlowActivity.resetPlayback();
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(path);
                // 16 = METADATA_KEY_HAS_AUDIO
                String extractMetadata = mediaMetadataRetriever.extractMetadata(16);
                mediaMetadataRetriever.release();
                // A null result or any value other than "yes" counts as no audio, which forces
                // keepAudio to FALSE even if With Audio was picked. A file with audio keeps the
                // user's choice.
                if (extractMetadata == null || !extractMetadata.equals("yes")) {
                    hasAudio = 0;
                } else {
                    hasAudio = 1;
                }
                if (hasAudio == 0) {
                    videoSlowActivity.keepAudio = Boolean.FALSE;
                }
                new SpeedChangeTask(videoSlowActivity.context, path, f, f2, videoSlowActivity.keepAudio, videoSlowActivity.outputPath, new VideoSlowSaveCallback(videoSlowActivity));
                return;
            case 1:
                videoSlowActivity = this.activity;
                // The two buttons are kept mutually exclusive by setting both on every tap.
                videoSlowActivity.binding.withAudioButton.setChecked(true);
                videoSlowActivity.binding.withoutAudioButton.setChecked(false);
                videoSlowActivity.keepAudio = Boolean.TRUE;
                return;
            default:
                videoSlowActivity = this.activity;
                videoSlowActivity.binding.withAudioButton.setChecked(false);
                videoSlowActivity.binding.withoutAudioButton.setChecked(true);
                videoSlowActivity.keepAudio = Boolean.FALSE;
                return;
        }
    }
}
