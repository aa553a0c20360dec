/*
 * Opens the preview screen on a short video in the app's output folder, passed as "SavePath", and
 * fakes media preparation through the VideoView shadow with a 2000 ms duration. One test then
 * plays and pauses, shares through the FileProvider, reads the shared URI back to confirm it
 * reaches the real file, and deletes the file through the confirm dialog.
 */
package slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.storage.AppStorage;
import testsupport.TestMedia;

/** The preview of a made video: plays, shares it through the FileProvider, deletes it after asking. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Test
    public void previewPlaysSharesAndDeletes() throws Exception {
        // The preview needs only fresh storage; no editor is built.
        SlideRun.reset();
        File video = TestMedia.video(AppStorage.outputDir, "Video_Create_1.mp4", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class).putExtra("SavePath", video.getPath());
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        shadowOf(preview.binding.videoView).setDuration(2000);
        // Passing null works only while the prepared listener does not use its MediaPlayer
        // argument.
        shadowOf(preview.binding.videoView).getOnPreparedListener().onPrepared(null);
        // The seek bar's range is the 2000 ms duration, in milliseconds.
        assertEquals(2000, preview.binding.seekBar.getMax());
        assertTrue(preview.binding.videoView.isPlaying());
        SlideRun.click(preview.binding.playPauseButton);
        assertFalse(preview.binding.videoView.isPlaying());

        SlideRun.click(preview.binding.shareButton);
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velnonex.kannadastatus.fileProvider", uri.getAuthority());
        // Reading the URI back through the resolver returns every byte, so the provider maps it to
        // the saved file itself.
        assertEquals(video.length(), preview.getContentResolver().openInputStream(uri).readAllBytes().length);

        SlideRun.click(preview.binding.previewButton);
        // Yes is clicked without SlideRun.click's wait and idle; the checks right after show that
        // the delete and the finish happen within the click itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(video.exists());
        assertTrue(preview.isFinishing());
    }
}
