/*
 * Scan-completion listener shared by seven video tools: crop, mirror, three reverse flows, rotate
 * and slow motion. The constructor that is called sets kind and owner, and onScanCompleted casts
 * owner back to the matching callback type. Each branch applies one rule to that tool's static
 * adStatus and saveCount. An ad status of "0" resets the counter, an even count runs the tool's ad
 * task on the UI thread, and an odd count opens the result viewer directly and finishes the tool
 * activity. The counter is then incremented, so successive saves alternate between showing an ad
 * and skipping it.
 */
package app.ads;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velnonex.kannadastatus.activity.VideoCropActivity;
import com.velnonex.kannadastatus.activity.VideoMirrorActivity;
import com.velnonex.kannadastatus.activity.VideoReverseActivity;
import com.velnonex.kannadastatus.activity.VideoRotateActivity;
import com.velnonex.kannadastatus.activity.VideoSlowActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import java.util.Objects;

public final class MediaScanResultListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Holds one of seven callback types and is only read back through a cast that must agree with
     * kind.
     */
    public final Object owner;
    /**
     * Output file path, passed on as the SavePath extra or handed to the ad task.
     */
    public final String savePath;
    /**
     * Branch selector set only by the constructors: 0 crop, 1 mirror, 2 to 4 reverse flows, 5
     * rotate, 6 slow motion.
     */
    public final int kind;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 0: {
                // This cast holds because only the VideoCropCallback constructor sets kind 0.
                VideoCropCallback callback = (VideoCropCallback) this.owner;

                // Throws NullPointerException here when the listener was built with a null owner.
                Objects.requireNonNull(callback);

                // With ad status "0" the count is forced back to 0 before the test, so the ad
                // branch runs on every save; a null adStatus throws at this call.
                if (VideoCropActivity.adStatus.equalsIgnoreCase("0"))
                    VideoCropActivity.saveCount = 0;

                // Every other save shows an ad first
                if (VideoCropActivity.saveCount % 2 == 0) {
                    // The ad task receives savePath so it can open the viewer after the ad, and
                    // runOnUiThread makes the ad and navigation run on the main thread.
                    callback.activity.runOnUiThread(new CropAdTask(callback, savePath));

                } else {
                    // setFlags followed by addFlags keeps both NEW_TASK and SINGLE_TOP on the
                    // intent.
                    Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", savePath);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }

                // The increment comes after the decision, so counts 0, 2 and 4 show an ad and 1, 3
                // and 5 skip; for example, the first save shows an ad and the second opens
                // directly.
                VideoCropActivity.saveCount++;
                break;
            }
            case 1: {
                DeleteAndScanCallback callback = (DeleteAndScanCallback) this.owner;

                Objects.requireNonNull(callback);

                // Same alternation as crop, driven by the mirror tool's own static status and
                // counter.
                if (VideoMirrorActivity.adStatus.equalsIgnoreCase("0")) VideoMirrorActivity.saveCount = 0;
                if (VideoMirrorActivity.saveCount % 2 == 0) {
                    callback.activity.runOnUiThread(new ShowAdAndOpenRunnable(callback, savePath));

                } else {
                    Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", savePath);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }

                VideoMirrorActivity.saveCount++;
                break;
            }
            case 2: {
                ReverseCompletionCallback callback = (ReverseCompletionCallback) this.owner;

                Objects.requireNonNull(callback);

                // The three reverse branches share VideoReverseActivity's status and counter, so
                // saves from any of them alternate together.
                if (VideoReverseActivity.adStatus.equalsIgnoreCase("0")) VideoReverseActivity.saveCount = 0;
                if (VideoReverseActivity.saveCount % 2 == 0) {
                    callback.activity.runOnUiThread(new VideoReverseUiRunnable(callback, savePath));

                } else {
                    Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", savePath);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }

                VideoReverseActivity.saveCount++;
                break;
            }
            case 3: {
                // Uses the same reverse counter as kind 2 and differs only in the callback type
                // and the ad task it starts.
                ReverseAdLaunchCallback callback = (ReverseAdLaunchCallback) this.owner;

                Objects.requireNonNull(callback);

                if (VideoReverseActivity.adStatus.equalsIgnoreCase("0")) VideoReverseActivity.saveCount = 0;
                if (VideoReverseActivity.saveCount % 2 == 0) {
                    callback.activity.runOnUiThread(new AdLaunchTask(callback, savePath));

                } else {
                    Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", savePath);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }

                VideoReverseActivity.saveCount++;
                break;
            }

            case 4: {
                // Third reverse flow: same shared counter, with its own callback type and ad task.
                ReverseVideoCallback callback = (ReverseVideoCallback) this.owner;

                Objects.requireNonNull(callback);

                if (VideoReverseActivity.adStatus.equalsIgnoreCase("0")) VideoReverseActivity.saveCount = 0;
                if (VideoReverseActivity.saveCount % 2 == 0) {
                    callback.activity.runOnUiThread(new VideoToolAdTask(callback, savePath));

                } else {
                    Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", savePath);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }

                VideoReverseActivity.saveCount++;
                break;
            }
            case 5: {
                VideoRotateCallback callback = (VideoRotateCallback) this.owner;

                Objects.requireNonNull(callback);

                // Rotate keeps its own status and counter, separate from the other tools.
                if (VideoRotateActivity.adStatus.equalsIgnoreCase("0")) VideoRotateActivity.saveCount = 0;
                if (VideoRotateActivity.saveCount % 2 == 0) {
                    callback.activity.runOnUiThread(new AdShowRunnable(callback, savePath));

                } else {
                    Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", savePath);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }

                VideoRotateActivity.saveCount++;
                break;
            }

            // Only the VideoSlowSaveCallback constructor sets kind 6, so this branch handles
            // slow-motion saves.
            default: {
                VideoSlowSaveCallback callback = (VideoSlowSaveCallback) this.owner;

                Objects.requireNonNull(callback);

                if (VideoSlowActivity.adStatus.equalsIgnoreCase("0")) VideoSlowActivity.saveCount = 0;

                if (VideoSlowActivity.saveCount % 2 == 0) {
                    callback.activity.runOnUiThread(new AdGatedOpenRunnable(callback, savePath));
                } else {
                    Intent intent = new Intent(callback.activity.context, ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", savePath);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }

                VideoSlowActivity.saveCount++;
                break;
            }
        }
    }

    /**
     * Each constructor fixes kind from its parameter type, which ties the later cast to the
     * owner's actual class.
     */
    public MediaScanResultListener(ReverseCompletionCallback owner, String savePath) {
        kind = 2;
        this.owner = owner;
        this.savePath = savePath;
    }

    public MediaScanResultListener(ReverseAdLaunchCallback owner, String savePath) {
        kind = 3;
        this.owner = owner;
        this.savePath = savePath;
    }

    public MediaScanResultListener(ReverseVideoCallback owner, String savePath) {
        kind = 4;
        this.owner = owner;
        this.savePath = savePath;
    }

    public MediaScanResultListener(VideoCropCallback owner, String savePath) {
        kind = 0;

        this.owner = owner;
        this.savePath = savePath;
    }

    public MediaScanResultListener(VideoRotateCallback owner, String savePath) {
        kind = 5;
        this.owner = owner;
        this.savePath = savePath;
    }
    public MediaScanResultListener(VideoSlowSaveCallback owner, String savePath) {
        kind = 6;
        this.owner = owner;
        this.savePath = savePath;
    }
    public MediaScanResultListener(DeleteAndScanCallback owner, String savePath) {
        kind = 1;
        this.owner = owner;
        this.savePath = savePath;
    }
}
