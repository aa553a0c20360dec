/*
 * FFmpeg callback for a video export started from ProgressActivity. Progress goes to
 * LastQuarterProgressTask, run directly on the calling thread. On success it announces the output
 * to the media scanner and posts OpenPreviewTask with the output path to the main thread. It then
 * resets the application's shared selection, clears temp files and reloads gallery images.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import com.velnonex.kannadastatus.service.ImageCreatorService;

import java.io.File;

import ffmpeg.FfmpegCallback;
import media.OpenPreviewTask;
import app.storage.AppStorage;

public class VideoExportTask implements FfmpegCallback {
    public final ProgressActivity activity;
    public final String filePath;

    public VideoExportTask(ProgressActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(float progress) {
        new LastQuarterProgressTask(activity, progress).run();
    }

    @Override
    public boolean onFailure() {
        return false;
    }

    @Override
    public boolean onSuccess() {
        long now = (new File(filePath)).length();
        String artistName = activity.getResources().getString(R.string.artist_name);
        ContentValues values = new ContentValues();
        values.put("_data", filePath);
        values.put("_size", Long.valueOf(now));
        values.put("mime_type", "video/mp4");
        values.put("artist", artistName);
        // videoDuration is scaled by 1000, e.g. 12.5 gives 12500.0.
        values.put("duration", activity.videoDuration * 1000.0F);


        // The authority is the package name plus ".fileProvider"; getUriForFile throws
        // IllegalArgumentException if no FileProvider with that authority covers the path.
        Uri uri = FileProvider.getUriForFile(
                activity.getApplicationContext(),
                activity.getPackageName()
                        + ".fileProvider",
                new File(filePath));

        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        // release the current selection before reloading
        activity.application.imageList.clear();
        activity.application.secondaryConfig = null;
        activity.application.effectNames.clear();
        System.gc();
        activity.application.loadGalleryImages();


        Handler handler = new Handler(Looper.getMainLooper());
        String finalOutPutVideo = filePath;
        // Posted to the main looper so the preview runs on the UI thread; it receives only the
        // path string, not the shared lists cleared below.
        handler.post(new OpenPreviewTask(this,
                finalOutPutVideo));

        AppStorage.clearTempFiles();
        activity.application.selectedIndex = -1;
        activity.application.imageList.clear();
        activity.application.secondaryConfig = null;
        activity.application.effectNames.clear();
        System.gc();
        activity.application.loadGalleryImages();

        activity.application.songPicked = false;
        int serviceProgress = ImageCreatorService.progress;
        return false;
    }
}
