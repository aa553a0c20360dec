/*
 * Prepared listener for the merge screen's two media sources: kind 0 is the audio player and any
 * other kind is the video view. On a first prepare, marked by both bounds being 0, it sets the
 * range from 0-based position to full duration, updates the labels and sizes the range bar in
 * milliseconds. Each prepare then posts a ticker after 10 ms and installs the range listener. The
 * video branch also mutes its player, so only the separate audio track is heard.
 */
package app.ads;

import android.media.MediaPlayer;
import android.os.Handler;

import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import app.util.TimeFormatter;

public final class PreparedDispatcher implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final VideoAudioMergeActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                VideoAudioMergeActivity videoAudioMergeActivity = this.activity;
                // Both-zero means no range has been chosen yet. On any later prepare the existing
                // range is kept and only the ticker and listener are renewed.
                if (videoAudioMergeActivity.audioStart == 0 && videoAudioMergeActivity.audioEnd == 0) {
                    videoAudioMergeActivity.audioEnd = (long) videoAudioMergeActivity.audioPlayer.getDuration();
                    activity.audioStart = videoAudioMergeActivity.audioPlayer.getCurrentPosition();
                    videoAudioMergeActivity.binding.audioEndText.setText(TimeFormatter.formatTime(activity.audioEnd));
                    videoAudioMergeActivity.binding.audioStartText.setText(TimeFormatter.formatTime(activity.audioStart));
                    // The bar works in int milliseconds: min is the start and max the full
                    // duration, for example 0 and 95000 for a 95-second track.
                    videoAudioMergeActivity.binding.audioRangeBar.setMinRange((int) activity.audioStart);
                    videoAudioMergeActivity.binding.audioRangeBar.setMax((int) activity.audioEnd);
                }
                // The audio handler and ticker are stored on the activity, while the video ticker
                // below gets a local Handler that MergeSeekTicker itself receives.
                videoAudioMergeActivity.audioHandler = new Handler();
                videoAudioMergeActivity.audioTicker = new MergePlaybackTicker(videoAudioMergeActivity);
                videoAudioMergeActivity.audioHandler.postDelayed(videoAudioMergeActivity.audioTicker, 10);
                activity.binding.audioRangeBar.setSeekBarChangeListener(new MergeRangeListener(videoAudioMergeActivity));
                return;
            default:
                VideoAudioMergeActivity videoAudioMergeActivity2 = this.activity;
                if (videoAudioMergeActivity2.videoStart == 0 && videoAudioMergeActivity2.videoEnd == 0) {
                    videoAudioMergeActivity2.videoEnd = (long) videoAudioMergeActivity2.binding.videoView.getDuration();
                    videoAudioMergeActivity2.videoStart = (long) videoAudioMergeActivity2.binding.videoView.getCurrentPosition();
                    videoAudioMergeActivity2.binding.videoStartText.setText(TimeFormatter.formatTime(activity.videoStart));
                    videoAudioMergeActivity2.binding.videoEndText.setText(TimeFormatter.formatTime(activity.videoEnd));
                    videoAudioMergeActivity2.binding.videoRangeBar.setMinRange((int) activity.videoStart);
                    videoAudioMergeActivity2.binding.videoRangeBar.setMax((int) activity.videoEnd);
                }
                Handler handler = new Handler();
                handler.postDelayed(new MergeSeekTicker(videoAudioMergeActivity2, handler), 10);
                activity.binding.videoRangeBar.setSeekBarChangeListener(new MergeSeekListenerSecondary(videoAudioMergeActivity2));
                // Volume 0 on both channels silences the video's own sound.
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
        }
    }

    public PreparedDispatcher(VideoAudioMergeActivity o, int i) {
        this.kind = i;
        this.activity = o;
    }
}
