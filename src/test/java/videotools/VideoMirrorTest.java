package videotools;

import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.activity.VideoMirrorActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Mirror: each of the six styles, as previewed on the frame and as made into the video. */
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

    @Test
    public void eachStyleIsPreviewedAndMadeInItsLayout() throws Exception {
        File video = ToolVideo.make("mirror.mp4", true);
        for (int style = 1; style <= 6; style++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMirrorActivity.class).putExtra("VideoPath", video.getPath());
            VideoMirrorActivity mirror = Robolectric.buildActivity(VideoMirrorActivity.class, intent).setup().get();
            RecyclerView list = mirror.binding.mirrorList;
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 4000, 200);
            list.getChildAt(style).performClick();
            Screens.await(() -> mirror.mirrorBitmap != null);
            String size = (String) STYLES[style - 1][0];
            assertEquals(size, mirror.mirrorBitmap.getWidth() + "x" + mirror.mirrorBitmap.getHeight());

            mirror.binding.saveButton.performClick();
            Screens.await(mirror::isFinishing);
            File out = new File(ToolRun.started(mirror, ViewVideoToolActivity.class).getStringExtra("SavePath"));
            assertEquals(size, ToolVideo.size(out));
            int[][] tiles = (int[][]) STYLES[style - 1][1];
            String[] flips = (String[]) STYLES[style - 1][2];
            for (int t = 0; t < tiles.length; t++) {
                int[] r = tiles[t];
                ToolVideo.assertLooksLike(ToolVideo.frame(video, flips[t]),
                        ToolVideo.frame(out, "crop=" + r[2] + ":" + r[3] + ":" + r[0] + ":" + r[1]));
            }
            assertFalse(mirror.frameFile.exists());
        }
    }
}
