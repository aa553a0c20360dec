package app.ads;

import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import com.innovattic.rangeseekbar.RangeSeekBar;

import app.util.TimeFormatter;

/**
 * Range seek bar listener. Only b acts; it receives the new range start and end.
 */
public class MergeSeekListenerSecondary implements RangeSeekBar.a_2 {
    public final VideoAudioMergeActivity activity;

    public MergeSeekListenerSecondary(VideoAudioMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {

    }

    @Override
    public void b(int i, int j) {
        // The video jumps to the new start so the preview matches. Both ends are stored and shown
        // formatted.
        activity.binding.videoView.seekTo(i);
        activity.startTime = i;
        activity.endTime = j;
        activity.binding.startTimeText.setText(TimeFormatter.formatTime(activity.startTime));
        activity.binding.endTimeText.setText(TimeFormatter.formatTime(activity.endTime));
    }
}
