/*
 * Routes clicks from four screens through one listener, where the constructor that is called fixes
 * both kind (0 to 3) and target, and onClick casts target back according to kind. Kinds 0 to 2
 * ignore repeat clicks using the activity's lastClickTime, then close the screen or go back. Kind
 * 3 reads the clicked row position from a mirror list holder and stores it on the
 * VideoMirrorActivity. At position 0 it shows the untouched bitmap; otherwise it runs an FFmpeg
 * filter over the activity's frame file and passes the output path to a MirrorTaskListener.
 */
package app.ads;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.EditSelectedImageActivity;
import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.activity.GalleryActivity;
import com.velnonex.kannadastatus.activity.MirrorTaskListener;
import com.velnonex.kannadastatus.activity.VideoMirrorActivity;

import app.adapter.MirrorAdapter;
import ffmpeg.FFmpegRunner;
import app.util.MediaUtils;

import java.io.File;

/**
 * Click handler shared by several screens; the kind tag selects the target type and its action.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Only the constructors set kind, so it is always 0 to 3 and always matches the runtime type
     * of target; onClick relies on this pairing for its casts.
     */
    public final int kind;
    public final Object target;

    public ActivityClickListener(EditSelectedImageActivity target) { this.kind = 0; this.target = target; }
    public ActivityClickListener(EditVideoActivity target) { this.kind = 1; this.target = target; }
    public ActivityClickListener(GalleryActivity target) { this.kind = 2; this.target = target; }
    public ActivityClickListener(MirrorAdapter.MirrorViewHolder target) { this.kind = 3; this.target = target; }

    @Override
    public final void onClick(View view) {
        // There is no default branch, but no constructor produces any other kind.
        switch (kind) {
            case 0: {
                final EditSelectedImageActivity activity =
                        (EditSelectedImageActivity) target;
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                    return;
                }
                // The timestamp is stored only after the check passes. A click at 5000 ms followed
                // by one at 5600 ms gives 600 < 1000, so the second click is dropped.
                activity.lastClickTime = SystemClock.elapsedRealtime();
                Intent ni = new Intent();
                // Setting RESULT_CANCELED with an empty intent before finish means the calling
                // screen receives a cancel rather than an edited image.
                activity.setResult(Activity.RESULT_CANCELED, ni);
                activity.finish();
                return;
            }
            case 1: {
                final EditVideoActivity activity =
                        (EditVideoActivity) target;
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                    return;
                }
                activity.lastClickTime = SystemClock.elapsedRealtime();
                // Clears the effect names held on the application object so they do not carry into
                // the next edit session.
                activity.application.effectNames.clear();
                MyApplication.isShowingAd = true;
                NotificationManager nManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels any notification that is still showing with id 1001 before the screen
                // closes.
                nManager.cancel(1001);
                activity.finish();
                return;
            }
            case 2: {
                final GalleryActivity activity =
                        (GalleryActivity) target;
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                    return;
                }
                activity.lastClickTime = SystemClock.elapsedRealtime();
                activity.onBackPressed();
                return;
            }
            case 3: {
                final MirrorAdapter.MirrorViewHolder holder =
                        (MirrorAdapter.MirrorViewHolder) target;
                // The adapter's listener is cast to VideoMirrorActivity, so that activity must be
                // the listener it was created with, or this throws ClassCastException.
                MirrorAdapter.MirrorListener listener = ((MirrorAdapter) holder.getBindingAdapter()).listener;
                // The row position doubles as the effect index: 0 is the original frame and 1 to 6
                // select a mirror layout.
                int adapterPosition = holder.getAdapterPosition();
                VideoMirrorActivity activity = (VideoMirrorActivity) listener;
                activity.selectedPosition = adapterPosition;
                if (adapterPosition == 0) {
                    // Position 0 shows the frame without any mirror effect
                    Bitmap bitmap = activity.originalBitmap;
                    if (bitmap != null) {
                        activity.binding.previewImage.setImageBitmap(bitmap);
                    }
                } else {
                    // When no frame file has been saved yet, a non-zero position changes only
                    // selectedPosition.
                    File file = activity.frameFile;
                    if (file != null) {
                        String absolutePath = file.getAbsolutePath();
                        File directory = new File(MediaUtils.getTempDirectory(activity.context));
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        File outputFile = new File(directory, "applied_mirror_effect.jpg");
                        // Removes the previous result so each render writes a fresh file under the
                        // same fixed name.
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        String outputPath = outputFile.getAbsolutePath();
                        // Positions 1 and 2 stack a 540x360 copy with a vertically flipped copy,
                        // flipped on top or bottom, giving 540x720. Positions 3 and 4 put 540x540
                        // copies side by side with the mirrored copy left or right, giving
                        // 1080x540. Positions 5 and 6 tile four 540x360 flip variants into a
                        // 1080x720 grid. Any other position yields null.
                        String[] command = adapterPosition == 1
                                ? new String[]{"-i", absolutePath, "-i", absolutePath, "-filter_complex",
                                "[0]scale=540:360[first];[1]scale=540:360,vflip[second];[second][first]vstack",
                                "-preset", "ultrafast", outputPath, "-hide_banner"}
                                : adapterPosition == 2
                                ? new String[]{"-i", absolutePath, "-i", absolutePath, "-filter_complex",
                                "[0]scale=540:360[first];[1]scale=540:360,vflip[second];[first][second]vstack",
                                "-preset", "ultrafast", outputPath, "-hide_banner"}
                                : adapterPosition == 3
                                ? new String[]{"-i", absolutePath, "-i", absolutePath, "-filter_complex",
                                "[0]scale=540:540[first];[1]scale=540:540,hflip[second];[second][first]hstack",
                                "-preset", "ultrafast", outputPath, "-hide_banner"}
                                : adapterPosition == 4
                                ? new String[]{"-i", absolutePath, "-i", absolutePath, "-filter_complex",
                                "[0]scale=540:540[first];[1]scale=540:540,hflip[second];[first][second]hstack",
                                "-preset", "ultrafast", outputPath, "-hide_banner"}
                                : adapterPosition == 5
                                ? new String[]{"-i", absolutePath, "-i", absolutePath, "-i", absolutePath, "-i",
                                absolutePath, "-filter_complex",
                                "[0]scale=540x360,vflip[first];[1]scale=540x360,vflip[secondtemp];[secondtemp]hflip[second];[2]scale=540x360[third];[3]scale=540x360,hflip[fourth];[first][second]hstack[upper];[third][fourth]hstack[lower];[upper][lower]vstack",
                                "-preset", "ultrafast", outputPath, "-hide_banner"}
                                : adapterPosition != 6 ? null
                                : new String[]{"-i", absolutePath, "-i", absolutePath, "-i", absolutePath, "-i",
                                absolutePath, "-filter_complex",
                                "[0]scale=540x360[first];[1]scale=540x360,hflip[second];[2]scale=540x360,vflip[third];[3]scale=540x360,hflip[forthtemp];[forthtemp]vflip[fourth];[first][second]hstack[upper];[third][fourth]hstack[lower];[upper][lower]vstack",
                                "-preset", "ultrafast", outputPath, "-hide_banner"};
                        String resultPath = outputFile.getAbsolutePath();
                        // The duration of the video at videoPath is passed to the runner, and
                        // MirrorTaskListener receives the output path once the job ends.
                        FFmpegRunner.execute(command, (long) MediaUtils.getVideoDuration(activity.videoPath, activity.context),
                                new MirrorTaskListener(activity, resultPath));
                    }
                }
                return;
            }
        }
    }
}
