/*
 * Keeps the cutter's trim range in step with the range seek bar. Each change stores min and max as
 * startPosition and endPosition in milliseconds, seeks the video to min and refreshes the start,
 * end and duration labels. PlaybackProgressUpdater later stops playback at endPosition.
 */
package app.ads;

import android.widget.TextView;

import com.velnonex.kannadastatus.activity.VideoCutterActivity;
import app.util.TimeFormatter;
import com.innovattic.rangeseekbar.RangeSeekBar;

public class TrimRangeListener implements RangeSeekBar.SeekBarChangeListener {
    public final VideoCutterActivity activity;

    public TrimRangeListener(VideoCutterActivity vA) {
        this.activity = vA;
    }

    @Override
    public void onValueChanged(int min, int max) {
        // The seek always goes to min, so moving either handle restarts the preview from the left
        // handle. Example: dragging max from 8000 to 9000 with min 2000 seeks to 2000.
        this.activity.binding.videoView.seekTo(min);
        this.activity.startPosition = (long) min;
        this.activity.endPosition = (long) max;
        this.activity.binding.startTimeText.setText(TimeFormatter.formatTime(this.activity.startPosition));
        this.activity.binding.endTimeText.setText(TimeFormatter.formatTime(this.activity.endPosition));
        TextView textView = this.activity.binding.durationText;
        StringBuilder sb = new StringBuilder();
        sb.append("Duration : ");
        VideoCutterActivity vA = this.activity;
        // Example: 2000 and 9000 show formatTime(7000).
        sb.append(TimeFormatter.formatTime(vA.endPosition - vA.startPosition));
        textView.setText(sb.toString());
    }

    /**
     * Only value changes matter, so the seeking hooks are empty.
     */
    @Override
    public void onStoppedSeeking() {
    }

    @Override
    public void onStartedSeeking() {
    }
}
