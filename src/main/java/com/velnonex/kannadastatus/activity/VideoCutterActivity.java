/*
 * Plays a video and cuts a range out of it with ffmpeg. The range and playback position live in
 * public fields that the shared listener classes can read and write. CutTask reads startPosition
 * and endPosition when it runs and writes to the path it is executed with. The buttons share
 * VideoCutterClickListener with action codes, and MediaPreparedListener takes the prepared video.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.MediaPreparedListener;
import app.ads.VideoCutterClickListener;
import app.databinding.ActivityVideoCutterBinding;
import app.storage.AppStorage;
import ffmpeg.FFmpegRunner;

/**
 * Plays the video in the "VideoPath" extra and cuts the range chosen on the range bar out of it.
 */
public class VideoCutterActivity extends AppCompatActivity {
    public static String TAG = "VideoCutterActivity";
    public static String videoCutterAdFlagOnline = "1";
    public ActivityVideoCutterBinding binding;
    /**
     * Positions and duration are in milliseconds; CutTask divides them by 1000 for ffmpeg.
     */
    public long lastClickTime, startPosition, endPosition, currentPosition, duration;
    public String videoPath, outputPath;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCutterBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        videoPath = getIntent().getStringExtra("VideoPath");
        AppStorage.outputDir.mkdirs();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // Action codes on the shared listener: 0 cut, 1 back, 3 play.
        binding.cutButton.setOnClickListener(new VideoCutterClickListener(this, 0));
        binding.backButton.setOnClickListener(new VideoCutterClickListener(this, 1));
        binding.playButton.setOnClickListener(new VideoCutterClickListener(this, 3));
        binding.videoView.setOnPreparedListener(new MediaPreparedListener(this));
        binding.videoView.setVideoPath(videoPath);
    }

    /**
     * Cuts startPosition..endPosition (ms) of the video into the path it is executed with;
     * CutTaskListener takes the result.
     */
    public class CutTask extends AsyncTask<String, Void, Void> {
        /**
         * A named handle to the outer screen, for code that gets this task, such as
         * CutTaskListener.
         */
        public final VideoCutterActivity activity = VideoCutterActivity.this;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... paths) {
            // paths[0] is the output file, so executing with no argument throws
            // ArrayIndexOutOfBoundsException. For example, 10000 to 25000 ms gives -ss 10.0 and -t
            // 15.0.
            String[] command = {"-y", "-ss", String.valueOf(startPosition / 1000f), "-i", videoPath, "-t", String.valueOf((endPosition - startPosition) / 1000f), "-preset", "ultrafast", paths[0]};
            // The 15000 ms length from the example goes in as the expected duration, and
            // CutTaskListener gets the same paths array.
            FFmpegRunner.execute(command, endPosition - startPosition, new CutTaskListener(this, paths));
            return null;
        }
    }
}
