/*
 * Drives the gallery screen in Robolectric over real files in the app's output folder, using the
 * shared steps in SavedRun. The first test walks one full session: the list built at setup, a
 * share intent from a row, the player opened with the file path as "SavePath", a delete there
 * while the gallery is paused, a file added meanwhile, and a check that resuming rereads the
 * folder. The second test installs a media store that refuses deletes, so the gallery has to fall
 * back to a system delete request. Cancelling that request keeps the row, and accepting it removes
 * the row. Each test starts from SavedRun.reset, so files and static ad counters from earlier
 * tests do not carry over.
 */
package saved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.GalleryActivity;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.storage.AppStorage;
import testsupport.TestMedia;

/** The gallery opened from Home: the saved videos, opened, shared and deleted, read again when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Before
    public void setUp() throws Exception {
        // Without this, files saved by an earlier test in the same run would inflate the row
        // counts below.
        SavedRun.reset();
    }

    @Test
    public void listsOpensSharesAndDeletesTheSavedVideos() throws Exception {
        File first = SavedRun.savedVideo("Video_Create_1.mp4");
        File second = SavedRun.savedVideo("Video_Create_2.mp4");
        ActivityController<GalleryActivity> screen = Robolectric.buildActivity(GalleryActivity.class).setup();
        GalleryActivity gallery = screen.get();
        // Both files exist before setup, so a count of 2 shows the folder is read when the screen
        // is created.
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());
        // Row order is whatever order the gallery keeps in files, so the position is looked up
        // rather than assumed to be 0.
        int firstRow = gallery.files.indexOf(first);
        TextView name = SavedRun.row(gallery.recyclerView, firstRow).findViewById(R.id.name);
        assertEquals("Video_Create_1.mp4", name.getText().toString());

        SavedRun.click(SavedRun.row(gallery.recyclerView, firstRow).findViewById(R.id.share));
        // Only the end of the path is checked, because the part before the file name depends on
        // how the provider maps the folder.
        Uri stream = SavedRun.started(gallery).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("/Video_Create_1.mp4"));

        // Deleted in the player, and another saved meanwhile: the gallery shows both when it comes back.
        SavedRun.click(SavedRun.row(gallery.recyclerView, firstRow));
        // started() takes intents off the queue in order; the share intent was already taken
        // above, so this one is the player's.
        Intent open = SavedRun.started(gallery);
        assertEquals(ViewVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), open.getStringExtra("SavePath"));
        // The gallery is paused before the player runs, so the resume below is what has to pick up
        // the changes.
        screen.pause();
        ViewVideoActivity player = Robolectric.buildActivity(ViewVideoActivity.class, open).setup().get();
        SavedRun.click(player.binding.previewButton);
        SavedRun.confirmDelete();
        // This file is saved while the gallery is paused, so only a reread on resume can list it.
        File third = SavedRun.savedVideo("Video_Create_3.mp4");
        screen.resume();
        // 2 is second plus third: first was deleted in the player and third was added.
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());
        assertFalse(gallery.files.contains(first));
        assertTrue(gallery.files.contains(third));

        // The position is looked up again because the list changed on resume.
        SavedRun.click(SavedRun.row(gallery.recyclerView, gallery.files.indexOf(second)).findViewById(R.id.delete));
        SavedRun.confirmDelete();
        assertFalse(second.exists());
        assertTrue(third.exists());
        // The count drops to 1 with no resume in between, so a delete from a row updates the
        // adapter at once.
        assertEquals(1, gallery.recyclerView.getAdapter().getItemCount());

        SavedRun.click(gallery.findViewById(R.id.gallery_back));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aDeleteTheSystemRefusesGoesThroughTheDeleteRequest() throws Exception {
        SavedRun.RefusingMediaStore.install();
        // refused() makes the entry a folder with a child, so File.delete() fails on it while
        // exists() stays true.
        File kept = SavedRun.refused(AppStorage.outputDir, "Video_Create_kept.mp4");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Registering the file in the refusing media store gives the gallery a row to delete
        // through the resolver, where the delete throws.
        TestMedia.addToMediaStore(gallery, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, kept, "VideoEditor", 2000);

        SavedRun.click(SavedRun.row(gallery.recyclerView, 0).findViewById(R.id.delete));
        SavedRun.confirmDelete();
        // One file is still listed after Yes: nothing is removed until the delete request is
        // answered.
        assertEquals(1, gallery.files.size());
        SavedRun.answerDeleteRequest(gallery, Activity.RESULT_CANCELED);
        assertEquals(1, gallery.files.size());
        // A second delete after a cancel must make a fresh request, because answerDeleteRequest
        // answers the latest one.
        SavedRun.click(SavedRun.row(gallery.recyclerView, 0).findViewById(R.id.delete));
        SavedRun.confirmDelete();
        SavedRun.answerDeleteRequest(gallery, Activity.RESULT_OK);
        assertEquals(0, gallery.files.size());
        // Removing the last file shows the empty view.
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());
    }
}
