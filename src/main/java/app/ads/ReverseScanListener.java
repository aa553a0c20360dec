package app.ads;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velnonex.kannadastatus.activity.VEditorCreation;

import java.util.Objects;

/**
 * Runs once the media scanner has indexed the reversed audio. It then opens VEditorCreation tagged
 * as coming from VideoReverse and closes the reverse screen.
 */
public final class ReverseScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoReverseTask task;

    public ReverseScanListener(VideoReverseTask activity) {
        this.task = activity;
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        VideoReverseTask thiss = this.task;
        Objects.requireNonNull(thiss);
        Intent intent = new Intent(thiss.activity.context, VEditorCreation.class);

        IntentHelper.addFlagsAndExtra(intent, Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_SINGLE_TOP, "fromWhichActivity", "VideoReverse");

        thiss.activity.startActivity(intent);

        thiss.activity.finish();
    }
}
