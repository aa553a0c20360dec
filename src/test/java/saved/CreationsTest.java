/*
 * Robolectric tests of the creations screen opened as from the video tool. They drive its two tab
 * fragments through SavedRun helpers, which click rows, read started intents and confirm deletes.
 * Each test plants its own files in the saved-video location and the music folder and registers
 * them in a fake MediaStore before opening the screen, so the fragments load them. The second test
 * installs a MediaStore that refuses direct deletes, so a removal must go through the system
 * delete request, whose answer the test feeds back.
 */
package saved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.VEditorCreation;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.saved.AudioListFragment;
import app.saved.SavedVideoFragment;
import app.storage.AppStorage;
import testsupport.TestMedia;

/** The creations screen from the tool menu: saved videos and saved music on two tabs, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * Folder under AppStorage.baseDir whose songs the music tab lists; both tests put their mp3
     * files here.
     */
    private File musicDir;
    /**
     * Kept so the playback test can pause and resume the same activity instance.
     */
    private ActivityController<VEditorCreation> screen;

    @Before
    public void setUp() throws Exception {
        // SavedRun is reset first, so each test starts from SavedRun's initial state.
        SavedRun.reset();
        musicDir = new File(AppStorage.baseDir, "Photo Video Maker with Music/VideoEditor");
    }

    private VEditorCreation open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VEditorCreation.class).putExtra("fromWhichActivity", "VideoBtnActivity");
        screen = Robolectric.buildActivity(VEditorCreation.class, intent).setup();
        // Lets the fragments finish loading before the tests read their lists.
        SavedRun.idle();
        return screen.get();
    }

    /**
     * Pages are found by fragment class rather than by index; if none matches, an AssertionError
     * naming the class fails the test.
     */
    private static <T extends Fragment> T page(VEditorCreation creations, Class<T> type) {
        for (Fragment fragment : creations.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void showsPlaysAndDeletesTheSavedVideosAndMusic() throws Exception {
        TestMedia.installMediaStore();
        File video = SavedRun.savedVideo("ReverseVideo_1.mp4");
        File song = TestMedia.song(musicDir, "Song_1.mp3", 2, 440);
        // Registers 2000 ms of media info for the song's path, so the shadow player can prepare
        // and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        TestMedia.addToMediaStore(RuntimeEnvironment.getApplication(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, "VideoEditor", 2000);
        VEditorCreation creations = open();

        SavedVideoFragment videos = page(creations, SavedVideoFragment.class);
        assertEquals(0, creations.binding.viewPager.getCurrentItem());
        assertEquals(video.getPath(), videos.videos.get(0).path);
        // Tapping a video row opens ViewVideoToolActivity with the file's path under "SavePath".
        SavedRun.click(SavedRun.row(videos.recyclerView, 0));
        Intent play = SavedRun.started(creations);
        assertEquals(ViewVideoToolActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("SavePath"));
        // A delete only takes effect once confirmed; then the file is gone from disk and the
        // emptied list shows its empty view.
        SavedRun.click(SavedRun.row(videos.recyclerView, 0).findViewById(R.id.delete));
        SavedRun.confirmDelete();
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, videos.emptyView.getVisibility());

        // The second tab button moves the pager to index 1, the music list.
        SavedRun.click(creations.binding.secondTabButton);
        assertEquals(1, creations.binding.viewPager.getCurrentItem());
        AudioListFragment music = page(creations, AudioListFragment.class);
        // Songs are listed with their file name as the title.
        assertEquals("Song_1.mp3", music.audioItems.get(0).title);
        // Tapping a song row plays it and shows a player dialog, which is used below.
        SavedRun.click(SavedRun.row(music.recyclerView, 0));
        assertTrue(music.player.isPlaying());
        // Left and come back to, the screen plays on a playing song, and leaves a paused one paused.
        screen.pause();
        assertFalse(music.player.isPlaying());
        screen.resume();
        assertTrue(music.player.isPlaying());
        Dialog player = ShadowDialog.getLatestDialog();
        // A pause made with the dialog's button is remembered, so the later pause and resume do
        // not restart the song.
        SavedRun.click(player.findViewById(R.id.audio_play_pause));
        assertFalse(music.player.isPlaying());
        screen.pause().resume();
        assertFalse(music.player.isPlaying());
        player.dismiss();
        // Deleting a song works like deleting a video: after confirmation, the file and the row
        // are gone and the empty view shows.
        SavedRun.click(SavedRun.row(music.recyclerView, 0).findViewById(R.id.delete));
        SavedRun.confirmDelete();
        assertFalse(song.exists());
        assertEquals(View.VISIBLE, music.emptyView.getVisibility());
    }

    @Test
    public void aMusicDeleteTheSystemRefusesGoesThroughTheDeleteRequest() throws Exception {
        // The refusing store is installed before the song is planted and registered, so the only
        // copy of the song is one this store will not delete directly.
        SavedRun.RefusingMediaStore.install();
        File kept = SavedRun.refused(musicDir, "Song_kept.mp3");
        TestMedia.addToMediaStore(RuntimeEnvironment.getApplication(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, kept, "VideoEditor", 2000);
        VEditorCreation creations = open();
        SavedRun.click(creations.binding.secondTabButton);
        AudioListFragment music = page(creations, AudioListFragment.class);

        // The confirmed delete cannot remove the file directly, so the row stays and a system
        // delete request is raised instead.
        SavedRun.click(SavedRun.row(music.recyclerView, 0).findViewById(R.id.delete));
        SavedRun.confirmDelete();
        assertEquals(1, music.audioItems.size());
        // Cancelling the request leaves the song listed.
        SavedRun.answerDeleteRequest(creations, Activity.RESULT_CANCELED);
        assertEquals(1, music.audioItems.size());
        SavedRun.click(SavedRun.row(music.recyclerView, 0).findViewById(R.id.delete));
        SavedRun.confirmDelete();
        // A second attempt answered with OK removes the row, so the list changes only after the
        // system grants the delete.
        SavedRun.answerDeleteRequest(creations, Activity.RESULT_OK);
        assertEquals(0, music.audioItems.size());
    }
}
