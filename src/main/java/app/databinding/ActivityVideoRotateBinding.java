/*
 * Caches the rotate screen's root, its four buttons and the preview image after one lookup pass;
 * inflate is the only way to build it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_video_rotate.
 */
public final class ActivityVideoRotateBinding {
    /**
     * The buttons are kept as plain View, so only click handling is open to callers without a
     * cast.
     */
    public final View root, backButton, saveButton, leftButton, rightButton;
    public final ImageView rotateImage;

    private ActivityVideoRotateBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.rotate_back);
        saveButton = root.findViewById(R.id.rotate_save);
        leftButton = root.findViewById(R.id.rotate_left);
        rightButton = root.findViewById(R.id.rotate_right);
        rotateImage = root.findViewById(R.id.rotate_image);
    }

    public static ActivityVideoRotateBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoRotateBinding(inflater.inflate(R.layout.activity_video_rotate, null, false));
    }
}
