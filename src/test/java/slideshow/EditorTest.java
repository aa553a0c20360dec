/*
 * Builds the editor through SlideRun.editor, on four solid-colour photos with the frame service
 * already run to its end. It checks the frames listed in MyApplication.instance.effectNames: their
 * number, their theme folder, and each photo's colour at its first frame. It measures the
 * preview's pace by how far sbPlayTime moves over one second of looper time, before and after the
 * 3 s taps. It then checks that a theme change reruns the frame service and redraws only the
 * transition frames. It also runs the exit dialog both ways. The second test tears the editor down
 * while it plays and checks that the preview timer stops and the player reaches END.
 */
package slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.EditVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The editor: frames drawn for its theme in each photo's colour and played in its preview at the chosen pace, another theme drawing other frames, the exit dialog; closed while playing. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Test
    public void framesAreDrawnPlayedAndDifferByTheme() throws Exception {
        EditVideoActivity editor = SlideRun.editor();
        // The list is held, not read again: the later checks read this same object after a theme
        // change and after leaving, so they pass only if the editor refills and clears it in
        // place.
        ArrayList<String> frames = MyApplication.instance.effectNames;
        // 30 frames a photo: held, then the transition to the next photo.
        assertEquals(120, frames.size());
        for (String frame : frames) {
            assertTrue(frame, new File(frame).isFile() && frame.contains("/Shine/"));
        }
        // Each photo keeps its own colour after the transitions before it.
        for (int i = 0; i < SlideRun.COLORS.length; i++) {
            // Frame i × 30 is the first held frame of photo i, so it shows that photo's plain
            // colour at the pixel (360, 240).
            int pixel = BitmapFactory.decodeFile(frames.get(i * 30)).getPixel(360, 240);
            for (int shift = 0; shift <= 16; shift += 8) {
                // Shifts 0, 8 and 16 compare the blue, green and red bytes; for example Color.RED
                // >> 16 & 0xff is 255. The tolerance of 6 allows for JPEG loss.
                assertEquals(frames.get(i * 30), SlideRun.COLORS[i] >> shift & 0xff, pixel >> shift & 0xff, 6);
            }
        }
        // Frame 25 falls in photo 0's transition, while frame 0 is held; both are kept to compare
        // after the theme change.
        byte[] shine = Files.readAllBytes(new File(frames.get(25)).toPath());
        byte[] held = Files.readAllBytes(new File(frames.get(0)).toPath());

        // The preview shows them at 30 frames per 2 s photo (the test clock runs a little ahead).
        int shown = editor.binding.sbPlayTime.getProgress();
        SlideRun.idle(1000);
        int played = editor.binding.sbPlayTime.getProgress() - shown;
        // 30 frames per 2 s photo is 15 a second; the window 10..16 allows for the clock running
        // ahead and for timer jitter.
        assertTrue("played " + played, played >= 10 && played <= 16);
        assertNotNull(editor.binding.previewImageView1.getDrawable());

        // Two taps on 3 s while it plays: 10 frames a second, as above.
        SlideRun.click(editor.binding.threeSec);
        SlideRun.click(editor.binding.threeSec);
        shown = editor.binding.sbPlayTime.getProgress();
        SlideRun.idle(1000);
        played = editor.binding.sbPlayTime.getProgress() - shown;
        // 30 frames per 3 s photo is 10 a second, checked within 7..11.
        assertTrue("played " + played, played >= 7 && played <= 11);

        SlideRun.click(editor.binding.theme);
        // Row 1 of the theme list picks a theme other than the first.
        SlideRun.click(SlideRun.row(editor.binding.themeRv, 1).findViewById(R.id.theme_image));
        SlideRun.idle(1000);
        // The theme change starts a new frame service; runFrameMaker runs it and returns the theme
        // it was given.
        assertEquals("Jalousie_BT", SlideRun.runFrameMaker(editor));
        assertEquals(120, frames.size());
        assertTrue(frames.get(25).contains("/Jalousie_BT/"));
        assertFalse(Arrays.equals(shine, Files.readAllBytes(new File(frames.get(25)).toPath())));
        // Held frames are unchanged across themes; only the transitions differ.
        assertTrue(Arrays.equals(held, Files.readAllBytes(new File(frames.get(0)).toPath())));

        // Back asks first: "yes" keeps editing, "no" leaves and drops the frames.
        editor.onBackPressed();
        // Back pauses the preview before it asks.
        assertTrue(editor.playbackController.isPaused);
        SlideRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_button));
        assertFalse(editor.playbackController.isPaused || editor.isFinishing());
        editor.onBackPressed();
        SlideRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.no_button));
        // "No" both finishes the screen and empties the frame list.
        assertTrue(editor.isFinishing() && frames.isEmpty());
    }

    /** Closed while it plays, the editor stops its preview and lets its player go. */
    @Test
    public void closedWhilePlayingTheEditorStopsItsPreview() throws Exception {
        EditVideoActivity editor = SlideRun.editor();
        // The player is read before teardown, so its state can be checked after the activity lets
        // it go.
        MediaPlayer player = editor.mediaPlayer;
        assertTrue(player.isPlaying());
        // The controller takes the editor through pause, stop and destroy in lifecycle order, as
        // the system would.
        SlideRun.editorScreen.pause().stop().destroy();
        int shown = editor.binding.sbPlayTime.getProgress();
        SlideRun.idle(1000);
        // No progress over a full second shows the preview timer has stopped.
        assertEquals(shown, editor.binding.sbPlayTime.getProgress());
        // END is the shadow's state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
