package videotools;

import testsupport.Screens;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.velnonex.kannadastatus.activity.VideoRotateActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Rotate: a quarter turn either way swaps width and height and turns the picture the way the frame was turned. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolVideo.ScanNow.class)
public class VideoRotateTest {

    private static File rotate(File video, boolean right) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRotateActivity.class).putExtra("VideoPath", video.getPath());
        VideoRotateActivity rotate = Robolectric.buildActivity(VideoRotateActivity.class, intent).setup().get();
        View turn = right ? rotate.binding.rightButton : rotate.binding.leftButton;
        turn.performClick();
        assertEquals(right ? 90f : -90f, rotate.binding.rotateImage.getRotation(), 0f);
        rotate.binding.saveButton.performClick();
        Screens.await(rotate::isFinishing);
        return new File(ToolRun.started(rotate, ViewVideoToolActivity.class).getStringExtra("SavePath"));
    }

    @Test
    public void aQuarterTurnSwapsWidthAndHeight() throws Exception {
        File video = ToolVideo.make("rotate.mp4", true);
        File right = rotate(video, true);
        assertEquals("120x160", ToolVideo.size(right));
        ToolVideo.assertLooksLike(ToolVideo.frame(video, "transpose=clock"), ToolVideo.frame(right, "null"));
        File left = rotate(video, false);
        assertEquals("120x160", ToolVideo.size(left));
        ToolVideo.assertLooksLike(ToolVideo.frame(video, "transpose=cclock"), ToolVideo.frame(left, "null"));
    }
}
