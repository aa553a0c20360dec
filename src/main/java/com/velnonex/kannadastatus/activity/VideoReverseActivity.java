/*
 * Plays a video with a progress bar and makes a reversed copy with ffmpeg. When the VideoView is
 * prepared, onVideoPrepared starts playback and a Timer that runs VideoReverseProgressTask every
 * 100 ms, and onDestroy cancels it. startVideoReverse copies the source into the cache and runs
 * ffmpeg on that copy. ReverseVideoCallback finishes the job.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Timer;

import app.ads.CompletionDispatcher;
import app.ads.MediaPreparedListener;
import app.ads.ReverseClickListener;
import app.ads.ReverseVideoCallback;
import app.ads.VideoReverseProgressTask;
import app.databinding.ActivityVideoReverseBinding;
import app.storage.AppStorage;
import app.util.TimeFormatter;
import ffmpeg.FFmpegRunner;
import lombok.SneakyThrows;

/**
 * Plays the video in the "VideoPath" extra and reverses it, picture and sound, through ffmpeg.
 */
public class VideoReverseActivity extends AppCompatActivity {
    public static String adStatus = "1";
    public static int saveCount = 0;
    public ActivityVideoReverseBinding binding;
    public boolean isPrepared;
    /**
     * Passed to FFmpegRunner as the expected duration, in the same milliseconds the other tools
     * use. It stays 0 until something sets it.
     */
    public long duration;
    public Context context;
    public ProgressDialog progressDialog;
    public String videoPath;
    public Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoReverseBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        videoPath = getIntent().getStringExtra("VideoPath");
        AppStorage.outputDir.mkdirs();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        binding.backButton.setOnClickListener(new ReverseClickListener(this, 0));
        binding.reverseButton.setOnClickListener(new ReverseClickListener(this, 1));
        binding.videoView.setOnPreparedListener(new MediaPreparedListener(this));
        binding.videoView.setOnCompletionListener(new CompletionDispatcher(this));
        binding.videoView.setVideoPath(videoPath);
    }

    public void onVideoPrepared() {
        binding.videoView.start();
        timer = new Timer();
        // The first run is at once and then every 100 ms, on the Timer's own background thread
        // rather than the UI thread.
        timer.schedule(new VideoReverseProgressTask(this), 0, 100);
    }

    public void resetPlayback() {
        // Rewinds the video and the progress bar to the start together.
        binding.videoView.seekTo(0);
        binding.progressBar.setProgress(0);
    }

    /**
     * Reverses a work copy of the video into outputDir; ReverseVideoCallback deletes the copy,
     * scans the output and opens the viewer.
     */
    @SneakyThrows
    public void startVideoReverse() {
        // Playback is paused while the progress dialog covers the screen.
        binding.videoView.pause();
        progressDialog.show();
        // The cache file name is fixed, so each run reuses the same work copy.
        String inputPath = new File(getCacheDir(), "reverse_input.mp4").getPath();
        // REPLACE_EXISTING lets the copy overwrite a leftover file. If the copy fails, an
        // IOException escapes through @SneakyThrows before ffmpeg starts.
        Files.copy(Paths.get(videoPath), Paths.get(inputPath), StandardCopyOption.REPLACE_EXISTING);
        // A timestamp in the file name keeps the outputs of separate runs apart in outputDir.
        String outputPath = AppStorage.outputDir.getAbsolutePath() + "/ReverseVideo_" + TimeFormatter.timestamp() + ".mp4";
        // -vf reverse flips the frame order and -af areverse flips the audio. Both filters hold
        // the whole clip in memory before writing.
        String[] command = {"-y", "-i", inputPath, "-vf", "reverse", "-af", "areverse", "-preset", "ultrafast", outputPath};
        // The callback gets both paths: the work copy to delete and the output to scan and open.
        FFmpegRunner.execute(command, duration, new ReverseVideoCallback(this, inputPath, outputPath));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null if the video was never prepared.
        if (timer != null) {
            timer.cancel();
        }
    }

    public static class InterstitialLoader {
        public VideoReverseActivity activity;
    }
}
