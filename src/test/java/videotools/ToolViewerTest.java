/*
 * Drives the viewer that opens after a tool saves its result, with the file path passed as the
 * "SavePath" extra. The tests control the video view through its shadow: they set the duration,
 * fire the prepared callback and move the seek bar listener by hand. They also check the share
 * intent through the app's file provider, the delete confirmation with its media scan, and how the
 * native and banner ads depend on the static test fill and region flags. Every one of those flags
 * is reset after each test.
 */
package videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

import testsupport.TestMedia;

/** The tool result viewer: play, pause, seek, share, delete, its ads. */
@RunWith(RobolectricTestRunner.class)
public class ToolViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Both flags are static and outlive the test, so without this reset later tests in the
        // same JVM would see filled ads or the restricted region.
        MobileAds.setTestFill(false);
        SplashScreenActivity.restrictedRegion = false;
    }

    private ViewVideoToolActivity open(File file) {
        Intent intent = new Intent(app, ViewVideoToolActivity.class).putExtra("SavePath", file.getPath());
        // setup() runs the activity through create, start and resume, so its bindings and
        // listeners exist on return.
        return Robolectric.buildActivity(ViewVideoToolActivity.class, intent).setup().get();
    }

    private static File saved() throws Exception {
        // The file sits under external storage, which the share check reads back through the file
        // provider.
        return TestMedia.video(new File(Environment.getExternalStorageDirectory(), "VideoEditor"), "RotateVideo_1.mp4", 2);
    }

    private static void tap(View view) {
        // Moves the looper clock 1.5 s so the tap passes the screens' one-second guard; unlike
        // ToolRun.click it does not idle afterwards, so only what the click does at once is
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        view.performClick();
    }

    @Test
    public void playsPausesSeeksAndSharesTheFile() throws Exception {
        File file = saved();
        ViewVideoToolActivity viewer = open(file);
        ShadowVideoView video = shadowOf(viewer.binding.videoView);
        assertEquals(file.getPath(), video.getVideoURIString());
        // The shadow never loads the file, so the duration is set by hand and the prepared
        // callback fired directly.
        video.setDuration(2000);
        // Passing null also checks that the viewer's prepared listener works without using the
        // MediaPlayer argument.
        video.getOnPreparedListener().onPrepared(null);
        assertTrue(viewer.binding.videoView.isPlaying());
        // The label shows the duration as hours, minutes and seconds, and the seek bar counts
        // milliseconds: 2000 ms gives "00:00:02" and a max of 2000.
        assertEquals("00:00:02", viewer.binding.durationText.getText().toString());
        assertEquals(2000, viewer.binding.seekBar.getMax());

        tap(viewer.binding.playPauseButton);
        assertFalse(viewer.binding.videoView.isPlaying());
        SeekBar seekBar = viewer.binding.seekBar;
        seekBar.setProgress(1500);
        // setProgress does not call the stop-tracking callback, so it is called here as a finger
        // lift would; the viewer seeks from it, and playback resumes at 1500.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        tap(viewer.binding.playPauseButton);
        assertTrue(viewer.binding.videoView.isPlaying());
        assertEquals(1500, viewer.binding.videoView.getCurrentPosition());
        // At the end the position label and the stored position go back to the start.
        viewer.binding.videoView.seekTo(2000);
        // Idling 20 ms of looper time runs whatever the viewer has posted, so the end of the video
        // is handled before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(0, viewer.currentPosition);
        assertEquals("00:00:00", viewer.binding.currentTimeText.getText().toString());

        tap(viewer.binding.shareButton);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream comes through the app's FileProvider authority instead of a file Uri;
        // querying it shows the same byte size as the file.
        assertEquals("com.velnonex.kannadastatus.fileProvider", stream.getAuthority());
        try (Cursor shared = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(file.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFile() throws Exception {
        File file = saved();
        ViewVideoToolActivity viewer = open(file);
        // The preview button opens the delete confirmation; "no" closes it and keeps the file, and
        // only "yes" deletes.
        tap(viewer.binding.previewButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        tap(viewer.binding.previewButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(file.exists());
        // The deleted path is handed to the media scanner so the media store drops it, and the
        // viewer then closes.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void nativeAdWhenFilledAndBannerOnlyInTheRestrictedRegion() throws Exception {
        File file = saved();
        ViewVideoToolActivity plain = open(file);
        // Idling runs the ad loads the viewer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, plain.nativeAdContainer.getVisibility());
        // Outside the restricted region the banner container stays empty; with no test fill the
        // native ad container stays hidden.
        assertEquals(0, ((FrameLayout) plain.findViewById(R.id.ad_view_container2)).getChildCount());

        MobileAds.setTestFill(true);
        SplashScreenActivity.restrictedRegion = true;
        ViewVideoToolActivity viewer = open(file);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, viewer.nativeAdContainer.getVisibility());
        assertEquals("Test ad", ((TextView) viewer.findViewById(R.id.ad_headline)).getText().toString());
        assertTrue(((FrameLayout) viewer.findViewById(R.id.ad_view_container2)).getChildAt(0) instanceof AdView);
    }
}
