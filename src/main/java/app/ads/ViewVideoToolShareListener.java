/*
 * Share button handler for the video viewer. After a one-second debounce it wraps savePath in a
 * FileProvider content URI and starts an ACTION_SEND intent that carries the URI as EXTRA_STREAM.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import java.io.File;

public class ViewVideoToolShareListener implements View.OnClickListener {
    public final ViewVideoToolActivity activity;

    public ViewVideoToolShareListener(ViewVideoToolActivity vvt) {
        this.activity = vvt;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignores taps within one second of the last accepted one. lastTimestamp is shared with
        // the delete button's listener.
        if (now - this.activity.lastTimestamp >= 1000) {
            this.activity.lastTimestamp = SystemClock.elapsedRealtime();
            // The authority must match a declared FileProvider named package name plus
            // ".fileProvider", or getUriForFile throws.
            Uri parse = FileProvider.getUriForFile(this.activity, this.activity.getApplicationContext().getPackageName() + ".fileProvider", new File(this.activity.savePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The MIME type is a wildcard, so any app that accepts a stream can be offered as a
            // target.
            shareIntent.setType("*/*");
            // The read and write grants let the receiving app open the content URI without storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, parse);
            // Started directly, without a chooser; if no app handles ACTION_SEND, startActivity
            // throws ActivityNotFoundException.
            this.activity.startActivity(shareIntent);
        }
    }
}
