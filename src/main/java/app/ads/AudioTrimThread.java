/*
 * Reads trimStart, trimEnd, songFile, audioInfo, timer and progressDialog straight from
 * SelectSongActivity, so these must be ready before start(). Both outcomes dismiss progressDialog,
 * so it is expected to be showing while the trim runs.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.util.Log;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.SelectSongActivity;

import ffmpeg.FFmpegRunner;
import ffmpeg.FfmpegCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Background thread that cuts the chosen song between trimStart and trimEnd with FFmpeg, writing
 * to filePath. On success it sets the result as the app's selected audio; on failure it says so.
 */
public class AudioTrimThread extends Thread {
    public final String filePath;
    public final CharSequence title;
    public final SelectSongActivity activity;
    public final int durationSeconds;


    public AudioTrimThread(SelectSongActivity activity, String filePath, CharSequence title, int durationSeconds) {
        this.activity = activity;
        this.filePath = filePath;
        this.title = title;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void run() {
        // Both bounds are scaled by 100 before formatting: for trimStart 12 and trimEnd 42, the
        // values 1200 and 4200 go to formatTimestamp.
        int s1 = activity.trimStart * 100;
        int s2 = activity.trimEnd * 100;
        final File inputFile = new File(filePath);
        // -y overwrites an existing output, -ss and -to bound the cut, and -c copy copies the
        // streams without re-encoding, so the result keeps the source format.
        final String[] command = {"-y", "-i", activity.songFile.getAbsolutePath(), "-ss", activity.formatTimestamp(s1), "-to", activity.formatTimestamp(s2), "-c", "copy", inputFile.getAbsolutePath()};
        // Copied into a list because FFmpegRunner.execute takes its arguments as a list.
        final ArrayList<String> cmds = new ArrayList<>();
        for (String com : command) {
            cmds.add(com);
        }
        try {
            FFmpegRunner.execute(cmds, 0L, new FfmpegCallback() {
                @Override
                public boolean onSuccess() {
                    // An output of 512 bytes or less counts as a failed trim: the file is deleted
                    // and the too-small message shown instead of the trim error.
                    if (inputFile.length() <= 512L) {
                        // Output too small to be a valid audio file
                        inputFile.delete();
                        showFailure(R.string.too_small_error);
                    } else {
                        long length = inputFile.length();
                        ContentValues values = new ContentValues();
                        values.put("_data", filePath);
                        values.put("title", title.toString());
                        values.put("_size", length);
                        values.put("mime_type", "audio/mpeg");
                        values.put("artist", (String) activity.getResources().getText(R.string.artist_name));
                        values.put("duration", durationSeconds);
                        values.put("is_music", Boolean.TRUE);
                        Log.e("audio123", "duaration is " + durationSeconds);
                        // duration is stored in milliseconds, so durationSeconds 30 gives 30000.
                        activity.audioInfo.path = filePath;
                        activity.audioInfo.duration = durationSeconds * 1000;
                        // Stops the activity's timer before the activity is finished.
                        activity.timer.cancel();
                        // Publishes the trimmed track app-wide through songPicked and
                        // currentAudio, which is the same audioInfo object just updated.
                        MyApplication app = MyApplication.instance;
                        app.songPicked = true;
                        app.currentAudio = activity.audioInfo;
                        // RESULT_OK is returned with the activity's own launching intent as the
                        // data.
                        activity.setResult(Activity.RESULT_OK, activity.getIntent());
                        // The dialog dismissal and finish are the only view work on this path and
                        // are posted to the main thread.
                        activity.runOnUiThread(() -> {
                            activity.progressDialog.dismiss();
                            activity.finish();
                        });
                    }
                    return false;
                }

                @Override
                public void onProgress(float v) {

                }

                @Override
                public boolean onFailure() {
                    showFailure(R.string.trim_error);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw from execute itself also ends in the trim-error alert, posted to the main
            // thread.
            activity.runOnUiThread(() -> showFailure(R.string.trim_error));
        }
    }

    /** Closes the progress dialog and says why no song is handed back. */
    private void showFailure(int message) {
        activity.progressDialog.dismiss();
        new AlertDialog.Builder(activity).setTitle(R.string.alert_title_failure)
                .setMessage(message).setPositiveButton(R.string.alert_ok_button, null)
                .setCancelable(false).show();
    }
}
