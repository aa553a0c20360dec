/*
 * Polling loop for the audio preview. It copies the player position into activity.audioPosition
 * and the start label, and pauses once the position reaches audioEnd, which MergeRangeListener
 * sets. It reposts itself on audioHandler every 10 ms.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

import app.util.TimeFormatter;

public class MergePlaybackTicker implements Runnable {
    public final VideoAudioMergeActivity activity;
    public MergePlaybackTicker(VideoAudioMergeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            activity.audioPosition = activity.audioPlayer.getCurrentPosition();
            activity.binding.audioStartText.setText(TimeFormatter.formatTime(activity.audioPosition));

            if (activity.audioPosition >= activity.audioEnd) {
                activity.audioPlayer.pause();
            }

            // The loop keeps reposting even after a pause. An IllegalStateException from the
            // player skips this line, which ends the loop.
            activity.audioHandler.postDelayed(this, 10);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
