/*
 * Drives the speed screen. save() opens VideoSlowActivity on a video and picks a speed, either by
 * clicking a speedGroup button by position or by writing the speed field directly. It then picks
 * with or without sound, saves, and waits; result() reads the SavePath extra of the viewer intent
 * the screen started. The expected lengths assume two-second inputs, so half speed gives 4.0 s and
 * 2x gives 1.0 s. Static ad fields changed by the ad test are restored after each test.
 */
package videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoSlowActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import testsupport.Screens;
import testsupport.TestMedia;

/** Slow / fast: the new video's length follows the speed, with or without sound; a failed save. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolVideo.ScanNow.class)
public class VideoSlowTest {
    @After
    public void noAds() {
        VideoSlowActivity.adStatus = "1";
        SplashScreenActivity.fullscreenVidSlowAdId = "11";
        Screens.noAds();
    }

    /** Opens the screen on video, picks the speed (its button's place) and the sound, saves. */
    private static VideoSlowActivity save(File video, int speedButton, boolean sound) throws Exception {
        // Button positions as the tests use them: 0 is half speed, 1 is 2x, 2 is 3x.
        return save(video, slow -> slow.binding.speedGroup.getChildAt(speedButton).performClick(), sound);
    }

    private static VideoSlowActivity save(File video, Consumer<VideoSlowActivity> pickSpeed, boolean sound) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSlowActivity.class).putExtra("VideoPath", video.getPath());
        VideoSlowActivity slow = Robolectric.buildActivity(VideoSlowActivity.class, intent).setup().get();
        pickSpeed.accept(slow);
        (sound ? slow.binding.withAudioButton : slow.binding.withoutAudioButton).performClick();
        slow.binding.saveButton.performClick();
        // Waiting for either end lets a failed save, where the screen stays open and only the
        // dialog closes, return instead of hanging.
        Screens.await(() -> slow.isFinishing() || !slow.progressDialog.isShowing());
        return slow;
    }

    private static File result(VideoSlowActivity slow) {
        return new File(ToolRun.started(slow, ViewVideoToolActivity.class).getStringExtra("SavePath"));
    }

    @Test
    public void halfSpeedWithSoundDoublesTheLength() throws Exception {
        File out = result(save(ToolVideo.make("slow.mp4", true), 0, true));
        assertEquals(4.0, TestMedia.durationSeconds(out), 0.25);
        assertEquals(true, ToolVideo.hasSound(out));
    }

    /** 2x and 3x (two chained tempo steps) with sound, 2x without: a half and a third of the length. */
    @Test
    public void fastSpeedsShortenTheLength() throws Exception {
        File video = ToolVideo.make("fast.mp4", true);
        // Each row is button, sound, expected seconds: 2 s / 2 = 1.0 and 2 s / 3 ≈ 0.667, within
        // 0.12.
        Object[][] cases = {{1, true, 1.0}, {2, true, 0.667}, {1, false, 1.0}};
        for (Object[] c : cases) {
            File out = result(save(video, (int) c[0], (boolean) c[1]));
            assertEquals((double) c[2], TestMedia.durationSeconds(out), 0.12);
            // c[1] is a boxed Boolean, so this compares objects, which is true for an equal
            // autoboxed result.
            assertEquals(c[1], ToolVideo.hasSound(out));
        }
    }

    /**
     * Speeds the buttons do not offer, set as the speed the screen hands on: a quarter speed, and
     * 1.0 (which the task makes 0.75 of the length); the sound keeps pace with the picture.
     */
    @Test
    public void otherSpeedsKeepTheSoundInStep() throws Exception {
        File video = ToolVideo.make("other-speeds.mp4", true);
        // Each row is speed, expected seconds: -4 gives 8 (a quarter speed, 2 s × 4), and 1 gives
        // 1.5 (0.75 × 2 s).
        float[][] cases = {{-4f, 8f}, {1f, 1.5f}};
        for (float[] c : cases) {
            File out = result(save(video, slow -> slow.speed = c[0], true));
            assertEquals(c[1], TestMedia.durationSeconds(out), 0.25);
            // The sound track must run as long as the picture, within 0.25 s.
            assertEquals(c[1], ToolVideo.soundSeconds(out), 0.25);
        }
    }

    /** Sound chosen on a video without any: the video is made without sound instead of failing. */
    @Test
    public void aSilentVideoIsMadeWithoutSound() throws Exception {
        // Button 0 with sound on a silent clip still gives half speed, 4.0 s.
        File out = result(save(ToolVideo.make("quiet.mp4", false), 0, true));
        assertEquals(4.0, TestMedia.durationSeconds(out), 0.25);
        assertFalse(ToolVideo.hasSound(out));
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: the result opens, and ads are not left off. */
    @Test
    public void atTheAdCapTheResultOpensAndAdsStayOn() throws Exception {
        VideoSlowActivity.adStatus = "0";
        SplashScreenActivity.fullscreenVidSlowAdId = "slow-ad";
        File video = ToolVideo.make("capped-slow.mp4", false);
        // Runs with an ad cached and then with one to load, at 2x without sound.
        for (boolean preloaded : new boolean[]{true, false}) {
            Screens.adCapReached(preloaded);
            assertTrue(result(save(video, 1, false)).exists());
            assertFalse(MyApplication.isAdDisabled);
        }
    }

    @Test
    public void aFailedSaveSaysSo() throws Exception {
        File broken = ToolVideo.make("broken-slow.mp4", true);
        // The file is overwritten with text after being made, so the speed change fails.
        Files.write(broken.toPath(), "not a video".getBytes());
        VideoSlowActivity slow = save(broken, 1, true);
        // Unlike the reverse screen, a failed speed change keeps this screen open.
        assertFalse(slow.isFinishing());
        assertEquals("failed to change video speed!", ShadowToast.getTextOfLatestToast());
    }
}
