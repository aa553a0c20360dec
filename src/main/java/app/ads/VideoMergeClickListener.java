/*
 * Handles the buttons of the video-and-audio merge screen, with the action number given at
 * construction choosing the branch. Action 0 opens MusicListActivity for a result under request
 * code 200, passing first through the interstitial gating and frequency cap when musicClickCount
 * is even. Action 1 pauses playback and starts MergeAudioTask on a new output file, action 2
 * removes the chosen audio, action 3 goes back, and any other value toggles video and audio
 * together. Actions 0, 1 and 3 use the activity's lastClickTime to ignore taps within 1000 ms of
 * the last accepted one.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.MusicListActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

import java.util.Objects;

import app.storage.AppStorage;
import app.util.TimeFormatter;
import app.consent.AdRequestFactory;

public final class VideoMergeClickListener implements View.OnClickListener {
    public final int action;
    public final VideoAudioMergeActivity activity;

    public VideoMergeClickListener(VideoAudioMergeActivity _activity, int _action) {
        action = _action;
        activity = _activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                VideoAudioMergeActivity activity = this.activity;
                Objects.requireNonNull(activity);
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    // A flag of "0" resets the counter on every accepted tap, so the ad path is
                    // taken each time; otherwise counts 0, 1, 2 give the ad path, the plain open,
                    // then the ad path again.
                    if (VideoAudioMergeActivity.adFrequencyFlag.equalsIgnoreCase("0")) {
                        VideoAudioMergeActivity.musicClickCount = 0;
                    }
                    // An ad is offered only on every second open of the music list
                    if (VideoAudioMergeActivity.musicClickCount % 2 == 0) {
                        try {
                            // Cached-ad path using MusicAdCallback, unless the ad id for this
                            // screen is "11": within intervalMillis of lastShownTime an ad shows
                            // only while adShowCount is below maxShowCount.
                            if (AdManager.interstitialAd != null && !SplashScreenActivity.fullscreenVideoAudioAdId.equalsIgnoreCase("11")) {
                                MyApplication.isAdDisabled = true;
                                AdManager.interstitialAd.setFullScreenContentCallback(new MusicAdCallback(activity));
                                long now = SystemClock.elapsedRealtime();
                                if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                                        AdManager.interstitialAd.show(activity);
                                    } else {
                                        // Cap reached: the music list opens without an ad and a
                                        // new shared ad is requested.
                                        MyApplication.isAdDisabled = false;
                                        AdManager.loadAd(activity.getApplicationContext());
                                        Intent intent = new Intent(activity, MusicListActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        activity.startActivityForResult(intent, 200);
                                    }
                                } else {
                                    // Expired window: the count restarts at 0 and lastShownTime is
                                    // set to now before showing.
                                    AdManager.adShowCount = 0L;
                                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                    AdManager.interstitialAd.show(activity);
                                }
                            } else if (!SplashScreenActivity.fullscreenVideoAudioAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                                // Load-on-demand path; the dialog appears only if the cap would
                                // allow an ad, and is handed to MergeAdLoadCallback along with the
                                // activity.
                                ProgressDialog pd = new ProgressDialog(activity);
                                pd.setCancelable(false);
                                pd.setMessage("Showing Ads...");
                                long now2 = SystemClock.elapsedRealtime();
                                if (now2 - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                                        pd.show();
                                    }
                                } else {
                                    pd.show();
                                }
                                InterstitialAd.load(activity, SplashScreenActivity.fullscreenVideoAudioAdId, AdRequestFactory.build(activity), new MergeAdLoadCallback(activity, pd));
                            } else {
                                // Plain open with a prefetch of the shared ad, reached when the ad
                                // id is "11" or no ad is cached and adsLoadingActivityFlag is not
                                // "1".
                                AdManager.loadAd(activity.getApplicationContext());
                                Intent intent2 = new Intent(activity, MusicListActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                activity.startActivityForResult(intent2, 200);
                            }
                        } catch (Exception e) {
                            // Any exception thrown synchronously in the ad logic falls back to the
                            // plain open.
                            AdManager.loadAd(activity.getApplicationContext());
                            Intent intent3 = new Intent(activity, MusicListActivity.class);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivityForResult(intent3, 200);
                        }
                    } else {
                        // Odd count: the list opens with no ad and no prefetch.
                        Intent intent4 = new Intent(activity, MusicListActivity.class);
                        intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivityForResult(intent4, 200);
                    }
                    // Incremented after every accepted tap, whichever path ran; ignored double
                    // taps do not count.
                    VideoAudioMergeActivity.musicClickCount++;
                    return;
                }
                return;
            case 1:
                // Pausing happens before the debounce check, so even an ignored tap stops playback
                // and resets the button icon.
                this.activity.binding.videoView.pause();
                if (this.activity.audioPlayer != null) {
                    this.activity.audioPlayer.pause();
                }
                this.activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    VideoAudioMergeActivity videoAudioMergeActivity = this.activity;
                    // The new file goes under AppStorage.outputDir as Test_ followed by the
                    // TimeFormatter.timestamp() value and .mp4, and is stored on the activity
                    // before the task starts.
                    videoAudioMergeActivity.outputPath = AppStorage.outputDir.getAbsolutePath() + "/Test_" + TimeFormatter.timestamp() + ".mp4";
                    // The inner-class task is started with an empty argument array.
                    this.activity.new MergeAudioTask().execute(new String[0]);
                    return;
                }
                return;
            case 2:
                // The player is stopped, released and nulled only if it was playing. A paused
                // player is kept.
                if (this.activity.audioPlayer != null && this.activity.audioPlayer.isPlaying()) {
                    this.activity.audioPlayer.stop();
                    this.activity.audioPlayer.release();
                    this.activity.audioPlayer = null;
                }
                // Stopping the ticker and zeroing audioStart and audioEnd leave no old trim range
                // behind; the layouts then swap back to the add-audio prompt.
                this.activity.audioHandler.removeCallbacks(this.activity.audioTicker);
                this.activity.audioEnd = 0;
                this.activity.audioStart = 0;
                this.activity.binding.audioLayout.setVisibility(View.GONE);
                this.activity.binding.addAudioLayout.setVisibility(View.VISIBLE);
                this.activity.binding.audioNameText.setText("");
                this.activity.binding.audioStartText.setText("");
                this.activity.binding.audioEndText.setText("");
                return;
            case 3:
                VideoAudioMergeActivity videoAudioMergeActivity2 = this.activity;
                Objects.requireNonNull(videoAudioMergeActivity2);
                // Back is debounced here, unlike action 2 and the play toggle.
                if (SystemClock.elapsedRealtime() - videoAudioMergeActivity2.lastClickTime >= 1000) {
                    videoAudioMergeActivity2.lastClickTime = SystemClock.elapsedRealtime();
                    videoAudioMergeActivity2.onBackPressed();
                    return;
                }
                return;
            default:
                // While the video plays, the tap pauses video and, if shown, audio in place.
                if (this.activity.binding.videoView.isPlaying()) {
                    this.activity.binding.playPauseButton.setImageResource(R.drawable.playbtn);
                    this.activity.binding.videoView.pause();
                    if (this.activity.binding.audioLayout.getVisibility() == View.VISIBLE) {
                        this.activity.audioPlayer.pause();
                        return;
                    }
                    return;
                }
                // Starting again seeks the video to videoStart and the audio to audioStart, so
                // playback restarts from the trim points rather than resuming; the casts truncate
                // to int milliseconds for seekTo.
                this.activity.binding.videoView.seekTo((int) this.activity.videoStart);
                this.activity.binding.playPauseButton.setImageResource(R.drawable.pausebtn);
                this.activity.binding.videoView.start();
                // Audio is driven only while audioLayout is visible, which requires audioPlayer to
                // be non-null at that time.
                if (this.activity.binding.audioLayout.getVisibility() == View.VISIBLE) {
                    this.activity.audioPlayer.seekTo((int) this.activity.audioStart);
                    this.activity.audioPlayer.start();
                    return;
                }
                return;
        }
    }
}
