/*
 * Runnable that puts either the unmirrored or the mirrored frame into a VideoMirrorActivity
 * preview. It reaches the binding and both bitmaps through the MirrorPreview's activity.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.VideoMirrorActivity;

/**
 * Sets the mirror preview image. Index 0 picks originalBitmap and any other value picks mirrorBitmap.
 */
public final class BitmapSetter implements Runnable {
    public final int index;
    public final VideoMirrorActivity.MirrorPreview owner;

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                VideoMirrorActivity videoMirrorActivity = this.owner.activity;
                // Both bitmaps are read when run() executes, not when the Runnable is built. It
                // changes a view, so it has to run on the UI thread.
                videoMirrorActivity.binding.previewImage.setImageBitmap(videoMirrorActivity.originalBitmap);
                return;
            default:
                VideoMirrorActivity videoMirrorActivity2 = this.owner.activity;
                videoMirrorActivity2.binding.previewImage.setImageBitmap(videoMirrorActivity2.mirrorBitmap);
                return;
        }
    }

    public BitmapSetter(VideoMirrorActivity.MirrorPreview task, int index) {
        this.index = index;
        this.owner = task;
    }
}
