/*
 * Keeps VideoAudioMergeActivity's video range in step with the range seek bar. The preview jumps
 * to the new start, videoStart and videoEnd are stored, and both labels are re-rendered with
 * TimeFormatter.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import com.innovattic.rangeseekbar.RangeSeekBar;

import app.util.TimeFormatter;

/**
 * Range seek bar listener. Only onValueChanged acts; it receives the new range start and end.
 */
public class MergeSeekListenerSecondary implements RangeSeekBar.SeekBarChangeListener {
    public final VideoAudioMergeActivity activity;

    public MergeSeekListenerSecondary(VideoAudioMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartedSeeking() {
    }

    @Override
    public void onStoppedSeeking() {

    }

    @Override
    public void onValueChanged(int i, int j) {
        // Only the start is sought, so dragging the end thumb still re-seeks to the unchanged
        // start.
        activity.binding.videoView.seekTo(i);
        activity.videoStart = i;
        activity.videoEnd = j;
        activity.binding.videoStartText.setText(TimeFormatter.formatTime(activity.videoStart));
        activity.binding.videoEndText.setText(TimeFormatter.formatTime(activity.videoEnd));
    }
}
