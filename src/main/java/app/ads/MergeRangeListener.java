/*
 * Range seek bar listener for the audio track. On each change it seeks the player to the new
 * start, records audioStart and audioEnd, and updates both time labels.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import com.innovattic.rangeseekbar.RangeSeekBar;

import app.util.TimeFormatter;

public class MergeRangeListener implements RangeSeekBar.SeekBarChangeListener {
    public final VideoAudioMergeActivity activity;

    public MergeRangeListener(VideoAudioMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStoppedSeeking() {
    }

    @Override
    public void onStartedSeeking() {
    }

    @Override
    public void onValueChanged(int minPos, int maxPos) {
        // Seek to the new start and show the selected range
        activity.audioPlayer.seekTo(minPos);
        activity.audioStart = minPos;
        // audioEnd is the limit MergePlaybackTicker compares against, so moving the right thumb
        // changes where playback pauses.
        activity.audioEnd = maxPos;
        activity.binding.audioStartText.setText(TimeFormatter.formatTime(activity.audioStart));
        activity.binding.audioEndText.setText(TimeFormatter.formatTime(activity.audioEnd));
    }
}
