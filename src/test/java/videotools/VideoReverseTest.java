/*
 * Drives the reverse screen under Robolectric. open() starts VideoReverseActivity with the video
 * path in the VideoPath extra. Each test then presses reverse, waits until the activity finishes,
 * and checks either the ViewVideoToolActivity intent it started or the toast it showed. The
 * ScanNow shadow makes MediaScannerConnection.scanFile call its listener synchronously, so a flow
 * that waits on the scan goes on inside the test. The @After hook puts back the static ad fields
 * that the ad-cap test overwrites, since their values could otherwise carry into the next test.
 */
package videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoReverseActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.Screens;
import testsupport.TestMedia;

/** The reverse tool: reverse through ffmpeg, scan, open the viewer (at the ad cap too); a failed reverse. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoReverseTest.ScanNow.class)
public class VideoReverseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noAds() {
        VideoReverseActivity.adStatus = "1";
        SplashScreenActivity.fullscreenVidReverseAdId = "11";
        Screens.noAds();
    }

    /** The media scanner reports a scan done at once (the device's does a moment later). */
    @Implements(MediaScannerConnection.class)
    public static class ScanNow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Only paths[0] is reported, with a null Uri, so this shadow fits callers that scan
            // one file at a time; with no listener nothing happens.
            if (callback != null) {
                callback.onScanCompleted(paths[0], null);
            }
        }
    }

    private VideoReverseActivity open(File video) {
        Intent intent = new Intent(app, VideoReverseActivity.class).putExtra("VideoPath", video.getPath());
        VideoReverseActivity reverse = Robolectric.buildActivity(VideoReverseActivity.class, intent).setup().get();
        ToolRun.prepared(reverse.binding.videoView, 2000);
        return reverse;
    }

    @Test
    public void theReversedVideoStartsWithTheInputsLastFrame() throws Exception {
        File video = TestMedia.video(ToolRun.DIR, "reverse.mp4", 2);
        VideoReverseActivity reverse = open(video);
        assertTrue(reverse.binding.videoView.isPlaying());
        ToolRun.click(reverse.binding.reverseButton);
        Screens.await(reverse::isFinishing);
        // The output location comes from the SavePath extra of the viewer intent the screen
        // started.
        File reversed = new File(ToolRun.started(reverse, ViewVideoToolActivity.class).getStringExtra("SavePath"));

        byte[] in = ToolRun.frames(video);
        byte[] out = ToolRun.frames(reversed);
        // Frames are compared as 32x24 blocks of one byte per pixel, 768 bytes each. The output's
        // first frame, out[0..767], is scored against every input frame by summed absolute
        // difference.
        int size = 32 * 24;
        int closest = -1;
        long best = Long.MAX_VALUE;
        for (int f = 0; f < in.length / size; f++) {
            long diff = 0;
            for (int i = 0; i < size; i++) {
                // & 0xff reads each byte as 0..255, so 200 against 10 counts as 190 rather than a
                // signed wrap.
                diff += Math.abs((in[f * size + i] & 0xff) - (out[i] & 0xff));
            }
            // Strict < keeps the earliest of equally close frames; integer division above drops
            // any partial frame at the end of in.
            if (diff < best) {
                best = diff;
                closest = f;
            }
        }
        // With, say, 50 input frames, the best match must be index 49: the reversed video opens on
        // the input's last frame.
        assertEquals(in.length / size - 1, closest);
        // Reversing writes a new file and leaves the input in place.
        assertTrue(video.exists());
        // The progress dialog must be dismissed once the result opens.
        assertFalse(reverse.progressDialog.isShowing());
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: the result opens, and no ad is left marked as showing. */
    @Test
    public void atTheAdCapTheResultOpensWithNoAdMarkedShowing() throws Exception {
        // These static fields are read by the screen for its ad path; noAds restores them after
        // the test.
        VideoReverseActivity.adStatus = "0";
        SplashScreenActivity.fullscreenVidReverseAdId = "reverse-ad";
        File video = TestMedia.video(ToolRun.DIR, "capped-reverse.mp4", 1);
        // Runs twice on one video: first with an ad already cached, then with one that has to be
        // loaded.
        for (boolean preloaded : new boolean[]{true, false}) {
            Screens.adCapReached(preloaded);
            VideoReverseActivity reverse = open(video);
            ToolRun.click(reverse.binding.reverseButton);
            Screens.await(reverse::isFinishing);
            ToolRun.started(reverse, ViewVideoToolActivity.class);
            assertFalse(MyApplication.isShowingAd);
        }
    }

    @Test
    public void aFailedReverseSaysSoAndClosesTheScreen() throws Exception {
        File broken = new File(ToolRun.DIR, "broken-reverse.mp4");
        // Text in place of video makes the reverse fail.
        Files.write(broken.toPath(), "not a video".getBytes());
        VideoReverseActivity reverse = open(broken);
        ToolRun.click(reverse.binding.reverseButton);
        Screens.await(reverse::isFinishing);
        // The toast is awaited on its own, as it may land after the screen starts finishing.
        Screens.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("failed to reverse video!", ShadowToast.getTextOfLatestToast());
        // The dialog must also be closed on the failure path.
        assertFalse(reverse.progressDialog.isShowing());
    }
}
