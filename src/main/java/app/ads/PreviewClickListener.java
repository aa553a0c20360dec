/*
 * Acts on the video preview activity's player and saved file through its fields. lastClickTime
 * debounces sharing, and currentPosition sets where playback resumes. Sharing builds a
 * FileProvider URI for savePath and sends it with a plain send intent.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.ProgressActivity;

import java.io.File;
import java.util.Objects;

public final class PreviewClickListener implements View.OnClickListener {

    public final PreviewVideoActivity activity;

    public final int kind;

    public PreviewClickListener(PreviewVideoActivity previewVideoActivity, int i) {
        this.kind = i;
        this.activity = previewVideoActivity;
    }

    // kind 0 shares the saved video, any other kind toggles playback
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            PreviewVideoActivity previewVideoActivity = this.activity;
            // Pausing swaps to the play icon. Resuming first seeks to the stored currentPosition,
            // so playback continues from that value rather than from wherever the view stands.
            if (previewVideoActivity.binding.videoView.isPlaying()) {
                previewVideoActivity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
                previewVideoActivity.binding.videoView.pause();
                return;
            }
            previewVideoActivity.binding.videoView.seekTo((int) previewVideoActivity.currentPosition);
            previewVideoActivity.binding.playPauseButton.setImageResource(R.drawable.pausebtn);
            previewVideoActivity.binding.videoView.start();
        } else {
            PreviewVideoActivity previewVideoActivity = this.activity;
            int defaultIndex = PreviewVideoActivity.defaultIndex;
            Objects.requireNonNull(previewVideoActivity);
            // The shared static progress state is reset on every tap, including taps the debounce
            // below then drops.
            ProgressActivity.progressState = 0;
            // Ignores taps that come within a second of the previous one
            if (SystemClock.elapsedRealtime() - previewVideoActivity.lastClickTime >= 1000) {
                // Example: taps at 5000 ms and 5600 ms of uptime. The second gives 600, which is
                // under 1000, so it is dropped and lastClickTime stays 5000.
                previewVideoActivity.lastClickTime = SystemClock.elapsedRealtime();
                // The authority is the package name plus .fileProvider. It must match a provider
                // the app declares, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(previewVideoActivity, previewVideoActivity.getApplicationContext().getPackageName() + ".fileProvider", new File(previewVideoActivity.savePath));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                intent.addFlags(1);
                intent.addFlags(2);
                intent.putExtra("android.intent.extra.STREAM", uri);
                previewVideoActivity.startActivity(intent);
            }
        }
    }
}
