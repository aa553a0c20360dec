/*
 * Wraps the inflated cutter screen and keeps direct references to its controls, so the activity
 * reads fields instead of searching the view tree on every use. inflate is the only way in: it
 * inflates the layout and hands the root to the private constructor, which looks each child up
 * once.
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
 * Binding for activity_video_cutter, the screen of VideoCutterActivity.
 */
public final class ActivityVideoCutterBinding {
    public final LinearLayout root;
    public final TextView backButton, cutButton, startTimeText, endTimeText, durationText;
    public final VideoView videoView;
    public final ImageView playButton;
    public final RangeSeekBar rangeSeekBar;

    private ActivityVideoCutterBinding(View view) {
        // The cast requires the layout's top view to be a LinearLayout; any other root type throws
        // ClassCastException here.
        root = (LinearLayout) view;
        backButton = view.findViewById(R.id.back_button);
        cutButton = view.findViewById(R.id.cut_button);
        videoView = view.findViewById(R.id.video_view);
        playButton = view.findViewById(R.id.play_button);
        rangeSeekBar = view.findViewById(R.id.range_seek_bar);
        startTimeText = view.findViewById(R.id.start_time_text);
        endTimeText = view.findViewById(R.id.end_time_text);
        durationText = view.findViewById(R.id.duration_text);
    }

    public static ActivityVideoCutterBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoCutterBinding(inflater.inflate(R.layout.activity_video_cutter, null, false));
    }
}
