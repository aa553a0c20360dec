/*
 * Drives the cutter screen over a video the test makes, after ToolRun.prepared reports it as 3 s
 * long. The range bar is dragged, play and cut are tapped through ToolRun.click, and the test
 * waits for the screen to finish before reading the made file's path from the preview's "SavePath"
 * extra. TestMedia measures the cut's length. A failed cut instead shows a toast, hides the
 * progress dialog and keeps the screen open. The ad id is static and reset after each test.
 */
package videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoCutterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ads.AdManager;
import app.storage.AppStorage;
import testsupport.Screens;
import testsupport.TestMedia;

/** The cutter: play from the range start, cut the range through ffmpeg, preview it (after its ad when one is set up); a failed cut. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noAds() {
        // Restores the default ad id after the ad test changes it.
        SplashScreenActivity.fullscreenVideoCutterAdId = "11";
        Screens.noAds();
    }

    private VideoCutterActivity open(File video) {
        Intent intent = new Intent(app, VideoCutterActivity.class).putExtra("VideoPath", video.getPath());
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class, intent).setup().get();
        // 3000 ms sets the range bar's span; the range covers all of it until a drag changes it.
        ToolRun.prepared(cutter.binding.videoView, 3000);
        return cutter;
    }

    @Test
    public void cuttingOneToThreeSecondsGivesATwoSecondFileInThePreview() throws Exception {
        VideoCutterActivity cutter = open(TestMedia.video(ToolRun.DIR, "cut.mp4", 3));
        Screens.drag(cutter.binding.rangeSeekBar, 3000, 1000);
        // After the drag the range runs from 1 s to 3 s, so the label shows a 2 s length.
        assertEquals("Duration : 00:00:02", cutter.binding.durationText.getText().toString());
        ToolRun.click(cutter.binding.playButton);
        assertTrue(cutter.binding.videoView.isPlaying());
        // Play seeks to the range start before playing, so the position reads 1000 ms, not 0.
        assertEquals(1000, cutter.binding.videoView.getCurrentPosition());

        ToolRun.click(cutter.binding.cutButton);
        Screens.await(cutter::isFinishing);
        // Other screens may have started first, so started skips ahead to the preview.
        File cut = new File(ToolRun.started(cutter, PreviewVideoActivity.class).getStringExtra("SavePath"));
        assertEquals(AppStorage.outputDir, cut.getParentFile());
        // A 0.15 s tolerance allows for frame rounding in the cut; 3 s minus 1 s gives 2.0.
        assertEquals(2.0, TestMedia.durationSeconds(cut), 0.15);
        assertFalse(cutter.progressDialog.isShowing());
    }

    @Test
    public void withAnAdSetUpTheWholeVideoIsCutAndPreviewedAfterTheAd() throws Exception {
        SplashScreenActivity.fullscreenVideoCutterAdId = "cutter-ad";
        MobileAds.setTestFill(true);
        // The counter is static, so it is zeroed for the check below to count only this cut's ad.
        AdManager.adShowCount = 0;
        // No drag here, so the range keeps the full 3 s and the cut is the whole video.
        VideoCutterActivity cutter = open(TestMedia.video(ToolRun.DIR, "cut-all.mp4", 3));
        ToolRun.click(cutter.binding.cutButton);
        Screens.await(cutter::isFinishing);
        assertEquals(1, AdManager.adShowCount);
        File cut = new File(ToolRun.started(cutter, PreviewVideoActivity.class).getStringExtra("SavePath"));
        assertEquals(3.0, TestMedia.durationSeconds(cut), 0.15);
    }

    @Test
    public void aFailedCutSaysSoAndLeavesTheCutterUsable() throws Exception {
        File broken = new File(ToolRun.DIR, "broken.mp4");
        // The file holds text, not video, so the cut through ffmpeg fails.
        Files.write(broken.toPath(), "not a video".getBytes());
        VideoCutterActivity cutter = open(broken);
        ToolRun.click(cutter.binding.cutButton);
        // The failure is reported later, so the test waits until a toast appears.
        Screens.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Video Size Is to Large and Format is not Proper", ShadowToast.getTextOfLatestToast());
        assertFalse(cutter.progressDialog.isShowing());
        assertFalse(cutter.isFinishing());
    }
}
