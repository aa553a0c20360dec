/*
 * Shares the saved video at activity.savePath through an ACTION_SEND intent started directly,
 * without a chooser, after the shared 1000 ms click debounce.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velnonex.kannadastatus.activity.ViewVideoActivity;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {
    public final ViewVideoActivity activity;

    public ShareVideoClickListener(ViewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 1000 ms of the last handled one are ignored. lastTimestamp lives on the
        // activity, so its other listeners share this window.
        final long now = SystemClock.elapsedRealtime();
        if (now - activity.lastTimestamp < 1000L) {
            return;
        }
        activity.lastTimestamp = SystemClock.elapsedRealtime();
        // The authority is the package name plus ".fileProvider" and must match the provider
        // declared for the app, or getUriForFile throws. savePath must also lie under one of that
        // provider's configured paths.
        final Uri videoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileProvider", new File(activity.savePath));
        final Intent i = new Intent(Intent.ACTION_SEND);
        // The wildcard type leaves any app that accepts ACTION_SEND eligible.
        i.setType("*/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        i.putExtra(Intent.EXTRA_STREAM, videoUri);
        activity.startActivity(i);
    }
}
