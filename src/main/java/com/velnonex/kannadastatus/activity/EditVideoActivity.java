/*
 * Previews a slideshow of the user's chosen pictures with looping audio, and lets the user change
 * the transition, frame, music, photos and seconds per photo. onCreate sets the temp folders,
 * starts ImageCreatorService and, after a 5 s delay, loads the chosen items from shared
 * preferences, builds the two lists and calls startPlayback. startPlayback either resumes with a
 * picked song or runs CopyAudioThread. That thread copies the theme audio, attaches the controls,
 * builds the MediaPlayer and starts PlaybackController. The controller re-posts itself on handler
 * every secondsPerPhoto/30 s, and each run calls advanceFrame, which shows the next path in
 * application.effectNames, moves the seekbar (30 steps per photo) and updates the time labels.
 * State is shared through MyApplication fields and AppStorage paths, and resetEditor and
 * resetPlayback clear that state and start the cycle again.
 */
package com.velnonex.kannadastatus.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.databinding.ActivityEditVideoBinding;
import com.velnonex.kannadastatus.databinding.DialogExitBinding;
import com.velnonex.kannadastatus.service.ImageCreatorService;

import adapter.FrameAdapter;
import app.adapter.ThemeAdapter;
import app.consent.AdRequestFactory;
import app.ads.ActivityClickListener;
import app.ads.DialogOrPlayClickListener;
import app.ads.DismissKeyListener;
import app.ads.DisplayUtils;
import app.ads.EditVideoTask;
import app.ads.SaveFolderThread;
import model.ThemeType;
import model.AudioInfo;
import app.model.StatusItem;
import app.storage.AppStorage;
import app.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

public class EditVideoActivity extends AppCompatActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, ThemeAdapter.OnThemeSelectListener, FrameAdapter.OnFrameSelectListener
{
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    /**
     * Elapsed-realtime milliseconds of the last accepted press on a debounced button. A second
     * press less than 1000 ms later returns early.
     */
    public long lastClickTime = 0;
    public RequestManager glideRequestManager;
    /**
     * One instance is both the tick Runnable and the pause/resume control. handler.removeCallbacks
     * finds queued ticks by this same reference, so replacing the object would leave older ticks
     * that can no longer be removed.
     */
    public PlaybackController playbackController = new PlaybackController();
    /**
     * Decoded from the SelectArrayList preference. Its size times 30 is the seekbar max, and index
     * 0 gives the first preview image. It stays null until the delayed block in onCreate runs.
     */
    public ArrayList<StatusItem> selectedItems;
    public ActivityEditVideoBinding binding;
    public ThemeAdapter themeAdapter;
    public FrameAdapter frameAdapter;
    /**
     * Seekbar step of the next picture, 30 steps per photo. advanceFrame wraps it into effectNames
     * and then increments it. stop and the song-picker result set it back to 0.
     */
    public int currentFrame = 0;
    /**
     * True while the user drags the seekbar. During a drag advanceFrame leaves the progress alone,
     * and onProgressChanged drives the frame and the audio position.
     */
    public boolean isTracking = false;
    /**
     * Created with the activity on the main thread, so every tick posted here runs on that thread
     * and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Milliseconds that onCreate waits before loading items and starting playback. Before then no
     * list is built and no control has a listener.
     */
    public int initialDelay = 5000;
    public MyApplication application;
    /**
     * This mirrors application.secondsPerPhoto. It sets the tick delay, the audio seek position and
     * the time labels.
     */
    public float secondsPerPhoto = 2.0F;
    /**
     * Built by setupMediaPlayer from application.currentAudio and set to loop. It is null until
     * some audio exists, and every use checks for that.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Banner hosts rebuilt in every onResume. The second pair is used only when
     * SplashScreenActivity.restrictedRegion is set.
     */
    public FrameLayout adContainer, secondAdContainer;
    public AdView adView, secondAdView;
    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires. Whatever the user answers to the delete prompt, the callback reopens
     * the exit dialog through onBackPressed.
     */
    public final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onBackPressed());

    @Override
    public void onCreate(Bundle bundle)
    {
        // The storage paths are set before the service starts and before CopyAudioThread writes
        // into tempAudioDir, which reads this field.
        AppStorage.tempDir = new File(AppStorage.getFolderPath(MyApplication.instance.getApplicationContext(), "temp"));
        AppStorage.tempAudioDir = new File(AppStorage.getFolderPath(MyApplication.instance.getApplicationContext(), "temp_audio"));
        new File(AppStorage.getFolderPath(MyApplication.instance.getApplicationContext(), "temp_vid"));
        AppStorage.frameFile = new File(AppStorage.getFolderPath(MyApplication.instance.getApplicationContext(), "temp_frame"), "frame.png");

        application = MyApplication.instance;
        // With effectNames empty, advanceFrame shows no picture and the seekbar's secondary
        // progress stays 0 until entries are added again.
        application.effectNames.clear();
        MyApplication.isShowingAd = false;
        application.getCurrentTheme();

        Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", application.getCurrentTheme());
        startService(intent);
        super.onCreate(bundle);
        binding = ActivityEditVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.context = this;
        // Every launch starts at 2 seconds per photo. The delayed block reads this back into
        // secondsPerPhoto and ticks the matching radio button.
        application.secondsPerPhoto = 2;
        ScreenUtils.loadScreenSize(this);
        ScreenUtils.setViewSize(binding.header, 1080, 150, false);
        ScreenUtils.setViewSize(binding.backLl, 150, 150, false);
        ScreenUtils.setViewSize(binding.backImage, 80, 80, false);
        ScreenUtils.setViewSize(binding.doneLl, 150, 150, false);
        ScreenUtils.setViewSize(binding.doneImage, 80, 80, false);
        ScreenUtils.setViewSize(binding.bottomHeader, 1080, 231, false);
        ScreenUtils.setViewSize(binding.footerImage, 1080, 180, false);
        ScreenUtils.setViewSize(binding.theme, 216, 231, false);
        ScreenUtils.setViewSize(binding.song, 216, 231, false);
        ScreenUtils.setViewSize(binding.image, 216, 231, false);
        ScreenUtils.setViewSize(binding.frame, 216, 231, false);
        ScreenUtils.setViewSize(binding.duration, 216, 231, false);
        ScreenUtils.setViewSize(binding.seekbarLl, 1080, 146, false);
        ScreenUtils.setViewSize(binding.optionLl, 1080, 412, false);
        ScreenUtils.setViewSize(binding.optionHeader, 1080, 110, false);
        ScreenUtils.setViewSize(binding.closeLl, 110, 110, false);
        ScreenUtils.setViewSize(binding.closeImage, 65, 65, false);
        ScreenUtils.setViewSize(binding.rightLl, 110, 110, false);
        ScreenUtils.setViewSize(binding.rightImage, 65, 65, false);
        ScreenUtils.setViewSize(binding.myMusic, 629, 152, false);
        ScreenUtils.setViewSize(binding.addPhoto, 457, 152, false);
        ScreenUtils.setViewSize(binding.editPhoto, 457, 152, false);
        ScreenUtils.setViewSize(binding.fiveSec, 70, 70, false);
        ScreenUtils.setViewSize(binding.fourSec, 70, 70, false);
        ScreenUtils.setViewSize(binding.threeSec, 70, 70, false);
        ScreenUtils.setViewSize(binding.twoSec, 70, 70, false);
        ScreenUtils.setMargins2(binding.editOptionLl, 0, 100, 0, 0);

        // This Handler is separate from the handler field, so the removeCallbacks calls made by
        // playback never cancel this delayed setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                secondsPerPhoto = application.secondsPerPhoto;

                // Exact float comparison holds because secondsPerPhoto is only ever set from the
                // literals 2, 3, 4 and 5. Any other value leaves all four buttons unchecked.
                if (secondsPerPhoto == 2.0F) {
                    binding.twoSec.setChecked(true);
                } else if (secondsPerPhoto == 3.0F) {
                    binding.threeSec.setChecked(true);
                } else if (secondsPerPhoto == 4.0F) {
                    binding.fourSec.setChecked(true);
                } else if (secondsPerPhoto == 5.0F) {
                    binding.fiveSec.setChecked(true);
                }

                LayoutInflater.from(EditVideoActivity.this);
                glideRequestManager = Glide.with(EditVideoActivity.this);
                application = MyApplication.instance;
                // Returns null when the preference is missing. The lines below need a non-null
                // list with at least one item, since get(0) reads the first.
                selectedItems = loadSelectedItems("SelectArrayList");
                // Thirty steps per photo: 4 items give a max of 120, and advanceFrame treats
                // reaching that max as the end of one pass.
                binding.sbPlayTime.setMax(selectedItems.size() * 30);
                // Total length is items × seconds per photo: 4 × 2.0 = 8 shows "00:08", and 75 s
                // shows "01:15".
                int totalSeconds = (int) (selectedItems.size() * secondsPerPhoto);

                binding.tvEndTime.setText(
                        String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                themeAdapter = new ThemeAdapter(EditVideoActivity.this, application.effectItems, EditVideoActivity.this);
                binding.themeRv.setHasFixedSize(true);
                binding.themeRv.setLayoutManager(new LinearLayoutManager(EditVideoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                binding.themeRv.setAdapter(themeAdapter);
                // Position 0 holds -1 ahead of the 35 frame drawables, so frameN sits at adapter
                // position N.
                ArrayList<Integer> frames = new ArrayList<>();
                frames.add(-1);
                frames.add(R.drawable.frame1);
                frames.add(R.drawable.frame2);
                frames.add(R.drawable.frame3);
                frames.add(R.drawable.frame4);
                frames.add(R.drawable.frame5);
                frames.add(R.drawable.frame6);
                frames.add(R.drawable.frame7);
                frames.add(R.drawable.frame8);
                frames.add(R.drawable.frame9);
                frames.add(R.drawable.frame10);
                frames.add(R.drawable.frame11);
                frames.add(R.drawable.frame12);
                frames.add(R.drawable.frame13);
                frames.add(R.drawable.frame14);
                frames.add(R.drawable.frame15);
                frames.add(R.drawable.frame16);
                frames.add(R.drawable.frame17);
                frames.add(R.drawable.frame18);
                frames.add(R.drawable.frame19);
                frames.add(R.drawable.frame20);
                frames.add(R.drawable.frame21);
                frames.add(R.drawable.frame22);
                frames.add(R.drawable.frame23);
                frames.add(R.drawable.frame24);
                frames.add(R.drawable.frame25);
                frames.add(R.drawable.frame26);
                frames.add(R.drawable.frame27);
                frames.add(R.drawable.frame28);
                frames.add(R.drawable.frame29);
                frames.add(R.drawable.frame30);
                frames.add(R.drawable.frame31);
                frames.add(R.drawable.frame32);
                frames.add(R.drawable.frame33);
                frames.add(R.drawable.frame34);
                frames.add(R.drawable.frame35);

                frameAdapter = new FrameAdapter(EditVideoActivity.this, frames, EditVideoActivity.this);
                binding.frameRv.setHasFixedSize(true);
                binding.frameRv.setLayoutManager(new LinearLayoutManager(EditVideoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                binding.frameRv.setAdapter(frameAdapter);
                // Load the first image into the preview
                glideRequestManager
                        .load(selectedItems.get(0).path)
                        .into(binding.previewImageView1);
                // This runs last so that the adapters and glideRequestManager exist before any
                // tick reaches advanceFrame.
                startPlayback();

            }
        }, initialDelay);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Requests 1121 and 201 rebuild the whole preview through resetEditor only on RESULT_OK.
        // Any other result leaves the editor as it was.
        if (requestCode == 1121){
            if (resultCode == RESULT_OK){
                resetEditor();
            }
        } else if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                resetEditor();
            }
        } else if (requestCode == 101){
            application.songPicked = true;
            currentFrame = 0;
            setupMediaPlayer();
            playbackController.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here. Playback pauses and an exit dialog opens, and
        // what happens next is left to the yes and no listeners. The dialog ignores touches
        // outside it, and its keys go to DismissKeyListener.EDIT_VIDEO.
        playbackController.pause();
        DialogExitBinding dialogBinding = DialogExitBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        // requestFeature has to come before setContentView, because a window throws once content
        // has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ScreenUtils.loadScreenSize(this);
        ScreenUtils.setViewSize(dialogBinding.imageTop, 876, 988, true);
        ScreenUtils.setViewSize(dialogBinding.imageBottom, 876, 509, true);
        ScreenUtils.setViewSize(dialogBinding.wideButton, 656, 135, true);
        ScreenUtils.setViewSize(dialogBinding.yesButton, 377, 138, true);
        ScreenUtils.setViewSize(dialogBinding.noButton, 377, 138, true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(DismissKeyListener.EDIT_VIDEO);
        dialog.show();
        dialogBinding.yesButton.setOnClickListener(new DialogOrPlayClickListener(this, dialog));
        dialogBinding.noButton.setOnClickListener(new ActivityClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Each case returns on its own. The buttons that start another screen or a task share one
        // debounce: a tap at 10 500 ms after an accepted tap at 10 000 ms is dropped, because the
        // gap is under 1000 ms.
        switch (view.getId()) {
            case R.id.add_photo:
                ViewSelectImageActivity.selectedPosition = 0;
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = SystemClock.elapsedRealtime();
                if (!playbackController.isPaused)
                {
                    playbackController.pause();
                }
                // Playback pauses before the delayed EditVideoTask runs. The task gets 2 here, 1
                // from edit_photo, 3 from done_ll and 0 from resetEditor.
                new Handler().postDelayed(new EditVideoTask(this, 2), 1000L);
                return;
            case R.id.back_ll:
                ViewSelectImageActivity.selectedPosition = 0;
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = SystemClock.elapsedRealtime();
                onBackPressed();
                return;
            case R.id.close_ll:
            // Both header buttons close the option panel: every data panel is hidden, and the
            // bottom bar and an empty footer title return.
            case R.id.right_ll:
                binding.musicDataLl.setVisibility(View.GONE);
                binding.photoDataLl.setVisibility(View.GONE);
                binding.themeDataLl.setVisibility(View.GONE);
                binding.durationDataLl.setVisibility(View.GONE);
                binding.frameDataLl.setVisibility(View.GONE);
                binding.optionLl.setVisibility(View.GONE);
                binding.bottomHeader.setVisibility(View.VISIBLE);
                binding.footerTitle.setText("");
                return;
            case R.id.done_ll:
                // Unlike the other task buttons, done_ll doesn't check lastClickTime, and its task
                // is posted after 500 ms rather than 1000 ms.
                if (!playbackController.isPaused)
                {
                    playbackController.pause();
                }
                Log.i("TAG1234", "onClick: done call");
                new Handler().postDelayed(new EditVideoTask(this, 3), 500L);

                return;
            case R.id.duration:
                // The panel cases share one pattern: hide bottomHeader, show optionLl with exactly
                // one data panel visible, and set the footer title to match.
                ViewSelectImageActivity.selectedPosition = 0;
                binding.bottomHeader.setVisibility(View.GONE);
                binding.optionLl.setVisibility(View.VISIBLE);
                binding.musicDataLl.setVisibility(View.GONE);
                binding.photoDataLl.setVisibility(View.GONE);
                binding.themeDataLl.setVisibility(View.GONE);
                binding.frameDataLl.setVisibility(View.GONE);
                binding.durationDataLl.setVisibility(View.VISIBLE);
                binding.footerTitle.setText("Duration");
                return;
            case R.id.edit_photo:
                ViewSelectImageActivity.selectedPosition = 0;
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = SystemClock.elapsedRealtime();
                if (!playbackController.isPaused) {
                    playbackController.pause();
                }
                new Handler().postDelayed(new EditVideoTask(this, 1), 1000L);

                return;
            case R.id.five_sec:
                // The new duration is written to application.secondsPerPhoto as well, so it survives a
                // rebuild. The end-time label changes on the next advanceFrame.
                secondsPerPhoto = 5.0F;
                binding.twoSec.setChecked(false);
                binding.threeSec.setChecked(false);
                binding.fourSec.setChecked(false);
                binding.fiveSec.setChecked(true);
                application.secondsPerPhoto = secondsPerPhoto;
                playbackController.resume();
                return;
            case R.id.four_sec:
                // Same steps as five_sec. resume reschedules the tick with the new delay: 4.0 s
                // gives Math.round(4000 / 30) = 133 ms per step.
                secondsPerPhoto = 4.0F;
                binding.twoSec.setChecked(false);
                binding.threeSec.setChecked(false);
                binding.fourSec.setChecked(true);
                binding.fiveSec.setChecked(false);
                application.secondsPerPhoto = secondsPerPhoto;
                playbackController.resume();
                return;
            case R.id.frame:
                ViewSelectImageActivity.selectedPosition = 0;
                binding.bottomHeader.setVisibility(View.GONE);
                binding.optionLl.setVisibility(View.VISIBLE);
                binding.musicDataLl.setVisibility(View.GONE);
                binding.photoDataLl.setVisibility(View.GONE);
                binding.themeDataLl.setVisibility(View.GONE);
                binding.durationDataLl.setVisibility(View.GONE);
                binding.frameDataLl.setVisibility(View.VISIBLE);
                binding.footerTitle.setText("Frame");
                return;
            case R.id.image:
                ViewSelectImageActivity.selectedPosition = 0;
                binding.bottomHeader.setVisibility(View.GONE);
                binding.optionLl.setVisibility(View.VISIBLE);
                binding.musicDataLl.setVisibility(View.GONE);
                binding.durationDataLl.setVisibility(View.GONE);
                binding.themeDataLl.setVisibility(View.GONE);
                binding.frameDataLl.setVisibility(View.GONE);
                binding.photoDataLl.setVisibility(View.VISIBLE);
                binding.footerTitle.setText("Add Photo");
                return;
            case R.id.my_music:
                ViewSelectImageActivity.selectedPosition = 0;
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = SystemClock.elapsedRealtime();
                if (!playbackController.isPaused) {
                    playbackController.pause();
                }
                // Playback pauses first, and onActivityResult picks up the song picker's answer
                // under request code 101.
                startActivityForResult(new Intent(this, SelectSongActivity.class), 101);

                return;
            case R.id.song:
                ViewSelectImageActivity.selectedPosition = 0;
                binding.bottomHeader.setVisibility(View.GONE);
                binding.optionLl.setVisibility(View.VISIBLE);
                binding.photoDataLl.setVisibility(View.GONE);
                binding.durationDataLl.setVisibility(View.GONE);
                binding.themeDataLl.setVisibility(View.GONE);
                binding.frameDataLl.setVisibility(View.GONE);
                binding.musicDataLl.setVisibility(View.VISIBLE);
                binding.footerTitle.setText("Add Music");
                return;
            case R.id.theme:
                ViewSelectImageActivity.selectedPosition = 0;
                binding.bottomHeader.setVisibility(View.GONE);
                binding.optionLl.setVisibility(View.VISIBLE);
                binding.musicDataLl.setVisibility(View.GONE);
                binding.photoDataLl.setVisibility(View.GONE);
                binding.durationDataLl.setVisibility(View.GONE);
                binding.frameDataLl.setVisibility(View.GONE);
                binding.themeDataLl.setVisibility(View.VISIBLE);
                binding.footerTitle.setText("Transition");
                return;
            case R.id.three_sec:
                secondsPerPhoto = 3.0F;
                binding.twoSec.setChecked(false);
                binding.threeSec.setChecked(true);
                binding.fourSec.setChecked(false);
                binding.fiveSec.setChecked(false);
                application.secondsPerPhoto = secondsPerPhoto;
                playbackController.resume();
                return;
            case R.id.two_sec:
                secondsPerPhoto = 2.0F;
                binding.twoSec.setChecked(true);
                binding.threeSec.setChecked(false);
                binding.fourSec.setChecked(false);
                binding.fiveSec.setChecked(false);
                application.secondsPerPhoto = secondsPerPhoto;
                playbackController.resume();
                return;
            case R.id.video_clicker:
                // Tapping the preview toggles playback. resume starts the audio again only if the
                // loader is already hidden.
                if (playbackController.isPaused) {
                    playbackController.resume();
                    return;
                } else {
                    playbackController.pause();
                    return;
                }
            default:
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // currentFrame follows every progress change, including the setProgress calls that
        // advanceFrame makes itself, so during normal play the two stay equal.
        currentFrame = progress;
        if (isTracking) {
            // While dragging, progress is capped at the secondary progress, which advanceFrame
            // last set to the size of effectNames. With 50 entries, a drag to 80 is set back to
            // 50, so the user can't scrub past pictures that exist.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            advanceFrame();
            if (mediaPlayer != null) {
                try {
                    // The audio position follows the frame: currentFrame / 30 × secondsPerPhoto
                    // seconds. Frame 45 at 2 s per photo gives 3.0 s, which is 3000 ms. That value
                    // is reduced modulo the duration because the player loops.
                    mediaPlayer.seekTo((int) ((currentFrame / 30.0f) * secondsPerPhoto * 1000) % mediaPlayer.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The preview stops ticking and its player is released with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(playbackController);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners are rebuilt on every resume. Old views are removed first so that each container
        // holds just one AdView.
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.removeAllViews();
        adView = new AdView(this);
        adView.setAdUnitId(SplashScreenActivity.bannerEditVidAdId);
        adContainer.addView(adView);
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The anchored adaptive size takes the screen width in dp, which is pixels divided by
        // density: 1080 px at density 2.625 is 411.43, cast to 411.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        adView.setAdSize(adSize);
        (findViewById(R.id.layADs)).getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);

        adView.loadAd(AdRequestFactory.build(this));
        // A second banner, with its own unit id and holder, is added only when restrictedRegion is
        // set.
        if (SplashScreenActivity.restrictedRegion) {
            secondAdContainer = findViewById(R.id.ad_view_container2);
            secondAdContainer.removeAllViews();
            secondAdView = new AdView(this);
            secondAdView.setAdUnitId(SplashScreenActivity.bannerEditVidExtAdId);
            secondAdContainer.addView(secondAdView);
            DisplayMetrics secondDisplayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            AdSize secondAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (secondDisplayMetrics.widthPixels / secondDisplayMetrics.density));
            secondAdView.setAdSize(secondAdSize);
            (findViewById(R.id.layADs2)).getLayoutParams().height = (int) ScreenUtils.dpToPx(secondAdSize.getHeight(), this);
            secondAdView.loadAd(AdRequestFactory.build(this));
        }
    }

    /**
     * Removes file with a plain delete first, then through the media store, and may ask the user
     * for consent. A plain delete that works opens the exit dialog at once through onBackPressed,
     * while the consent path reopens it from the launcher callback. Every exception ends in the
     * outer catch and is only printed.
     */
    public static void deleteMediaFile(EditVideoActivity activity, File file) {

        try {
            if (file.delete()) {
                activity.onBackPressed();
                return;
            }
            String absolutePath = file.getAbsolutePath();
            // The lookup matches the absolute path against the _data column of external audio
            // media, so it can find only files indexed as audio.
            Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = activity.getContentResolver();
            String[] projection = new String[]{"_id"};
            String[] selectionArgs = new String[]{absolutePath};
            Cursor cursor = contentResolver.query(contentUri, projection, "_data=?", selectionArgs, null);
            // -1 stands for a path with no matching row. parseLong then gives a negative id, and
            // mediaUri stays null.
            String idString = "-1";
            if (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("_id");
                idString = columnIndex >= 0 ? cursor.getString(columnIndex) : idString;
                cursor.close();
            }
            long id = Long.parseLong(idString);
            Uri mediaUri = id >= 0 ? ContentUris.withAppendedId(contentUri, id) : null;

            if (mediaUri == null)
            {
                Toast.makeText(activity.context, "File cannot deleted..", Toast.LENGTH_SHORT).show();
            }
            try {
                contentResolver.delete(mediaUri, null, null);
            } catch (SecurityException e) {
                // Ask the user for permission to delete the file
                PendingIntent pendingIntent;
                // From API 30 a delete request for the URI is built directly. On API 29 the
                // exception's own user action is used only if it is recoverable, and below that
                // there is no prompt and the file stays.
                if (Build.VERSION.SDK_INT >= 30) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(mediaUri);
                    pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris);
                } else if (Build.VERSION.SDK_INT >= 29 && e instanceof RecoverableSecurityException) {
                    pendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
                } else {
                    pendingIntent = null;
                }
                if (pendingIntent != null) {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
                    activity.intentSenderLauncher.launch(request, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Drag start and end only flip isTracking, which gates the seek logic in onProgressChanged
        // and the progress update in advanceFrame.
        isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
    }

    /**
     * This thread copies the current effect's raw audio to temp_audio/temp.mp3 and publishes it as
     * application.currentAudio. Only after that does it attach every click and seek listener on
     * the UI thread, so the controls do nothing until the copy finishes. If any step throws, the
     * listeners are never attached.
     */
    public class CopyAudioThread extends Thread
    {
        @Override
        public void run() {

            // The effect is read once into a final local, so a theme change during the copy
            // doesn't switch resources partway through.
            final ThemeType effect = application.currentEffect;
            try {
                AppStorage.tempAudioDir.mkdirs();
                File file = new File(AppStorage.tempAudioDir, "temp.mp3");
                // Any earlier temp.mp3 is removed before the resource is copied over it; the media
                // store is asked only when a plain delete fails.
                if (file.exists() && !file.delete()) {
                    deleteMediaFile(EditVideoActivity.this, file);
                }
                // The resource is copied in 1 KB chunks until read returns 0 or -1. A 10 000-byte
                // resource takes ten reads with data, and the last of them writes 784 bytes.
                InputStream resourceAsStream = getResources().openRawResource(effect.getResourceId());
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = resourceAsStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }

                // A separate player opens the copied file. config.duration is written only inside
                // this player's prepared listener, and this player is not the one used for
                // playback.
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(file.getAbsolutePath());
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();

                final AudioInfo config = new AudioInfo();
                config.path = file.getAbsolutePath();

                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        config.duration = mediaPlayer.getDuration();
                        mediaPlayer.stop();
                    }
                });
                // With songPicked false, the next startPlayback copies the audio again. Only the
                // song-picker result (request 101) sets it true.
                application.songPicked = false;
                // currentAudio is published before the UI posts below, so the setupMediaPlayer
                // that runs next finds the new path.
                application.currentAudio = config;
                Objects.toString(application.currentAudio);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EditVideoActivity activity = EditVideoActivity.this;
                        binding.backLl.setOnClickListener(activity);
                        binding.videoClicker.setOnClickListener(activity);
                        binding.sbPlayTime.setOnSeekBarChangeListener(activity);
                        binding.editPhoto.setOnClickListener(activity);
                        binding.addPhoto.setOnClickListener(activity);
                        binding.theme.setOnClickListener(activity);
                        binding.song.setOnClickListener(activity);
                        binding.image.setOnClickListener(activity);
                        binding.duration.setOnClickListener(activity);
                        binding.myMusic.setOnClickListener(activity);
                        binding.doneLl.setOnClickListener(activity);
                        binding.frame.setOnClickListener(activity);
                        binding.closeLl.setOnClickListener(activity);
                        binding.rightLl.setOnClickListener(activity);
                        binding.twoSec.setOnClickListener(activity);
                        binding.threeSec.setOnClickListener(activity);
                        binding.fourSec.setOnClickListener(activity);
                        binding.fiveSec.setOnClickListener(activity);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // This post sits outside the try, so a player is still built and the tick still
            // resumes when the copy failed, using whatever currentAudio held before. Because the
            // listener post was queued first, the controls are attached before playback starts.
            runOnUiThread(new StartPlaybackRunnable());
        }

        public class StartPlaybackRunnable implements Runnable {
            @Override
            public void run() {
                setupMediaPlayer();
                playbackController.resume();
            }
        }
    }


    public class ClearCacheThread extends Thread
    {
        @Override
        public void run()
        {
            Glide.get(EditVideoActivity.this).clearDiskCache();
        }
    }

    public void resetEditor()
    {
        final String name = application.currentEffect.toString();
        new SaveFolderThread(this, name).start();
        application.effectNames.clear();
        selectedItems = loadSelectedItems("SelectArrayList");
        binding.sbPlayTime.setMax(selectedItems.size() * 30);
        // The end label uses the secondsPerPhoto in force now: 6 items at 3.0 s gives 18 s, shown
        // as "00:18".
        int totalSeconds = (int) (selectedItems.size() * secondsPerPhoto);
        binding.tvEndTime.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
        glideRequestManager
                .load(selectedItems.get(0).path)
                .into(binding.previewImageView1);
        resetPlayback();
        new Handler().postDelayed(new EditVideoTask(this, 0), 1000L);
    }


    /**
     * One step of the preview, called from PlaybackController.run and from seekbar drags. At or
     * past the seekbar max it rewinds to 0 and calls stop, which pauses, so a pass plays once
     * without looping. Otherwise it may show the picture at currentFrame and move forward one
     * step.
     */
    public synchronized void advanceFrame()
    {
        ViewSelectImageActivity.selectedPosition = 0;
        if (currentFrame >= binding.sbPlayTime.getMax()) {
            currentFrame = 0;
            playbackController.stop();
        } else {
            // The tick after the first picture finds currentFrame above 0 and the loader still
            // showing. It hides the loader and starts the audio, so sound begins with the
            // pictures.
            if (currentFrame > 0 && binding.flLoader.getVisibility() == View.VISIBLE) {
                binding.flLoader.setVisibility(View.GONE);

                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }

            }
            // Secondary progress records how many entries effectNames holds, and a picture is
            // shown only while progress is below it. With an empty list the test fails, so the
            // modulo below never divides by zero and ticks simply wait for entries.
            binding.sbPlayTime.setSecondaryProgress(application.effectNames.size());
            binding.sbPlayTime.getSecondaryProgress();
            if (binding.sbPlayTime.getProgress() < binding.sbPlayTime.getSecondaryProgress()) {
                // Wraps into the list: with 40 entries, currentFrame 45 shows entry 5.
                currentFrame %= application.effectNames.size();

                // A signature made from the current time gives each load a new cache key, so a
                // path rewritten on disk is not served from a bitmap cached earlier.
                RequestBuilder<Bitmap> request = glideRequestManager.asBitmap()
                        .load(application.effectNames.get(currentFrame))
                        .signature(new MediaStoreSignature(
                                "image/*",
                                System.currentTimeMillis(),
                                0
                        ));


                request
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapTarget());

                // The step moves forward after the load is queued. Progress is set from it only
                // when the user isn't dragging, and that setProgress comes back through
                // onProgressChanged with the same value.
                currentFrame++;
                if (!isTracking) {
                    binding.sbPlayTime.setProgress(currentFrame);
                }
                // Elapsed time uses the same scale as the seekbar: 90 steps at 2 s per photo is 90
                // / 30 × 2 = 6 s, shown as "00:06".
                int elapsedSeconds = (int) (currentFrame / 30.0f * secondsPerPhoto);
                binding.tvTime.setText(String.format("%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
                int totalSeconds = (int) (selectedItems.size() * secondsPerPhoto);
                binding.tvEndTime.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
            }
        }
    }

    /**
     * Glide hands the decoded bitmap here, and it replaces the preview image directly.
     */
    public class BitmapTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            binding.previewImageView1.setImageBitmap(bitmap);
        }
    }

    /**
     * With a picked song, the existing player just resumes. Otherwise CopyAudioThread copies the
     * theme audio, attaches the controls, then builds the player and resumes on the UI thread.
     * Listeners are attached only on that thread's path, so the controls respond only after
     * CopyAudioThread has run once.
     */
    public void startPlayback() {
        Log.i("TAG1234", "setTheme: ");
        if (application.songPicked)
        {
            Log.i("TAG1234", "setTheme: play");
            playbackController.resume();
        } else {
            Log.i("TAG1234", "setTheme: thread start");
            new CopyAudioThread().start();
        }

    }

    /**
     * Reads a JSON array of StatusItem stored under key in the default shared preferences, and the
     * TypeToken keeps the element type for Gson. A missing key gives null json, for which Gson
     * returns null.
     */
    public ArrayList<StatusItem> loadSelectedItems(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<StatusItem>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Builds a looping player for the path in application.currentAudio and stores it in
     * mediaPlayer. When currentAudio is null it does nothing and leaves mediaPlayer as it was. An
     * IOException or IllegalStateException from prepare is printed and not passed on.
     */
    public void setupMediaPlayer() {
        AudioInfo config = application.currentAudio;
        if (config != null) {
            mediaPlayer = MediaPlayer.create(this, Uri.parse(config.path));
            mediaPlayer.setLooping(true);
            try
            {
                mediaPlayer.prepare();

            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Clock of the preview. isPaused decides whether run posts itself again. pause and resume also
     * drive the audio and fade the play/pause icon, and stop also rewinds.
     */
    public class PlaybackController implements Runnable {

        public boolean isPaused;

        public PlaybackController() {
            new ArrayList<>();
            isPaused = false;
        }

        public void pause() {
            // Setting isPaused ends the chain at the next run. A tick already queued still runs
            // once, since pause removes nothing from handler.
            this.isPaused = true;

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }

            // The icon fades from 0 to 1 over 500 ms and holds the end state because fillAfter is
            // set.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500L);
            alphaAnimation.setFillAfter(true);
            try {
                binding.ivPlayPause.startAnimation(alphaAnimation);
            } catch (Exception unused) {
            }
            alphaAnimation.setAnimationListener(new FadeInListener());
        }

        public void resume() {
            // The audio starts here only when the loader is hidden. While the loader shows,
            // advanceFrame starts the audio later.
            isPaused = false;

            if (binding.flLoader.getVisibility() != View.VISIBLE) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
            // One tick per frame, 30 frames per photo: 2.0 s per photo gives a 67 ms tick. A tick
            // still queued is dropped first, so one chain runs; run re-posts it only while not paused.
            handler.removeCallbacks(playbackController);
            handler.postDelayed(playbackController, Math.round(secondsPerPhoto * 1000 / 30));
            // The icon fades from 1 to 0 over 500 ms, and FadeOutListener then hides it.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new FadeOutListener());

            try {
                binding.ivPlayPause.startAnimation(alphaAnimation);
            } catch (Exception unused) {
            }
        }

        /**
         * After stopping, the player is rebuilt from currentAudio when one exists, so the next
         * start plays the audio from its beginning.
         */
        public void stop() {
            // pause comes first, so the chain ends even when stop is reached from inside run
            // through advanceFrame, because run checks isPaused afterwards.
            pause();

            currentFrame = 0;
            if (mediaPlayer != null) {

                mediaPlayer.stop();
            }
            setupMediaPlayer();
            // Setting progress 0 passes through onProgressChanged, which sets currentFrame to 0 as
            // well.
            binding.sbPlayTime.setProgress(currentFrame);
        }

        @Override
        public void run() {

            advanceFrame();

            if (!isPaused) {

                handler.postDelayed(playbackController, Math.round(secondsPerPhoto * 1000 / 30));

            }
        }

        /**
         * Shows the icon as the fade-in begins, because the fade-out listener leaves it INVISIBLE.
         */
        public class FadeInListener implements Animation.AnimationListener {
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    binding.ivPlayPause.setVisibility(View.VISIBLE);
                } catch (Exception unused) {
                }
            }
        }

        /**
         * Keeps the icon visible during the fade-out and makes it INVISIBLE at the end, which
         * still keeps its layout space.
         */
        public class FadeOutListener implements Animation.AnimationListener {
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    binding.ivPlayPause.setVisibility(View.INVISIBLE);
                } catch (Exception unused) {
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    binding.ivPlayPause.setVisibility(View.VISIBLE);
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Clears every cached frame and restarts playback from the loader state. The queued tick is
     * removed before stop so the old chain ends. Glide's memory cache is cleared here on the main
     * thread, as Glide requires, and its disk cache on ClearCacheThread. A fresh request manager
     * replaces glideRequestManager, and showing flLoader keeps the audio silent until advanceFrame
     * hides it.
     */
    public void resetPlayback() {
        MyApplication.isShowingAd = false;
        application.effectNames.clear();
        handler.removeCallbacks(playbackController);
        playbackController.stop();
        Glide.get(this).clearMemory();
        new ClearCacheThread().start();
        AppStorage.clearTempFiles();
        glideRequestManager = Glide.get(EditVideoActivity.this).getRequestManagerRetriever().get(EditVideoActivity.this);
        binding.flLoader.setVisibility(View.VISIBLE);
        startPlayback();
    }
}
