/*
 * Opens the saved-video player on a real file passed as "SavePath". Robolectric's VideoView never
 * prepares media, so each test sets a 2000 ms duration on the shadow and fires the prepared
 * listener by hand. That starts playback and the time texts as a device would. The tests then
 * drive the controls through SavedRun.click and check play, pause, seek, share through the
 * FileProvider, and delete-and-close. They also check Back's ad behaviour, which depends on the
 * static backAdMode and backPressCount and is read back through AdManager.adShowCount. Setup runs
 * both before and after each test, so static ad state never leaks into the next class.
 */
package saved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.gms.ads.MobileAds;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ads.AdManager;
import testsupport.Screens;

/** The saved-video player: play, pause, seek, share, delete, and the ad rule and cap of Back. */
@RunWith(RobolectricTestRunner.class)
public class ViewVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Running reset after each test as well leaves the statics at their defaults for whichever
     * class runs next.
     */
    @Before
    @After
    public void setUp() throws Exception {
        SavedRun.reset();
        SplashScreenActivity.adsLoadingActivityFlag = "1";
    }

    private ViewVideoActivity open(File video) {
        Intent intent = new Intent(app, ViewVideoActivity.class).putExtra("SavePath", video.getPath());
        ViewVideoActivity player = Robolectric.buildActivity(ViewVideoActivity.class, intent).setup().get();
        // The VideoView is given the raw file path as its URI string, not a content URI.
        assertEquals(video.getPath(), shadowOf(player.binding.videoView).getVideoURIString());
        // The duration is set before onPrepared, so the activity reads 2000 ms when it sets up the
        // seek bar and the duration text.
        shadowOf(player.binding.videoView).setDuration(2000);
        shadowOf(player.binding.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        return player;
    }

    @Test
    public void playsPausesSeeksAndShares() throws Exception {
        File video = SavedRun.savedVideo("Video_Create_play.mp4");
        ViewVideoActivity player = open(video);
        assertTrue(player.binding.videoView.isPlaying());
        // 2000 ms is shown as 00:00:02.
        assertEquals("00:00:02", player.binding.durationText.getText().toString());

        SavedRun.click(player.binding.playPauseButton);
        assertFalse(player.binding.videoView.isPlaying());
        player.binding.seekBar.setProgress(1500);
        // setProgress alone does not seek; the activity seeks only when the touch ends, so the
        // listener is fired by hand.
        shadowOf(player.binding.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.binding.seekBar);
        SavedRun.click(player.binding.playPauseButton);
        assertTrue(player.binding.videoView.isPlaying());
        assertEquals(1500, player.binding.videoView.getCurrentPosition());
        // 1500 ms is shown as 00:00:01, so the text drops the part of a second.
        assertEquals("00:00:01", player.binding.currentTimeText.getText().toString());

        SavedRun.click(player.binding.shareButton);
        Intent share = SavedRun.started(player);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority shows the file is shared through the FileProvider, not as a file URI.
        assertEquals("com.velnonex.kannadastatus.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Video_Create_play.mp4"));
    }

    @Test
    public void deleteRemovesTheVideoAndClosesThePlayer() throws Exception {
        File video = SavedRun.savedVideo("Video_Create_delete.mp4");
        ViewVideoActivity player = open(video);
        // In this player, previewButton opens the delete dialog.
        SavedRun.click(player.binding.previewButton);
        SavedRun.confirmDelete();
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void backShowsAnAdOnEveryOtherPressAndOnEveryPressInMode0() throws Exception {
        File video = SavedRun.savedVideo("Video_Create_back.mp4");
        SplashScreenActivity.fullscreenViewVdoBackAdId = "back-ad";
        // With test fill on, the back ad loads, so a press that should show an ad can.
        MobileAds.setTestFill(true);
        // Each slot records the running total of ads shown after one open and Back; the total is
        // not reset between rounds.
        long[] shown = new long[3];
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                ViewVideoActivity.backAdMode = "0";
            }
            // Each round opens a new player, but backPressCount is static and carries over between
            // rounds.
            ViewVideoActivity player = open(video);
            SavedRun.click(player.binding.backButton);
            assertTrue(player.isFinishing());
            shown[i] = AdManager.adShowCount;
        }
        // Trace: press 1 shows an ad (1), press 2 shows none (still 1), and press 3 in mode "0"
        // shows one again (2).
        assertEquals(1, shown[0]);
        assertEquals(1, shown[1]);
        assertEquals(2, shown[2]);
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: Back closes the player, and ads are not left off. */
    @Test
    public void atTheAdCapBackClosesThePlayerAndAdsStayOn() throws Exception {
        File video = SavedRun.savedVideo("Video_Create_capped.mp4");
        SplashScreenActivity.fullscreenViewVdoBackAdId = "back-ad";
        ViewVideoActivity.backAdMode = "0";
        for (boolean preloaded : new boolean[]{true, false}) {
            // Screens.adCapReached sets the ad state at the cap, with an ad already cached when
            // preloaded is true and none otherwise.
            Screens.adCapReached(preloaded);
            ViewVideoActivity player = open(video);
            SavedRun.click(player.binding.backButton);
            assertTrue(player.isFinishing());
            // Reaching the cap must not switch ads off for the whole app.
            assertFalse(MyApplication.isAdDisabled);
        }
    }
}
