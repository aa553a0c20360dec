/*
 * Exports from an editor set up by SlideRun and measures the result with ffmpeg through
 * TestMedia.durationSeconds and SlideRun.meanVolume. The video's length is photos × seconds per
 * photo: 4 × 3 s = 12 s after one tap on threeSec, and 4 × 2 s = 8 s at the default. The sound is
 * the theme's song, none, or a picked song trimmed to the chosen seconds. The last test feeds the
 * picker a file ffmpeg cannot read and checks that the picker reports it and stays open. The
 * @After step resets the progress ad id and test fill that some tests change.
 */
package slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.google.android.gms.ads.MobileAds;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.activity.SelectSongActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import app.storage.AppStorage;
import testsupport.Screens;
import testsupport.TestMedia;

/** Picking and trimming a song (or failing to), and the export: an mp4 as long as photos x seconds, with the theme's song, the picked one or none. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    @After
    public void noAds() {
        // reset puts fullscreenProgressAdId back and turns test fill off, undoing the ad setup in
        // exportWithoutSongAfterAd.
        SlideRun.reset();
    }

    @Test
    public void exportWithFrameAndThemeSong() throws Exception {
        EditVideoActivity editor = SlideRun.editor();
        SlideRun.click(editor.binding.frame);
        SlideRun.click(SlideRun.row(editor.binding.frameRv, 1).findViewById(R.id.theme_image));
        // selectedIndex holds the drawable id of the chosen frame, here R.drawable.frame1 for row
        // 1.
        assertEquals(R.drawable.frame1, MyApplication.instance.selectedIndex);
        // One tap sets 3 s per photo, giving the 12 s checked below.
        SlideRun.click(editor.binding.threeSec);
        File video = SlideRun.export(editor);
        assertEquals(AppStorage.outputDir, video.getParentFile());
        // The encode moves the bar on from 25 %.
        assertTrue(SlideRun.shownProgress.toString(), SlideRun.shownProgress.stream()
                .anyMatch(text -> Integer.parseInt(text.replace(" %", "")) > 25));
        assertEquals(12.0, TestMedia.durationSeconds(video), 0.2);
        // The theme's song is a tone at about -21 dB.
        assertEquals(-21, SlideRun.meanVolume(video), 4);
    }

    /** No song (the theme's could not be copied): a silent video, opened after the progress ad. */
    @Test
    public void exportWithoutSongAfterAd() throws Exception {
        EditVideoActivity editor = SlideRun.editor();
        // With no current audio, the export has no song to mix in.
        MyApplication.instance.currentAudio = null;
        SplashScreenActivity.fullscreenProgressAdId = "progress-ad";
        // Test fill lets the progress ad load, so the export passes through the ad before the
        // preview opens.
        MobileAds.setTestFill(true);
        File video = SlideRun.export(editor);
        assertEquals(8.0, TestMedia.durationSeconds(video), 0.2);
        // NaN means ffmpeg printed no mean volume, which happens when the file has no sound
        // stream.
        assertTrue(Double.isNaN(SlideRun.meanVolume(video)));
    }

    @Test
    public void pickedSongIsTrimmedAndUsed() throws Exception {
        EditVideoActivity editor = SlideRun.editor();
        // Seconds 1 to 4 keep 3 s of the 6 s tone.
        SelectSongActivity picker = SlideRun.pickSong(editor, 1, 4);
        File trimmed = new File(picker.audioInfo.path);
        assertEquals(trimmed.getPath(), MyApplication.instance.currentAudio.path);
        assertEquals(3.0, TestMedia.durationSeconds(trimmed), 0.1);
        File video = SlideRun.export(editor);
        // The video is still 8 s with a 3 s song, so the photos decide the length.
        assertEquals(8.0, TestMedia.durationSeconds(video), 0.2);
        // The picked tone was made at volume 0.05, far quieter than the theme's tone at about -21
        // dB, so a level below -40 shows the picked song was used.
        assertTrue(SlideRun.meanVolume(video) < -40);
    }

    /** A song ffmpeg cannot cut: the picker closes its wait dialog, says so and stays open. */
    @Test
    public void aSongThatCannotBeCutSaysSo() throws Exception {
        EditVideoActivity editor = SlideRun.editor();
        File song = new File(Environment.getExternalStorageDirectory(), "Music/broken.mp3");
        song.getParentFile().mkdirs();
        // Plain text under an .mp3 name gives ffmpeg a file it cannot decode.
        Files.write(song.toPath(), "not a song".getBytes());
        SelectSongActivity picker = SlideRun.saveSong(editor, song, 1, 4);
        // The trim finishes away from the test's thread, so the test polls until the wait dialog
        // closes.
        Screens.await(() -> !picker.progressDialog.isShowing());
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.trim_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
