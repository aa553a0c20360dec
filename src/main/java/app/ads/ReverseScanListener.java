/*
 * Scan-completion listener for the reverse flow. When the media scan started by VideoReverseTask
 * finishes, it opens the creations screen with fromWhichActivity set to VideoReverse and finishes
 * the reverse activity.
 */
package app.ads;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velnonex.kannadastatus.activity.VEditorCreation;

public final class ReverseScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoReverseTask task;

    public ReverseScanListener(VideoReverseTask task) {
        this.task = task;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(task.activity.context, VEditorCreation.class);

        IntentHelper.addFlagsAndExtra(intent, Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_SINGLE_TOP, "fromWhichActivity", "VideoReverse");

        task.activity.startActivity(intent);

        task.activity.finish();
    }
}
