/*
 * Time-formatting helpers plus video and UI helpers. formatDuration and twoDigits turn seconds
 * into clock strings, and formatHms and formatMinutesSeconds do the same from milliseconds through
 * TimeUnit. getVideoDuration and saveFirstFrame read a video through MediaMetadataRetriever,
 * getTempDirectory prepares an app-private folder, and showWrongDialog builds a failure dialog.
 * The dialog is kept in the static failDialog and sized through ScreenUtils, so
 * ScreenUtils.loadScreenSize must have run first or the layout gets a zero size.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.LinearLayout;

import app.saved.DismissHandler;

import com.velnonex.kannadastatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class MediaUtils {

    /**
     * Holds the most recent dialog from showWrongDialog; each call replaces it, and it stays null
     * until the first call.
     */
    public static Dialog failDialog = null;

    /**
     * Returns "MM:SS" under an hour and "HH:MM:SS" otherwise, and zero or negative input gives
     * "00:00". For example, 125 gives "02:05", while 3725 gives mins 62, then hours 1, mins 2 and
     * secs 5, so "01:02:05".
     */
    public static String formatDuration(long totalSeconds) {
        if (totalSeconds <= 0) {
            return "00:00";
        }

        int mins = (int) totalSeconds / 60;
        if (mins < 60) {
            int secs = (int) (totalSeconds % 60);
            return twoDigits(mins) + ":" + twoDigits(secs);
        } else {
            int hours = mins / 60;
            // Past 99 hours the hour field would need three digits, so the result is clamped.
            if (hours > 99) {
                return "99:59:59";
            } else {
                mins = mins % 60;
                // Takes the whole hours and minutes off, leaving only the seconds (0–59).
                totalSeconds -= (hours * 3600) + (mins * 60);
                int secs = (int) totalSeconds;
                return twoDigits(hours) + ":" + twoDigits(mins) + ":" + twoDigits(secs);
            }
        }
    }

    /**
     * Each field is the total in that unit minus the larger unit's whole part. For example,
     * 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, so "01:02:05".
     */
    static public String formatHms(long milliseconds) {
        return String.format("%02d:%02d:%02d",
                //convert milliseconds to hour
                TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    /**
     * Minutes are not wrapped at 60, so 3,725,000 ms gives "62:05".
     */
    static public String formatMinutesSeconds(long milliseconds) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    /**
     * Pads 0–9 with a leading zero; negatives and values of 10 or more are returned unpadded.
     */
    public static String twoDigits(int n) {
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : Integer.toString(n) + "";
    }

    @SneakyThrows
    static public float getVideoDuration(String fileName, Context context) {
        MediaMetadataRetriever metaRetriever;
        long duration = 0;
        metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(context, Uri.fromFile(new File(fileName)));
            String time = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(time));
        } finally {
            metaRetriever.release();
        }
        return duration;
    }

    public static  String getTempDirectory(Context context) {
        // Builds filesDir/<app_name>/<videoMirror> from string resources and creates it, with
        // parents, if absent.
        File folder = new File(context.getFilesDir()+ File.separator + context.getResources().getString(R.string.app_name) + File.separator + context.getResources().getString(com.velnonex.kannadastatus.R.string.videoMirror));
        if (!folder.exists())
            folder.mkdirs();
        // Only the parent folder is created; the returned "Temp" path itself is not made here.
        return folder.getPath() + File.separator + "Temp";
    }

    /**
     * The video's first frame, also written as a JPEG to file (its folder is made if needed), the
     * input the crop and mirror steps hand to ffmpeg.
     */
    public static Bitmap saveFirstFrame(String videoPath, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // Time 0 asks for the frame at the very start of the video.
        Bitmap frame = retriever.getFrameAtTime(0);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frame;
    }

    public static void showWrongDialog(Context context, Activity currentActivity) {
        failDialog = new Dialog(context);
        failDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        failDialog.setContentView(com.velnonex.kannadastatus.R.layout.wrong_dialog);
        LinearLayout fail_save = failDialog.findViewById(com.velnonex.kannadastatus.R.id.fail_layout);
        // With scale false, both width and height become 980 × screenWidth / 1080, a square about
        // 91% of the screen width.
        ScreenUtils.setViewSize(fail_save, 980, 980, false);
        failDialog.show();
        // The listener is attached after show and wraps the activity passed in.
        failDialog.setOnDismissListener(new DismissHandler(currentActivity));
    }
}
