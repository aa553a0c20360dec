/*
 * Polls the cutter's video position every 10 ms and shows it as the start-time text. When playback
 * reaches endPosition, it pauses and shows the play icon. It reposts itself on each run and keeps
 * looping until it is removed from the handler or an exception is caught.
 */
package app.ads;

import android.os.Handler;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.VideoCutterActivity;
import app.util.TimeFormatter;

public class PlaybackProgressUpdater implements Runnable {

    public final VideoCutterActivity activity;
    public final Handler handler;

    public PlaybackProgressUpdater(VideoCutterActivity vA, Handler h) {
        this.activity = vA;
        this.handler = h;
    }

    @Override
    public void run() {
        try {
            this.activity.currentPosition = (long) this.activity.binding.videoView.getCurrentPosition();
            this.activity.binding.startTimeText.setText(TimeFormatter.formatTime(this.activity.currentPosition));
            // endPosition is set by TrimRangeListener. Once it is reached, the loop keeps polling
            // but playback stays paused.
            if (this.activity.currentPosition >= this.activity.endPosition) {
                this.activity.binding.videoView.pause();
                this.activity.binding.playButton.setImageResource(R.drawable.playbtn);
            }
            // The repost sits inside the try, so a caught exception ends the loop.
            this.handler.postDelayed(this, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
