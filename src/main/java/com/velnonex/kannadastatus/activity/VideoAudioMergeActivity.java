/*
 * Previews a video with a song picked for it and starts an ffmpeg chain that lays the song under
 * the video. The video plays in a VideoView. The song comes back through onActivityResult and
 * plays in its own MediaPlayer. Button, prepared and completion events go to shared dispatcher
 * classes, told apart by action codes, that get this screen and its public position and path
 * fields. MergeAudioTask starts the chain with the cut, and VideoCutCallback gets this screen to
 * go on.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.ads.CompletionDispatcher;
import app.ads.PreparedDispatcher;
import app.ads.VideoCutCallback;
import app.ads.VideoMergeClickListener;
import app.databinding.ActivityVideoAudioMergeBinding;
import app.storage.AppStorage;
import ffmpeg.FFmpegRunner;
import lombok.SneakyThrows;

/**
 * Puts a song from MusicListActivity under the video in the "VideoPath" extra: the chosen video
 * range is cut, muted and merged with the chosen audio range.
 */
public class VideoAudioMergeActivity extends AppCompatActivity {
    public static String adFrequencyFlag = "1";
    public static int musicClickCount = 0;
    public ActivityVideoAudioMergeBinding binding;
    public MediaPlayer audioPlayer;
    public Handler audioHandler;
    public Runnable audioTicker;
    /**
     * videoStart and videoEnd are in milliseconds. MergeAudioTask divides them by 1000 to get the
     * seconds ffmpeg takes, so 1500 becomes 1.5.
     */
    public long lastClickTime, audioPosition, videoPosition, audioStart, audioEnd, videoStart, videoEnd;
    /**
     * outputPath must hold a target before MergeAudioTask runs, because the cut is written there.
     */
    public String outputPath, cutVideoPath, mutedVideoPath, audioPath, audioSourcePath, videoPath;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoAudioMergeBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        videoPath = getIntent().getStringExtra("VideoPath");
        // Creates the shared output folder and any missing parents; nothing happens when the
        // folder already exists.
        AppStorage.outputDir.mkdirs();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so Back does not dismiss it; only code can take it down.
        progressDialog.setCancelable(false);
        // All five buttons share VideoMergeClickListener: 0 add audio, 1 merge, 2 remove audio, 3
        // back, 4 play/pause.
        binding.addAudioLayout.setOnClickListener(new VideoMergeClickListener(this, 0));
        binding.mergeButton.setOnClickListener(new VideoMergeClickListener(this, 1));
        binding.removeAudioButton.setOnClickListener(new VideoMergeClickListener(this, 2));
        binding.backButton.setOnClickListener(new VideoMergeClickListener(this, 3));
        binding.playPauseButton.setOnClickListener(new VideoMergeClickListener(this, 4));
        // Code 1 marks the video player's prepared event; the song player uses code 0 in
        // onActivityResult.
        binding.videoView.setOnPreparedListener(new PreparedDispatcher(this, 1));
        binding.videoView.setOnCompletionListener(new CompletionDispatcher(this));
        binding.videoView.setVideoPath(videoPath);
    }

    /**
     * The song picked in MusicListActivity (request 200) is shown and prepared in audioPlayer.
     */
    @SneakyThrows
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled pick, leaves the screen as it was.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            audioSourcePath = data.getStringExtra("SongPath");
            binding.audioNameText.setText(new File(audioSourcePath).getName());
            binding.addAudioLayout.setVisibility(View.GONE);
            binding.audioLayout.setVisibility(View.VISIBLE);
            // A new player is built for each picked song and replaces the one held in audioPlayer.
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(audioSourcePath);
            audioPlayer.setOnPreparedListener(new PreparedDispatcher(this, 0));
            // prepare() blocks the UI thread until the file can play. A failure throws
            // IOException, which @SneakyThrows lets out without a throws clause.
            audioPlayer.prepare();
        }
    }

    /**
     * First step of the merge: cuts videoStart..videoEnd (ms) into outputPath, then
     * VideoCutCallback carries the chain on.
     */
    public class MergeAudioTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The cut is written to whatever outputPath holds at this moment, and cutVideoPath
            // records that path.
            cutVideoPath = outputPath;
            // For example, videoStart 2000 and videoEnd 7500 give -ss 2.0 and -t 5.5: 5.5 s from
            // the 2 s mark, re-encoded with the ultrafast preset. -y lets ffmpeg overwrite an
            // existing file.
            String[] command = {"-y", "-ss", String.valueOf(videoStart / 1000f), "-i", videoPath, "-t", String.valueOf((videoEnd - videoStart) / 1000f), "-preset", "ultrafast", cutVideoPath};
            // The cut length in milliseconds, 5500 in the example above, goes to FFmpegRunner as
            // the expected duration.
            FFmpegRunner.execute(command, videoEnd - videoStart, new VideoCutCallback(VideoAudioMergeActivity.this));
            return null;
        }
    }
}
