/*
 * Starts video playback once the player is prepared. On the first prepare, when both position and
 * duration are still 0, it reads the duration, caches its formatted label for ProgressUpdater's
 * end check, fills both time labels and sets the seek bar maximum to the duration in milliseconds.
 * Every prepare then schedules a new ProgressUpdater on a new Handler after 10 ms, attaches the
 * seek listener, starts the video and shows the pause icon.
 */
package app.ads;

import android.media.MediaPlayer;
import android.os.Handler;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;
import app.util.TimeFormatter;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ViewVideoActivity activity;

    public VideoPreparedListener(ViewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The guard keeps the duration and labels set on the first prepare; a later prepare with a
        // nonzero position skips this block.
        if (activity.currentPosition == 0 && activity.duration == 0) {
            this.activity.duration = activity.binding.videoView.getDuration();
            // durationLabel must be set before ProgressUpdater runs, since it compares formatted
            // times against it.
            activity.durationLabel = TimeFormatter.formatTime(activity.duration);
            this.activity.currentPosition = activity.binding.videoView.getCurrentPosition();
            activity.binding.currentTimeText.setText(TimeFormatter.formatTime(activity.currentPosition));
            activity.binding.durationText.setText(TimeFormatter.formatTime(activity.duration));
            // The maximum matches the units ProgressUpdater passes to setProgress, so the bar
            // fills as the video ends.
            activity.binding.seekBar.setMax((int) activity.duration);
        }
        final Handler handler = new Handler();
        // Each call starts its own polling loop through the handler it is given.
        handler.postDelayed(new ProgressUpdater(this.activity,handler), 10);
        activity.binding.seekBar.setOnSeekBarChangeListener(new  ViewVideoSeekListener(activity));
        this.activity.binding.videoView.start();
        this.activity.binding.playPauseButton.setImageResource(R.drawable.pausebtn);

    }
}
