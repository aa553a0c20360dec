/*
 * Runs when a video player finishes preparing and sets up the screen that owns it: a preview, a
 * trim, a reverse or a slow-motion screen. Each constructor fixes kind to match its argument's
 * type, so the cast in onPrepared always matches the stored target. The preview and trim branches
 * fill the duration and time labels on the first prepare only, then start a progress updater and
 * attach a seek listener. The reverse branch records the duration, writes three labels and calls
 * back into its activity. The slow branch marks the player prepared and starts it.
 */
package app.ads;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.VideoCutterActivity;
import com.velnonex.kannadastatus.activity.VideoReverseActivity;
import com.velnonex.kannadastatus.activity.VideoSlowActivity;

import app.util.MediaUtils;
import app.util.TimeFormatter;

// One listener shared by several activities; kind selects which one target is
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Typed as Object so one field can hold any of the four activity types; only the constructors
     * write it.
     */
    public final Object target;

    public final int kind;

    public MediaPreparedListener(PreviewVideoActivity previewVideoActivity) {
        this.kind = 0;
        this.target = previewVideoActivity;
    }

    public MediaPreparedListener(VideoCutterActivity videoCutterActivity) {
        this.kind = 1;
        this.target = videoCutterActivity;
    }

    public MediaPreparedListener(VideoReverseActivity videoReverseActivity) {
        this.kind = 2;
        this.target = videoReverseActivity;
    }

    public MediaPreparedListener(VideoSlowActivity videoSlowActivity) {
        this.kind = 3;
        this.target = videoSlowActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                PreviewVideoActivity previewVideoActivity = (PreviewVideoActivity) this.target;
                // Position and duration both zero means this is the first prepare, and a later
                // prepare keeps the stored values. Example: after playing to 5000 ms the position
                // is 5000, so the labels and the seek bar max stay untouched.
                if (previewVideoActivity.currentPosition == 0 && previewVideoActivity.duration == 0) {
                    previewVideoActivity.duration = (long) previewVideoActivity.binding.videoView.getDuration();
                    previewVideoActivity.currentPosition = (long) previewVideoActivity.binding.videoView.getCurrentPosition();
                    previewVideoActivity.durationString = TimeFormatter.formatTime(previewVideoActivity.duration);
                    previewVideoActivity.binding.currentTimeText.setText(TimeFormatter.formatTime(previewVideoActivity.currentPosition));
                    previewVideoActivity.binding.durationText.setText(TimeFormatter.formatTime(previewVideoActivity.duration));
                    // The seek bar max is the duration cast to int, so its progress values line up
                    // with player positions.
                    previewVideoActivity.binding.seekBar.setMax((int) previewVideoActivity.duration);
                }
                Handler handler = new Handler();
                // The first progress update runs 10 ms later, on a Handler bound to the calling
                // thread's looper. The updater receives that same handler.
                handler.postDelayed(new PreviewProgressUpdater(previewVideoActivity, handler), 10);
                previewVideoActivity.binding.seekBar.setOnSeekBarChangeListener(new PreviewSeekListener(previewVideoActivity));
                // Playback starts on every prepare, and the button shows the pause icon to match.
                previewVideoActivity.binding.videoView.start();
                previewVideoActivity.binding.playPauseButton.setImageResource(R.drawable.pausebtn);
                return;
            case 1:
                VideoCutterActivity videoCutterActivity = (VideoCutterActivity) this.target;
                if (videoCutterActivity.currentPosition == 0 && videoCutterActivity.duration == 0) {
                    videoCutterActivity.duration = (long) videoCutterActivity.binding.videoView.getDuration();
                    // The trim end starts at the full duration, so the first range covers the
                    // whole video. Example: a 30000 ms clip gives end 30000, and the Duration
                    // label shows 30000 minus the start position.
                    videoCutterActivity.endPosition = videoCutterActivity.duration;
                    videoCutterActivity.currentPosition = (long) videoCutterActivity.binding.videoView.getCurrentPosition();
                    videoCutterActivity.binding.startTimeText.setText(TimeFormatter.formatTime(videoCutterActivity.currentPosition));
                    videoCutterActivity.binding.endTimeText.setText(TimeFormatter.formatTime(videoCutterActivity.duration));
                    videoCutterActivity.binding.durationText.setText("Duration : " + TimeFormatter.formatTime(videoCutterActivity.duration - videoCutterActivity.currentPosition));
                    // The range bar's minimum is the current position read just above, and its
                    // maximum is the duration.
                    videoCutterActivity.binding.rangeSeekBar.setMinRange((int) videoCutterActivity.currentPosition);
                    videoCutterActivity.binding.rangeSeekBar.setMax((int) videoCutterActivity.duration);
                }
                Handler cutterHandler = new Handler();
                cutterHandler.postDelayed(new PlaybackProgressUpdater(videoCutterActivity, cutterHandler), 10);
                videoCutterActivity.binding.rangeSeekBar.setSeekBarChangeListener(new TrimRangeListener(videoCutterActivity));
                // Unlike the preview branch, this one does not start playback.
                return;
            case 2:
                VideoReverseActivity videoReverseActivity = (VideoReverseActivity) this.target;
                videoReverseActivity.binding.videoView.getDuration();
                videoReverseActivity.isPrepared = true;
                videoReverseActivity.duration = (long) videoReverseActivity.binding.videoView.getDuration();
                long currentPosition = (long) videoReverseActivity.binding.videoView.getCurrentPosition();
                long duration = (long) videoReverseActivity.duration;
                // Example: position 2000 of duration 10000 gives start 2000, total 10000 and
                // remaining 8000, each formatted by formatHms.
                long remaining = ((long) videoReverseActivity.duration) - ((long) videoReverseActivity.binding.videoView.getCurrentPosition());
                videoReverseActivity.binding.startText.setText(MediaUtils.formatHms(currentPosition));
                videoReverseActivity.binding.durationText.setText(MediaUtils.formatHms(duration));
                videoReverseActivity.binding.remainingText.setText(MediaUtils.formatHms(remaining));
                // The activity's follow-up runs only after isPrepared and all three labels are
                // set.
                videoReverseActivity.onVideoPrepared();
                return;
            default:
                VideoSlowActivity videoSlowActivity = (VideoSlowActivity) this.target;
                videoSlowActivity.isPrepared = true;
                // This branch starts playback at once and hides the duration label rather than
                // filling it.
                videoSlowActivity.binding.videoView.start();
                videoSlowActivity.binding.durationText.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
