/*
 * Lists the .mp3 files found in a fixed editor output folder in reverse date order, and plays,
 * shares or deletes one when the adapter reports an action on its row. onViewCreated looks up the
 * list and empty-view widgets, and each onResume rebuilds audioItems from disk and binds a new
 * adapter. Playing opens a dialog with a new MediaPlayer kept in the public player field, which
 * the progress, seek, back-key and dismiss helpers all reach through the fragment. pickLauncher
 * removes the row at selectedIndex once a launched system request returns RESULT_OK, and
 * onPause/onResume pause and restart the player.
 */
package app.saved;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CompletionDispatcher;
import app.ads.DeleteFileClickListener;
import app.ads.DialogCancelListener;
import app.ads.DialogOrPlayClickListener;
import app.adapter.FileAdapter;
import app.adapter.MusicAdapter;
import app.databinding.DeleteDialogBinding;
import app.model.AudioItem;
import app.storage.AppStorage;
import app.util.MediaUtils;
import app.util.ScreenUtils;
import app.util.TimeFormatter;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.VEditorCreation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AudioListFragment extends Fragment implements FileAdapter.FileActionListener {

    /**
     * Replaced in each onResume that finds items; removeItem points the current one at the
     * shortened list.
     */
    public MusicAdapter adapter;
    /**
     * Rebuilt on every resume; positions passed to onItemAction and removeItem index into it, so
     * it must keep the adapter's order.
     */
    public ArrayList<AudioItem> audioItems = new ArrayList<>();
    /**
     * Raw listing from TimeFormatter.getFiles, replaced on each resume; onResume treats a null
     * result as an empty folder.
     */
    public ArrayList<File> files = new ArrayList<>();

    /**
     * -1 means no removal is pending; pickLauncher consumes the index and sets it back to -1.
     */
    public int selectedIndex = -1;

    public TextView emptyView;
    public RecyclerView recyclerView;
    /**
     * Null until the first play; each play creates a new player, and the helper listeners read
     * this field when they fire, not when they are built.
     */
    public MediaPlayer player;
    /** Whether onPause paused the song that was playing, for onResume to play it on. */
    private boolean pausedOnPause;

    public static final int DEFAULT_MODE = 0;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final ActivityResultLauncher<IntentSenderRequest> pickLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                // Only an allowed request (RESULT_OK) removes the pending item. Resetting to -1
                // makes later results do nothing.
                if (result.getResultCode() == Activity.RESULT_OK && selectedIndex != -1) {
                    removeItem(selectedIndex);
                    selectedIndex = -1;
                }
            });

    /**
     * Precondition: index is within audioItems. Removing the last row only swaps visibility;
     * otherwise the adapter gets the same list and redraws every row.
     */
    public final void removeItem(int index) {
        audioItems.remove(index);

        if (audioItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.items = audioItems;
            adapter.notifyDataSetChanged();
        }
    }

    public AudioListFragment() {
        // Required empty public constructor
    }

    // Method to handle item actions based on the action string
    @Override
    public void onItemAction(String action, int position) {
        // Matching is exact and case-sensitive, and equals on the literal is null-safe; any other
        // action, null included, falls through to the play branch.
        if ("Delete".equals(action)) {
            HomeActivity.clickCount = 0;

            DeleteDialogBinding binding = DeleteDialogBinding.inflate(getLayoutInflater());
            Dialog dialog = new Dialog(getContext());
            // The no-title feature must be requested before setContentView, because the window
            // rejects feature requests once its content is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Resize dialog
            ScreenUtils.loadScreenSize(getContext());
            ScreenUtils.setViewSize(binding.dialogContainer, 876, 577, true);
            ScreenUtils.setViewSize(binding.text, 676, 195, true);
            ScreenUtils.setViewSize(binding.yes, 377, 138, true);
            ScreenUtils.setViewSize(binding.no, 377, 138, true);

            dialog.show();

            binding.no.setOnClickListener(new DialogCancelListener(dialog, 2));
            // The row position is handed to the confirm handler so it acts on the same row the
            // action came from.
            binding.yes.setOnClickListener(new DeleteFileClickListener(AudioListFragment.this, position, dialog));

        } else if ("Share".equals(action)) {

            HomeActivity.clickCount = 0;

            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri audioUri = FileProvider.getUriForFile(requireContext(), getContext().getPackageName() + ".fileProvider", new File(audioItems.get(position).path));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // A wildcard MIME type lets apps that accept any kind of file appear as share targets.
            shareIntent.setType("*/*");
            // The grant flags let the receiving app open the content URI without storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Pass the content URI to the intent
            shareIntent.putExtra(Intent.EXTRA_STREAM, audioUri);

            startActivity(shareIntent);
        } else {
            HomeActivity.clickCount = 0;

            String audioPath = audioItems.get(position).path;

            //Show a Dialog with Audio Player
            Dialog dialog = new Dialog(getContext());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.audio_play_layout);
            dialog.show();

            // Resize dialog
            RelativeLayout playerLayout = dialog.findViewById(R.id.aPlayMainLayout);
            ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
            // Only the width is changed in place; the height keeps the value from the layout.
            params.width = ScreenUtils.scaleWidth(1040);

            ImageView btPlay_or_pause;
            SeekBar playerSeekbar;
            TextView input_playerSTimer;
            TextView input_playerETimer;
            btPlay_or_pause = dialog.findViewById(R.id.audio_play_pause);
            playerSeekbar = dialog.findViewById(R.id.aPlay_SeekBar);
            input_playerSTimer = dialog.findViewById(R.id.aStartTime);
            input_playerETimer = dialog.findViewById(R.id.aEndTime);
            // A one-element array gives ProgressUpdater a mutable slot to write the latest
            // position into.
            int[] currentPosition = {0};
            playerSeekbar.setOnSeekBarChangeListener(new SeekChangeListener(AudioListFragment.this));
            btPlay_or_pause.setOnClickListener(new DialogOrPlayClickListener(AudioListFragment.this, btPlay_or_pause));
            // Replaces the field, so the seek, back-key and dismiss handlers all act on this
            // dialog's player.
            player = new MediaPlayer();
            player.setOnCompletionListener(new CompletionDispatcher(btPlay_or_pause));

            try {
                // setDataSource and prepare run synchronously; any failure is caught and printed,
                // leaving the player stopped.
                player.setDataSource(audioPath);
                player.prepare();
                player.start();
                int duration = player.getDuration();
                input_playerETimer.setText(MediaUtils.formatMinutesSeconds(duration));
                playerSeekbar.setMax(duration);
                // The no-argument Handler posts to the current thread's looper; the first update
                // runs after one second and ProgressUpdater then reposts itself.
                Handler handler = new Handler();
                handler.postDelayed(new ProgressUpdater(AudioListFragment.this, currentPosition, playerSeekbar, input_playerSTimer, handler), 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The icon follows the real state after the try: pause while playing, play if starting
            // failed.
            if (player.isPlaying()) {
                btPlay_or_pause.setImageResource(R.drawable.pausebtn);
            } else {
                btPlay_or_pause.setImageResource(R.drawable.playbtn);
            }

            // Closing the dialog by dismiss or by the back key resets the player, which stops
            // playback.
            dialog.setOnDismissListener(new DismissHandler(AudioListFragment.this));
            dialog.setOnKeyListener(new BackKeyListener(AudioListFragment.this));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_saved_audio, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedOnPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The folder to scan is a fixed path below AppStorage.baseDir.
        String selectedPath = AppStorage.baseDir + File.separator + "Photo Video Maker with Music" + File.separator + "VideoEditor";
        try {
            files.clear();
            audioItems.clear();
        } catch (Exception ignored) {
        }
        // Only baseDir is checked; a null listing from getFiles is handled below as an empty
        // folder.
        if (AppStorage.baseDir.exists()) {
            files = TimeFormatter.getFiles(selectedPath);
            if (files == null) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {

                for (int j = 0; j < files.size(); j++) {
                    // The test is a case-sensitive substring match: "a.MP3" is skipped while
                    // "b.mp3.bak" is kept.
                    if ((files.get(j).getName().contains(".mp3"))) {
                        String name = files.get(j).getName();
                        String path = files.get(j).getPath();
                        // lastModified is stored as text, and AudioItemComparator compares these
                        // values.
                        String date = String.valueOf(files.get(j).lastModified());
                        AudioItem audioItem = new AudioItem(name, path, date);
                        audioItems.add(audioItem);
                    }
                }


                if (audioItems.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Sorting ascending and then reversing gives descending order: dates 100, 300,
                    // 200 become 100, 200, 300, then 300, 200, 100.
                    Collections.sort(audioItems, new AudioItemComparator());
                    Collections.reverse(audioItems);

                    adapter = new MusicAdapter(getContext(), audioItems, AudioListFragment.this);
                    recyclerView.setAdapter(adapter);
                }
                // Fewer than four items, zero included, calls onFewItems; four or more calls
                // onManyItems. A null listing calls neither.
                if (audioItems.size() < 4) {
                    VEditorCreation.onFewItems();
                } else {
                    VEditorCreation.onManyItems();
                }
            }


        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            VEditorCreation.onFewItems();
        }
        // The flag is cleared before start, so a later resume without a new pause does not restart
        // playback.
        if (pausedOnPause) {
            pausedOnPause = false;
            player.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume uses these views, which works because onViewCreated always runs before
        // onResume.
        emptyView = view.findViewById(R.id.no_gif_data_a);
        recyclerView = view.findViewById(R.id.saveAudio_recyclerView);
        // The empty view shows until onResume finds items.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
