/*
 * Runs the mirror screen on ToolVideo's 160x120 video for each of the six styles. The style list
 * is laid out by hand so its items exist, and the picked item is clicked. The test waits for the
 * preview bitmap, saves, and reads the made video's path from the viewer's intent. Each entry in
 * STYLES gives the expected size, the tile rectangles and the flip each tile should show. Each
 * tile is cropped from the made video and compared with the flipped source frame. The ad test
 * repeats a save at the ad cap and checks that ads are not left disabled.
 */
package videotools;

import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoMirrorActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Mirror: each of the six styles, as previewed on the frame and as made into the video; the ad cap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolVideo.ScanNow.class)
public class VideoMirrorTest {
    /** Per style: the size, the tiles (x, y, w, h in the made video) and the flip each shows. */
    private static final Object[][] STYLES = {
            {"540x720", new int[][]{{0, 0, 540, 360}, {0, 360, 540, 360}}, new String[]{"vflip", "null"}},
            {"540x720", new int[][]{{0, 0, 540, 360}, {0, 360, 540, 360}}, new String[]{"null", "vflip"}},
            {"1080x540", new int[][]{{0, 0, 540, 540}, {540, 0, 540, 540}}, new String[]{"hflip", "null"}},
            {"1080x540", new int[][]{{0, 0, 540, 540}, {540, 0, 540, 540}}, new String[]{"null", "hflip"}},
            {"1080x720", new int[][]{{0, 0, 540, 360}, {540, 0, 540, 360}, {0, 360, 540, 360}, {540, 360, 540, 360}},
                    new String[]{"vflip", "vflip,hflip", "null", "hflip"}},
            {"1080x720", new int[][]{{0, 0, 540, 360}, {540, 0, 540, 360}, {0, 360, 540, 360}, {540, 360, 540, 360}},
                    new String[]{"null", "hflip", "vflip", "hflip,vflip"}},
    };

    @After
    public void noAds() {
        // Restores the static ad values the cap test changes.
        VideoMirrorActivity.adStatus = "1";
        SplashScreenActivity.fullscreenVidMirrorAdId = "11";
        Screens.noAds();
    }

    /** The screen on video with the style picked and previewed. */
    private static VideoMirrorActivity pick(File video, int style) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMirrorActivity.class).putExtra("VideoPath", video.getPath());
        VideoMirrorActivity mirror = Robolectric.buildActivity(VideoMirrorActivity.class, intent).setup().get();
        RecyclerView list = mirror.binding.mirrorList;
        // A RecyclerView creates its item views only once measured and laid out; 4000 px of width
        // leaves room for every style item to be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        // The child index is the style number, so styles 1 to 6 are children 1 to 6 and child 0 is
        // never picked here.
        list.getChildAt(style).performClick();
        // The preview bitmap is not ready when the click returns, so the test waits for it before
        // checking its size.
        Screens.await(() -> mirror.mirrorBitmap != null);
        return mirror;
    }

    @Test
    public void eachStyleIsPreviewedAndMadeInItsLayout() throws Exception {
        File video = ToolVideo.make("mirror.mp4", true);
        for (int style = 1; style <= 6; style++) {
            VideoMirrorActivity mirror = pick(video, style);
            String size = (String) STYLES[style - 1][0];
            // The preview bitmap has the same size as the made video, so one STYLES entry checks
            // both.
            assertEquals(size, mirror.mirrorBitmap.getWidth() + "x" + mirror.mirrorBitmap.getHeight());

            mirror.binding.saveButton.performClick();
            Screens.await(mirror::isFinishing);
            File out = new File(ToolRun.started(mirror, ViewVideoToolActivity.class).getStringExtra("SavePath"));
            assertEquals(size, ToolVideo.size(out));
            int[][] tiles = (int[][]) STYLES[style - 1][1];
            String[] flips = (String[]) STYLES[style - 1][2];
            for (int t = 0; t < tiles.length; t++) {
                int[] r = tiles[t];
                // Both sides are scaled to 32x24, so the whole source frame can be compared with a
                // smaller tile. For style 3, the 1080x540 video's left 540x540 tile must look like
                // the source flipped left to right, and the right tile like the source unchanged.
                ToolVideo.assertLooksLike(ToolVideo.frame(video, flips[t]),
                        ToolVideo.frame(out, "crop=" + r[2] + ":" + r[3] + ":" + r[0] + ":" + r[1]));
            }
            // The frame file used for the preview is deleted once the video is made.
            assertFalse(mirror.frameFile.exists());
        }
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: the result opens, and ads are not left off. */
    @Test
    public void atTheAdCapTheResultOpensAndAdsStayOn() throws Exception {
        VideoMirrorActivity.adStatus = "0";
        SplashScreenActivity.fullscreenVidMirrorAdId = "mirror-ad";
        File video = ToolVideo.make("capped-mirror.mp4", false);
        for (boolean preloaded : new boolean[]{true, false}) {
            Screens.adCapReached(preloaded);
            VideoMirrorActivity mirror = pick(video, 1);
            mirror.binding.saveButton.performClick();
            Screens.await(mirror::isFinishing);
            assertTrue(new File(ToolRun.started(mirror, ViewVideoToolActivity.class).getStringExtra("SavePath")).exists());
            // At the cap no ad shows, yet the global ad switch must not be left off for later
            // screens.
            assertFalse(MyApplication.isAdDisabled);
        }
    }
}
