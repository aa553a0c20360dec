package app.ads;

import com.velnonex.kannadastatus.activity.VideoMirrorActivity;

/**
 * Sets the mirror preview image. Index 0 picks firstBitmap and any other value picks secondBitmap.
 */
public final class BitmapSetter implements Runnable {
    public final int index;
    public final VideoMirrorActivity.MirrorTask owner;

    /**
     * Being a Runnable, it can be posted to the main thread, where view updates must happen.
     */
    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                VideoMirrorActivity videoMirrorActivity = this.owner.owner;
                videoMirrorActivity.binding.previewImage.setImageBitmap(videoMirrorActivity.firstBitmap);
                return;
            default:
                VideoMirrorActivity videoMirrorActivity2 = this.owner.owner;
                videoMirrorActivity2.binding.previewImage.setImageBitmap(videoMirrorActivity2.secondBitmap);
                return;
        }
    }

    public BitmapSetter(VideoMirrorActivity.MirrorTask task, int index) {
        this.index = index;
        this.owner = task;
    }
}
