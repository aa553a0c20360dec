/*
 * Looks up every view of the audio-merge screen once and exposes them as fields. These are the
 * video player with its play button, a range bar with start and end labels, the add-audio and
 * audio layouts with the chosen track's name, a remove button and a second range bar with its own
 * labels, and the back and merge buttons. Both range bars are innovattic RangeSeekBar views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_video_audio_merge, the screen of VideoAudioMergeActivity.
 */
public final class ActivityVideoAudioMergeBinding {
    public final LinearLayout root, addAudioLayout, audioLayout;
    public final TextView backButton, mergeButton, removeAudioButton, audioNameText;
    public final TextView videoStartText, videoEndText, audioStartText, audioEndText;
    public final VideoView videoView;
    public final ImageView playPauseButton;
    public final RangeSeekBar videoRangeBar, audioRangeBar;

    private ActivityVideoAudioMergeBinding(View view) {
        // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
        // thrown.
        root = (LinearLayout) view;
        backButton = view.findViewById(R.id.back_button);
        mergeButton = view.findViewById(R.id.merge_button);
        videoView = view.findViewById(R.id.video_view);
        playPauseButton = view.findViewById(R.id.play_pause_button);
        videoStartText = view.findViewById(R.id.video_start_text);
        videoRangeBar = view.findViewById(R.id.video_range_bar);
        videoEndText = view.findViewById(R.id.video_end_text);
        addAudioLayout = view.findViewById(R.id.add_audio_layout);
        audioLayout = view.findViewById(R.id.audio_layout);
        audioNameText = view.findViewById(R.id.audio_name_text);
        removeAudioButton = view.findViewById(R.id.remove_audio_button);
        audioStartText = view.findViewById(R.id.audio_start_text);
        audioRangeBar = view.findViewById(R.id.audio_range_bar);
        // findViewById returns null for an id that is not in the layout, and the final field then
        // stays null for good.
        audioEndText = view.findViewById(R.id.audio_end_text);
    }

    public static ActivityVideoAudioMergeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches root itself.
        return new ActivityVideoAudioMergeBinding(inflater.inflate(R.layout.activity_video_audio_merge, null, false));
    }
}
