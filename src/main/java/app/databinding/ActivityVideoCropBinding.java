/*
 * Inflates the crop layout and caches its back button, its save button and its CanHub
 * CropImageView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_video_crop.
 */
public final class ActivityVideoCropBinding {
    /**
     * The buttons are typed as plain Views, so callers attach click listeners but must cast to use
     * any narrower API.
     */
    public final View root, backButton, saveButton;
    public final CropImageView cropView;

    private ActivityVideoCropBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.crop_back);
        saveButton = root.findViewById(R.id.crop_save);
        cropView = root.findViewById(R.id.crop_view);
    }

    public static ActivityVideoCropBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoCropBinding(inflater.inflate(R.layout.activity_video_crop, null, false));
    }
}
