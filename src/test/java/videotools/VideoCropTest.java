/*
 * Runs the crop screen on ToolVideo's 160x120 video with the crop view's rectangle set to the
 * upper right quarter. After the save, it checks that the made video has the window's size and
 * matches the same window cut from the source by ffmpeg, and that the temporary frame file is
 * gone. Ad tests repeat the crop at the ad cap, once with a cached ad and once without.
 */
package videotools;

import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoCropActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Crop: the made video is the chosen window of the video, at its size and from its corner; at the ad cap too. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolVideo.ScanNow.class)
public class VideoCropTest {
    @After
    public void noAds() {
        // Restores the static ad values the cap test changes, so other tests see the defaults.
        VideoCropActivity.adStatus = "1";
        SplashScreenActivity.fullscreenVidCropAdId = "11";
        Screens.noAds();
    }

    /** Crops the upper right 80x60 of the 160x120 picture; the screen, closed. */
    private static VideoCropActivity crop(File video) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class).putExtra("VideoPath", video.getPath());
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
        // Rect takes left, top, right, bottom: x 80 to 160 and y 0 to 60, an 80x60 window starting
        // at x = 80.
        crop.binding.cropView.setCropRect(new Rect(80, 0, 160, 60));
        crop.binding.saveButton.performClick();
        // The save does not finish the screen at once, so the helper waits before the started
        // intents are read.
        Screens.await(crop::isFinishing);
        return crop;
    }

    private static File result(VideoCropActivity crop) {
        return new File(ToolRun.started(crop, ViewVideoToolActivity.class).getStringExtra("SavePath"));
    }

    @Test
    public void theCroppedVideoIsTheChosenWindow() throws Exception {
        File video = ToolVideo.make("crop.mp4", true);
        VideoCropActivity crop = crop(video);
        File out = result(crop);
        assertEquals("80x60", ToolVideo.size(out));
        // ffmpeg's crop takes width:height:x:y, so crop=80:60:80:0 cuts the same window as the
        // Rect; "null" leaves the made frame as it is.
        ToolVideo.assertLooksLike(ToolVideo.frame(video, "crop=80:60:80:0"), ToolVideo.frame(out, "null"));
        // The frame taken for the crop view is deleted once the video is made.
        assertFalse(new File(crop.framePath).exists());
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: the result opens, and no ad is left marked as showing. */
    @Test
    public void atTheAdCapTheResultOpensWithNoAdMarkedShowing() throws Exception {
        // Non-default ad values, restored in noAds.
        VideoCropActivity.adStatus = "0";
        SplashScreenActivity.fullscreenVidCropAdId = "crop-ad";
        File video = ToolVideo.make("capped-crop.mp4", false);
        // Run once with an ad cached beforehand and once with none, so both ad paths reach the
        // cap.
        for (boolean preloaded : new boolean[]{true, false}) {
            Screens.adCapReached(preloaded);
            assertEquals("80x60", ToolVideo.size(result(crop(video))));
            assertFalse(MyApplication.isShowingAd);
        }
    }
}
