/*
 * Holds the slideshow tests' shared steps. editor() writes four coloured JPEGs, stores them as a
 * JSON list of StatusItem under "SelectArrayList" in the default preferences, builds the editor,
 * runs the frame service the screen started, and waits until playback begins. pickSong and
 * saveSong go through SelectSongActivity against a fake media store; pickSong then hands the
 * picker's result back to the editor. export taps Done, builds the progress screen from the intent
 * it started, and records its percent texts until the preview is started. Screen timing comes from
 * idling the main looper for a given number of milliseconds, and work done elsewhere is waited for
 * with Screens.await. The statics shownProgress and editorScreen are overwritten on every run.
 */
package slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import com.velnonex.kannadastatus.activity.SelectSongActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.service.ImageCreatorService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.StatusItem;
import testsupport.Screens;
import testsupport.TestMedia;

/** Steps the slideshow tests share: the editor on four photos, a picked and trimmed song, an export. */
final class SlideRun {
    /** The four photos' colours, in order. */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /** The export screen's percent texts, in the order shown. */
    static final List<String> shownProgress = new ArrayList<>();
    /** The editor that editor() opened, to take it through its lifecycle. */
    static ActivityController<EditVideoActivity> editorScreen;

    /**
     * Only static helpers; no instances.
     */
    private SlideRun() {
    }

    /** The app's folders under this run's shared storage, no ads, players that report a 2 s song. */
    static void reset() {
        Screens.resetStorage();
        SplashScreenActivity.fullscreenProgressAdId = "11";
        MobileAds.setTestFill(false);
        // Every media player reports a 2000 ms duration and no preparation delay, whatever file it
        // is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** The editor opened on four photos made for the test, once its controls are live and its theme's frames drawn. */
    static EditVideoActivity editor() throws Exception {
        // Resetting first gives each new editor clean storage and no ads.
        reset();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        ArrayList<StatusItem> items = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            // Photos p0..p3 are written into DCIM in COLORS order, one solid colour each.
            items.add(new StatusItem(TestMedia.photo(dir, "p" + i + ".jpg", COLORS[i]).getPath(), 0, i));
        }
        // commit() writes at once, so the list is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SelectArrayList", new Gson().toJson(items)).commit();
        editorScreen = Robolectric.buildActivity(EditVideoActivity.class).setup();
        EditVideoActivity editor = editorScreen.get();
        // The screen only starts the frame service; Robolectric does not run services on its own,
        // so runFrameMaker runs it.
        runFrameMaker(editor);
        idle(5100);
        // Controls go live and playback starts once the theme's song is copied.
        Screens.await(() -> editor.binding.doneLl.hasOnClickListeners() && editor.mediaPlayer != null);
        return editor;
    }

    /** Runs the frame service the screen started, to its end; returns its theme. */
    static String runFrameMaker(Activity activity) throws InterruptedException {
        // getNextStartedService removes the intent it returns, so after a theme change this call
        // finds the newly started service.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        // The service is created and given one start command, with flags 0 and start id 1.
        Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        // The static progress reaching 100 marks the end of the frame run, so the test waits for
        // it.
        Screens.await(() -> ImageCreatorService.progress == 100);
        return intent.getStringExtra("selected_theme");
    }

    /** My Music: picks the device's one song (a quiet 6 s tone), keeps seconds from..to, saves and hands it back. */
    static SelectSongActivity pickSong(EditVideoActivity editor, int from, int to) throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "Music/quiet.mp3");
        song.getParentFile().mkdirs();
        // This writes a 6 s, 1 kHz mono tone at volume 0.05, far quieter than the theme's song.
        TestMedia.ffmpeg("-f", "lavfi", "-i", "sine=frequency=1000:duration=6", "-af", "volume=0.05", "-ac", "1", song.getPath());
        SelectSongActivity picker = saveSong(editor, song, from, to);
        // The picker finishes once the trimmed song is saved.
        Screens.await(picker::isFinishing);
        // This delivers the picker's result code and data to the editor as the system would.
        shadowOf(editor).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** My Music with song as the device's one (6 s): picks it, keeps seconds from..to and taps Save. */
    static SelectSongActivity saveSong(EditVideoActivity editor, File song, int from, int to) throws Exception {
        TestMedia.installMediaStore();
        // The song is registered with a 6000 ms duration, matching the 6-unit scale the drags
        // below use.
        TestMedia.addToMediaStore(editor, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, "Music", 6000);
        click(editor.binding.myMusic);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        // The started picker is also queued as a plain started activity; it is drained here, so
        // export's getNextStartedActivity later finds the progress screen.
        shadowOf(editor).getNextStartedActivity();
        SelectSongActivity picker = Robolectric.buildActivity(SelectSongActivity.class, request.intent).setup().get();
        // Running due tasks lets the picker load its song list before row 0 is read.
        idle(0);
        click(row(picker.binding.songList, 0));
        Screens.drag(picker.binding.rangeSeekBar, 6, from);
        // The first drag sets the start of the range to from, and the second sets the end to to.
        Screens.drag(picker.binding.rangeSeekBar, 6, to);
        click(picker.binding.saveButton);
        return picker;
    }

    /** Done: the export runs to its end; returns the video handed to the preview. */
    static File export(EditVideoActivity editor) throws InterruptedException {
        click(editor.binding.doneLl);
        idle(600);
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        shownProgress.clear();
        // add() always returns true, so each poll records the current text and the wait ends only
        // when a next screen is queued. peek leaves that intent in place for the call below.
        Screens.await(() -> shownProgress.add(progress.binding.progressView.getText().toString())
                && shadowOf(progress).peekNextStartedActivity() != null);
        Intent preview = shadowOf(progress).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the exported file's path as "SavePath".
        return new File(preview.getStringExtra("SavePath"));
    }

    static View row(RecyclerView list, int position) {
        // Running due tasks binds the holders; an unbound position gives null, and .itemView would
        // then throw.
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap past the screens' one-second guard. */
    static void click(View view) {
        // Unlike SavedRun.click, idleFor runs every delayed task across the 1100 ms, so the
        // editor's playback timer keeps ticking meanwhile.
        idle(1100);
        assertTrue(view.performClick());
        idle(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The mean loudness of the file's sound in dB, as ffmpeg's volumedetect reads it; NaN without sound. */
    static double meanVolume(File file) throws IOException {
        // volumedetect reports on stderr, so the two streams are merged. -vn drops the picture,
        // and "-f null -" discards the output.
        Process process = new ProcessBuilder("ffmpeg", "-i", file.getPath(), "-vn", "-af", "volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start();
        // readAllBytes reads until ffmpeg closes its output, so the whole report is in hand before
        // matching.
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(new String(process.getInputStream().readAllBytes()));
        // The first mean_volume line wins; a file without sound prints none, which gives NaN.
        return m.find() ? Double.parseDouble(m.group(1)) : Double.NaN;
    }
}
