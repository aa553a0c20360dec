/*
 * Main-thread step that builds an intent for PreviewVideoActivity carrying the written file's path
 * under "SavePath". It then either starts that intent at once and finishes the progress screen, or
 * hands it to ProgressAdHost while an interstitial loads. The task's activity is the progress
 * screen, which is both the intent's origin and the context for the ad.
 */
package media;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import com.velnonex.kannadastatus.activity.ProgressAdHost;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

import app.ads.VideoExportTask;
import app.consent.AdRequestFactory;

/**
 * Runs on the main thread once the export is written: opens the made video in PreviewVideoActivity
 * ("SavePath"), after the progress interstitial when one is set up, and closes the progress screen.
 */
public class OpenPreviewTask implements Runnable {
    public final VideoExportTask task;
    public final String path;

    public OpenPreviewTask(VideoExportTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        // The progress screen comes from the export task, so the preview is opened on top of it.
        ProgressActivity activity = task.activity;
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        intent.putExtra("SavePath", path);
        // An ad id of "11" means no ad; otherwise ProgressAdHost and ProgressAdCallback open the
        // preview whether the ad shows or not.
        if (SplashScreenActivity.fullscreenProgressAdId.equalsIgnoreCase("11")) {
            activity.startActivity(intent);
            // Finishing takes the progress screen off the back stack, so Back from the preview
            // does not return to it.
            activity.finish();
        } else {
            // The ad request is built from the activity, and this branch neither starts the intent
            // nor finishes the screen; both are left to ProgressAdHost, which holds the intent.
            InterstitialAd.load(activity, SplashScreenActivity.fullscreenProgressAdId, AdRequestFactory.build(activity), new ProgressAdHost(activity, intent));
        }
    }
}
