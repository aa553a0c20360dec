/*
 * Keeps the reverse screen's controls in fields after one lookup pass, so the activity can update
 * the progress bar and time labels without searching the tree. inflate is the entry point and
 * passes the new root to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_video_reverse, the screen of VideoReverseActivity.
 */
public final class ActivityVideoReverseBinding {
    public final LinearLayout root;
    public final TextView backButton, reverseButton, startText, remainingText, durationText;
    public final VideoView videoView;
    public final ProgressBar progressBar;

    private ActivityVideoReverseBinding(View view) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        backButton = view.findViewById(R.id.back_button);
        reverseButton = view.findViewById(R.id.reverse_button);
        videoView = view.findViewById(R.id.video_view);
        progressBar = view.findViewById(R.id.progress_bar);
        startText = view.findViewById(R.id.start_text);
        remainingText = view.findViewById(R.id.remaining_text);
        durationText = view.findViewById(R.id.duration_text);
    }

    public static ActivityVideoReverseBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is attached nowhere; the caller must add root to the window
        // itself.
        return new ActivityVideoReverseBinding(inflater.inflate(R.layout.activity_video_reverse, null, false));
    }
}
