/*
 * Drives the rotate screen. rotate() opens VideoRotateActivity on a video, clicks the right or
 * left button once per quarter turn, checks the preview image's rotation, and saves. It then waits
 * for the screen to finish and returns the file named in the viewer intent's SavePath extra.
 * Results are judged by size and by comparing a frame with an ffmpeg-filtered frame of the input:
 * transpose=clock and transpose=cclock turn the input, and null passes a frame through unchanged.
 * Static ad fields changed by the ad tests are restored after each test.
 */
package videotools;

import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoRotateActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.ads.AdManager;

/**
 * Rotate: a quarter turn either way swaps width and height and turns the picture the way the frame
 * was turned; no turn or a full one keeps the video as it is; the ad before the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolVideo.ScanNow.class)
public class VideoRotateTest {
    @After
    public void noAds() {
        VideoRotateActivity.adStatus = "1";
        SplashScreenActivity.fullscreenVidRotateAdId = "11";
        Screens.noAds();
    }

    /** Turns the frame quarterTurns times (right when positive, left when negative), saves; returns the result. */
    private static File rotate(File video, int quarterTurns) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRotateActivity.class).putExtra("VideoPath", video.getPath());
        VideoRotateActivity rotate = Robolectric.buildActivity(VideoRotateActivity.class, intent).setup().get();
        // The sign picks the button; with zero turns nothing is clicked.
        View turn = quarterTurns > 0 ? rotate.binding.rightButton : rotate.binding.leftButton;
        for (int i = 0; i < Math.abs(quarterTurns); i++) {
            turn.performClick();
        }
        // The preview angle adds up without wrapping: -1 turn expects -90, and 4 turns expect 360.
        assertEquals(quarterTurns * 90f, rotate.binding.rotateImage.getRotation(), 0f);
        rotate.binding.saveButton.performClick();
        Screens.await(rotate::isFinishing);
        return new File(ToolRun.started(rotate, ViewVideoToolActivity.class).getStringExtra("SavePath"));
    }

    @Test
    public void aQuarterTurnSwapsWidthAndHeight() throws Exception {
        File video = ToolVideo.make("rotate.mp4", true);
        File right = rotate(video, 1);
        // A 160x120 input comes out 120x160.
        assertEquals("120x160", ToolVideo.size(right));
        ToolVideo.assertLooksLike(ToolVideo.frame(video, "transpose=clock"), ToolVideo.frame(right, "null"));
        File left = rotate(video, -1);
        assertEquals("120x160", ToolVideo.size(left));
        ToolVideo.assertLooksLike(ToolVideo.frame(video, "transpose=cclock"), ToolVideo.frame(left, "null"));
    }

    /** Saved unturned, or after a full turn, a video without sound comes out as it went in. */
    @Test
    public void noTurnOrAFullTurnKeepsASilentVideoAsItIs() throws Exception {
        File video = ToolVideo.make("rotate-quiet.mp4", false);
        // Both 0 and 4 turns end at the input's orientation, so size and picture must match it.
        for (int turns : new int[]{0, 4}) {
            File out = rotate(video, turns);
            assertEquals("160x120", ToolVideo.size(out));
            ToolVideo.assertLooksLike(ToolVideo.frame(video, "null"), ToolVideo.frame(out, "null"));
        }
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: the result opens, and ads are not left off. */
    @Test
    public void atTheAdCapTheResultOpensAndAdsStayOn() throws Exception {
        VideoRotateActivity.adStatus = "0";
        SplashScreenActivity.fullscreenVidRotateAdId = "rotate-ad";
        File video = ToolVideo.make("capped-rotate.mp4", true);
        // Runs with an ad cached and then with one to load; the same input is rotated each time.
        for (boolean preloaded : new boolean[]{true, false}) {
            Screens.adCapReached(preloaded);
            assertTrue(rotate(video, 1).exists());
            assertFalse(MyApplication.isAdDisabled);
        }
    }

    /** A cached ad that fails to show is dropped, and a new one is loaded in its place. */
    @Test
    public void aCachedAdThatFailsToShowIsReplaced() throws Exception {
        VideoRotateActivity.adStatus = "0";
        SplashScreenActivity.fullscreenVidRotateAdId = "rotate-ad";
        Screens.adCapReached(true);
        // Zeroing the show count lets this run reach the cached ad instead of skipping it at the
        // cap.
        AdManager.adShowCount = 0;
        // Kept so the test can show that a different ad takes its place.
        InterstitialAd failing = AdManager.interstitialAd;
        // Makes showing an ad fail in the test MobileAds.
        MobileAds.setTestShowFails(true);
        assertTrue(rotate(ToolVideo.make("rotate-ad-fails.mp4", true), 1).exists());
        // Runs pending main-looper work so the replacement load's callback has landed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.interstitialAd != null);
        assertNotSame(failing, AdManager.interstitialAd);
    }
}
