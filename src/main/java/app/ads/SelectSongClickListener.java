/*
 * Click handler for the song picker, where mode selects the action. Mode 0 goes back. Mode 1
 * pauses playback and trims the selected waveform range into a temp audio file on AudioTrimThread
 * behind a progress dialog. Any other mode plays from the range start. Modes 0 and 1 share the
 * activity's one-second repeat-click guard.
 */
package app.ads;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.SelectSongActivity;

import java.io.File;

import app.storage.AppStorage;

public final class SelectSongClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectSongActivity activity;

    public SelectSongClickListener(SelectSongActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SelectSongActivity outer = activity;
                if (SystemClock.elapsedRealtime() - outer.lastClickTime < 1000) return;
                outer.lastClickTime = SystemClock.elapsedRealtime();
                outer.onBackPressed();
                return;
            }
            case 1: {
                SelectSongActivity outer = activity;
                if (SystemClock.elapsedRealtime() - outer.lastClickTime < 1000) return;
                outer.lastClickTime = SystemClock.elapsedRealtime();
                // Playback is paused before trimming starts.
                if (outer.isPlaying) {
                    outer.handlePause();
                }
                // The extension becomes the file suffix, so ".mp3" yields "temp.mp3" in the temp
                // audio directory.
                final String resultPath = outer.extension;
                AppStorage.tempAudioDir.mkdirs();
                String tempName = "temp";
                String tempFileName = tempName + resultPath;
                File file = new File(AppStorage.tempAudioDir, tempFileName);
                // Any earlier temp file is removed so the trim always writes a fresh output.
                if (file.exists()) {
                    AppStorage.delete(file);
                }
                String outPath = file.getAbsolutePath();
                // The waveform stores its range in pixels, so both ends are converted to seconds
                // for the duration.
                double startTime = outer.binding.waveformView.pixelsToSeconds(outer.startPosition);
                double endTime = outer.binding.waveformView.pixelsToSeconds(outer.endPosition);
                outer.binding.waveformView.secondsToFrames(startTime);
                outer.binding.waveformView.secondsToFrames(endTime);
                // The dialog cannot be cancelled, so the user cannot interact with the screen
                // while the trim thread runs.
                outer.progressDialog = new ProgressDialog(outer);
                outer.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                outer.progressDialog.setTitle(R.string.progress_dialog_saving);
                outer.progressDialog.setIndeterminate(true);
                outer.progressDialog.setCancelable(false);
                outer.progressDialog.show();
                // The duration is rounded to the nearest whole second. For example, start 2.0 s
                // and end 9.6 s give 7.6 + 0.5 = 8.1, which truncates to 8.
                new AudioTrimThread(outer, outPath, tempName, (int) (endTime - startTime + 0.5)).start();
                return;
            }
            default: {
                SelectSongActivity outer = activity;
                // This branch has no repeat-click guard, unlike modes 0 and 1.
                outer.play(outer.startPosition);
                return;
            }
        }
    }
}
