/*
 * Holds the mirror screen's root and controls, built only through inflate, which inflates the
 * layout and looks each child up once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_video_mirror.
 */
public final class ActivityVideoMirrorBinding {
    /**
     * The root and both buttons are typed as plain View, so the layout may use any view class for
     * them without a cast failing.
     */
    public final View root, backButton, saveButton;
    public final ImageView previewImage;
    public final RecyclerView mirrorList;

    private ActivityVideoMirrorBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.mirror_back);
        saveButton = root.findViewById(R.id.mirror_save);
        previewImage = root.findViewById(R.id.mirror_preview);
        mirrorList = root.findViewById(R.id.mirror_list);
    }

    public static ActivityVideoMirrorBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoMirrorBinding(inflater.inflate(R.layout.activity_video_mirror, null, false));
    }
}
