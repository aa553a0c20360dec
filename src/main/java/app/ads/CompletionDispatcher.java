/*
 * Routes one MediaPlayer completion callback to one of four behaviours. The constructor overload
 * that is called fixes kind and stores the matching object as an untyped target. onCompletion
 * casts target back by kind, so kind and target must always stay paired. The three activity cases
 * reset that screen's playback, and the ImageView case only swaps its icon to the play drawable.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import com.velnonex.kannadastatus.activity.VideoReverseActivity;
import com.velnonex.kannadastatus.activity.VideoSlowActivity;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    /**
     * Set only by the constructors: 0 is the merge activity, 1 the reverse activity, 2 the slow
     * activity and 3 an ImageView.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0: {
                VideoAudioMergeActivity activity = (VideoAudioMergeActivity) target;
                activity.binding.videoView.resume();
                activity.binding.videoView.pause();
                activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
                // The audio player is only touched while the audio row is visible, so the
                // separately chosen track stops when the video ends.
                if (activity.binding.audioLayout.getVisibility() == View.VISIBLE) {
                    activity.audioPlayer.pause();
                    if (activity.audioPlayer.isPlaying()) {
                        activity.audioPlayer.stop();
                    }
                }
                break;
            }
            case 1:
                VideoReverseActivity vReverse = (VideoReverseActivity) target;
                vReverse.resetPlayback();
                break;
            case 2:
                ((VideoSlowActivity) target).resetPlayback();
                break;
            // Kind 3 lands here, as would any unknown value, and nothing else is reset.
            default:
                ((ImageView) target).setImageResource(R.drawable.playbtn);
        }
    }

    public CompletionDispatcher(VideoAudioMergeActivity o) {
        kind = 0;
        target = o;
    }

    public CompletionDispatcher(VideoReverseActivity o) {
        kind = 1;
        target = o;
    }

    public CompletionDispatcher(VideoSlowActivity o) {
        kind = 2;
        target = o;
    }

    public CompletionDispatcher(ImageView o) {
        kind = 3;
        target = o;
    }
}
