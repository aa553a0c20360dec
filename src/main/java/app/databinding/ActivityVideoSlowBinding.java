/*
 * Keeps the slow-motion screen's player, speed group and audio choices in fields, found once when
 * inflate passes the new root to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_video_slow.
 */
public final class ActivityVideoSlowBinding {
    public final View root, backButton, saveButton;
    public final VideoView videoView;
    public final TextView durationText;
    /**
     * findViewById returns null for an id the layout lacks, and nothing here checks, so any field
     * may be null in that case.
     */
    public final RadioGroup speedGroup;
    public final RadioButton withAudioButton, withoutAudioButton;

    private ActivityVideoSlowBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.slow_back);
        saveButton = root.findViewById(R.id.slow_save);
        videoView = root.findViewById(R.id.slow_video);
        // durationText is the view with id slow_loading, so text set on durationText appears in
        // that view.
        durationText = root.findViewById(R.id.slow_loading);
        speedGroup = root.findViewById(R.id.slow_speed_group);
        withAudioButton = root.findViewById(R.id.slow_with_audio);
        withoutAudioButton = root.findViewById(R.id.slow_without_audio);
    }

    public static ActivityVideoSlowBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoSlowBinding(inflater.inflate(R.layout.activity_video_slow, null, false));
    }
}
