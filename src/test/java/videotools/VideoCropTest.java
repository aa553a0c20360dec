package videotools;

import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;

import com.velnonex.kannadastatus.activity.VideoCropActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Crop: the made video is the chosen window of the video, at its size and from its corner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolVideo.ScanNow.class)
public class VideoCropTest {

    @Test
    public void theCroppedVideoIsTheChosenWindow() throws Exception {
        File video = ToolVideo.make("crop.mp4", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class).putExtra("VideoPath", video.getPath());
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
        // The upper right 80x60 of the 160x120 picture.
        crop.binding.cropView.setCropRect(new Rect(80, 0, 160, 60));
        crop.binding.saveButton.performClick();
        Screens.await(crop::isFinishing);
        File out = new File(ToolRun.started(crop, ViewVideoToolActivity.class).getStringExtra("SavePath"));
        assertEquals("80x60", ToolVideo.size(out));
        ToolVideo.assertLooksLike(ToolVideo.frame(video, "crop=80:60:80:0"), ToolVideo.frame(out, "null"));
        assertFalse(new File(crop.outputPath).exists());
    }
}
