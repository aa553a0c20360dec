/*
 * Runs when the viewer's video is ready. On the first preparation it reads the duration, fills
 * both time labels and sets the seek bar maximum. It then starts a progress updater, attaches the
 * seek listener and starts playback with the pause icon showing.
 */
package app.ads;

import android.media.MediaPlayer;
import android.os.Handler;

import app.util.TimeFormatter;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

public class ViewVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final ViewVideoToolActivity activity;

    public ViewVideoPreparedListener(ViewVideoToolActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The setup runs only while both position and duration are 0, so a later prepare keeps the
        // stored values.
        if (activity.currentPosition == 0 && activity.duration == 0) {
            activity.duration = activity.binding.videoView.getDuration();
            String dur = TimeFormatter.formatTime(activity.duration);
            activity.durationLabel = dur;
            activity.currentPosition = activity.binding.videoView.getCurrentPosition();
            String currPostion = TimeFormatter.formatTime(activity.currentPosition);
            activity.binding.currentTimeText.setText(currPostion);
            activity.binding.durationText.setText(dur);
            activity.binding.seekBar.setMax((int) activity.duration);
        }
        // Each prepare posts a fresh updater on a new Handler tied to this thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new ViewVideoToolProgressUpdater(activity, handler), 10);
        activity.binding.seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(activity));
        activity.binding.videoView.start();
        activity.binding.playPauseButton.setImageResource(R.drawable.pausebtn);
    }
}
