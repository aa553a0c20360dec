/*
 * Reads music rows (IS_MUSIC != 0) on the UI thread, storing each path and duration in
 * milliseconds, sorted by title. A row tap goes through SelectItemClickListener to
 * SongAdapter.selectPosition, which makes a new MediaPlayer and resets the range to the whole
 * song. Range-bar changes call setRange, which keeps the seconds and the waveform markers in step.
 * play() seeks and then schedules handlePause on the shared Timer. Back, save and play go to
 * SelectSongClickListener with actions 0, 1 and 2. onDestroy cancels the timer and releases the
 * player.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.databinding.ActivitySelectSongBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.ads.SelectItemClickListener;
import app.ads.SelectSongClickListener;
import model.AudioInfo;

/**
 * Song picker of the editor: the device's songs, play the chosen range, and save, which trims the
 * song (AudioTrimThread) and hands it back. Range values are whole seconds (trimStart, trimEnd);
 * the markers (startPosition, endPosition) are waveform pixels.
 */
public class SelectSongActivity extends AppCompatActivity {
    public static String adsFlag = "1";
    public static String selectSongAdFlagOnline = "1";
    public ActivitySelectSongBinding binding;
    public final ArrayList<AudioInfo> songs = new ArrayList<>();
    public AudioInfo audioInfo = new AudioInfo();
    public File songFile;
    public String extension;
    public int trimStart, trimEnd, startPosition, endPosition;
    /**
     * -1 means no row is playing.
     */
    public int playingPosition = -1;
    public long lastClickTime = 0;
    public boolean isPlaying, songSelected;
    public MediaPlayer player;
    /**
     * One Timer serves the whole activity. After onDestroy cancels it, scheduling again throws
     * IllegalStateException, so play() must not be called after destroy.
     */
    public Timer timer = new Timer();
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivitySelectSongBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION}, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // A null cursor skips the loop and leaves the list empty.
        while (cursor != null && cursor.moveToNext()) {
            AudioInfo song = new AudioInfo();
            song.path = cursor.getString(0);
            // DURATION is in milliseconds, which is why selectPosition divides by 1000.
            song.duration = cursor.getInt(1);
            songs.add(song);
        }
        if (cursor != null) {
            cursor.close();
        }
        binding.songList.setLayoutManager(new LinearLayoutManager(this));
        binding.songList.setAdapter(new SongAdapter());
        binding.backButton.setOnClickListener(new SelectSongClickListener(this, 0));
        binding.saveButton.setOnClickListener(new SelectSongClickListener(this, 1));
        binding.playButton.setOnClickListener(new SelectSongClickListener(this, 2));
        // Only value changes are used. They are whole seconds, because setMax is given seconds.
        binding.rangeSeekBar.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
            @Override
            public void onStartedSeeking() {
            }

            @Override
            public void onStoppedSeeking() {
            }

            @Override
            public void onValueChanged(int min, int max) {
                setRange(min, max);
            }
        });
    }

    public void setRange(int start, int end) {
        trimStart = start;
        trimEnd = end;
        // Both markers are recomputed from the seconds on every change. For example, a range of 10
        // to 40 sets them to secondsToFrames(10) and secondsToFrames(40).
        startPosition = binding.waveformView.secondsToFrames(start);
        endPosition = binding.waveformView.secondsToFrames(end);
    }

    /** Seconds in hundredths as ffmpeg's "s.cc": 250 gives "2.50". */
    public String formatTimestamp(int hundredths) {
        // hundredths % 100 always prints two digits, so 1205 gives "12.05".
        return String.format(Locale.US, "%d.%02d", hundredths / 100, hundredths % 100);
    }

    /** Plays the chosen song from the marker at startPosition to the one at endPosition. */
    public void play(int startPosition) {
        // Before any song is chosen, play does nothing.
        if (player == null) {
            return;
        }
        // The start is converted back from the marker, so playback begins at the marker position
        // rather than reading trimStart.
        double start = binding.waveformView.pixelsToSeconds(startPosition);
        player.seekTo((int) (start * 1000));
        player.start();
        isPlaying = true;
        // runOnUiThread is needed because TimerTask runs on the Timer's own thread. The delay is
        // the span between the markers: a start at 10 s and an end at 40 s pause after 30 000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(SelectSongActivity.this::handlePause);
            }
        }, (long) ((binding.waveformView.pixelsToSeconds(endPosition) - start) * 1000));
    }

    public void handlePause() {
        // Pauses only while playing, but isPlaying is cleared in every case.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        isPlaying = false;
    }

    public void setPlayingPosition(int position) {
        // Any current playback stops before the position changes.
        handlePause();
        playingPosition = position;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SelectSongActivity activity = SelectSongActivity.this;
        /**
         * Keyed by adapter position. A true entry draws that row light gray.
         */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();

        @Override
        public int getItemCount() {
            return songs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.text1)).setText(new File(songs.get(position).path).getName());
            holder.itemView.setBackgroundColor(selectedItems.get(position) ? Color.LTGRAY : Color.TRANSPARENT);
            // Action 0 tells the listener that this is a row tap at position.
            holder.itemView.setOnClickListener(new SelectItemClickListener(this, position, 0));
        }

        /** Makes the song at position the one to trim, with the range over the whole song. */
        public void selectPosition(int position) {
            AudioInfo song = songs.get(position);
            songFile = new File(song.path);
            // The extension keeps its dot: "song.mp3" gives ".mp3".
            extension = song.path.substring(song.path.lastIndexOf('.'));
            // The old player is released before it is replaced, so only one player holds a song at
            // a time.
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(activity, Uri.fromFile(songFile));
            // Milliseconds are cut to whole seconds: 215 900 ms becomes 215.
            int seconds = song.duration / 1000;
            binding.rangeSeekBar.setMax(seconds);
            setRange(0, seconds);
        }
    }
}
