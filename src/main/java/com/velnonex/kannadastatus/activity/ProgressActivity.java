/*
 * Drives the export by polling. FramesWaitTask reposts itself on handler every 500 ms while
 * ImageCreatorService.progress is below 100, and reports each step through
 * FirstQuarterProgressTask. At 100 it snapshots the application's effectNames into imagePaths and
 * reports through LastQuarterProgressTask starting from 0. With no song it calls
 * ConcatVideoCallback.onSuccess directly. Otherwise ffmpeg first builds the looped audio, and the
 * same callback runs when it finishes.
 */
package com.velnonex.kannadastatus.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.databinding.ActivityProgressBinding;
import com.velnonex.kannadastatus.service.ImageCreatorService;

import java.io.File;
import java.util.ArrayList;

import app.ads.ConcatVideoCallback;
import app.ads.FirstQuarterProgressTask;
import app.ads.LastQuarterProgressTask;
import app.model.StatusItem;
import app.storage.AppStorage;
import ffmpeg.FFmpegRunner;
import model.AudioInfo;

/**
 * Export screen. The first quarter waits for ImageCreatorService to finish the frames; then the
 * song ("myjsonmusicdata") is joined to the video's length, photos x seconds per photo, and
 * ConcatVideoCallback makes the mp4.
 */
public class ProgressActivity extends AppCompatActivity {
    public static int progressState = 0;
    public static String statusText = "";
    /**
     * Static, so the value is shared by every instance and outlives any one of them.
     */
    public static String adsFlag = "1";
    public static String progressAdFlagOnline = "1";
    public ActivityProgressBinding binding;
    public MyApplication application;
    public ArrayList<String> imagePaths;
    public AudioInfo selectedMusic;
    public File audioFile;
    public float duration;
    public float videoDuration;
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        application = MyApplication.instance;
        AppStorage.outputDir.mkdirs();
        Gson gson = new Gson();
        // Gson returns null for a missing extra, so no "myjsonmusicdata" leads to the path without
        // music.
        selectedMusic = gson.fromJson(getIntent().getStringExtra("myjsonmusicdata"), AudioInfo.class);
        ArrayList<StatusItem> photos = gson.fromJson(getIntent().getStringExtra("finlSelctedImages"), new TypeToken<ArrayList<StatusItem>>() {}.getType());
        // Only the photo count is used here. For example, 12 photos at 2.5 seconds each give 30
        // seconds for both fields.
        duration = videoDuration = photos.size() * application.secondsPerPhoto;
        // A fixed name in the temp folder, so every export overwrites the previous audio; ffmpeg's
        // -y allows that.
        audioFile = new File(AppStorage.tempDir, "audio.m4a");
        // Posted instead of run directly, so the first check happens after onCreate has returned.
        handler.post(new FramesWaitTask());
    }

    public class FramesWaitTask implements Runnable {
        @Override
        public void run() {
            // progress is a static on the service, read on the main thread every 500 ms until it
            // reaches 100.
            if (ImageCreatorService.progress < 100) {
                new FirstQuarterProgressTask(ProgressActivity.this, ImageCreatorService.progress).run();
                handler.postDelayed(this, 500);
                return;
            }
            // A new list is made, so later changes to effectNames do not reach imagePaths.
            imagePaths = new ArrayList<>(application.effectNames);
            new LastQuarterProgressTask(ProgressActivity.this, 0).run();
            // Without a song the audio step is skipped and the callback runs as though ffmpeg had
            // succeeded. With a song, -stream_loop -1 repeats the input without end and -t cuts it
            // at duration. For example, a 20 s song under a 45 s video plays 2.25 times and ends
            // at 45 s.
            if (selectedMusic == null) {
                new ConcatVideoCallback(ProgressActivity.this).onSuccess();
                return;
            }
            // The song repeats until it covers the video.
            FFmpegRunner.execute(new String[]{"-y", "-stream_loop", "-1", "-i", selectedMusic.path, "-t", String.valueOf(duration), "-c:a", "aac", audioFile.getAbsolutePath()},
                    (long) (duration * 1000), new ConcatVideoCallback(ProgressActivity.this));
        }
    }
}
