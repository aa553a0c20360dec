/*
 * Drives the merge screen under Robolectric while the real ffmpeg work runs on worker threads,
 * then checks the produced file with ffprobe and ToolRun.frequency. A test opens the screen on a
 * generated video and picks the one song through a real MusicListActivity, whose result is passed
 * back by hand. It sets ranges by dragging the range bars, then waits until the screen finishes
 * and starts the preview. The song's two halves carry different tones, so the output's dominant
 * frequency shows which part of the song was used.
 */
package videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.MusicListActivity;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import testsupport.Screens;
import testsupport.TestMedia;

/**
 * Adding music: pick a song in the music list, choose the ranges, merge through the four ffmpeg
 * steps into the preview; the branch that loops the video; a removed song; the ad cap; a failed
 * first step.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioMergeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The song made in setUp, kept in ToolRun.DIR beside the test videos.
     */
    private File song;

    /** A 4 s song: 2 s at 300 Hz, then 2 s at 1200 Hz, in the device's music. */
    @Before
    public void setUp() throws Exception {
        // Installed before anything queries, so the music list reads the row added below.
        TestMedia.installMediaStore();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        song = new File(ToolRun.DIR, "two-tones.mp3");
        // concat joins the two tones end to end in mono: 0–2 s at 300 Hz, then 2–4 s at 1200 Hz.
        TestMedia.ffmpeg("-f", "lavfi", "-i", "sine=frequency=300:duration=2", "-f", "lavfi", "-i", "sine=frequency=1200:duration=2",
                "-filter_complex", "[0][1]concat=n=2:v=0:a=1", "-ac", "1", song.getPath());
        // Registered as 4000 ms in the Music folder, matching the two 2 s halves.
        TestMedia.addToMediaStore(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, "Music", 4000);
        // ShadowMediaPlayer needs info for a data source before it can prepare it; this gives 4000
        // ms of length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @After
    public void noAds() {
        // Restores the static ad flag and id that the cap test changes, and resets the shared ad
        // state.
        VideoAudioMergeActivity.adFrequencyFlag = "1";
        SplashScreenActivity.fullscreenVideoAudioAdId = "11";
        Screens.noAds();
    }

    /** The merge screen on a 3 s video. */
    private VideoAudioMergeActivity open(File video) {
        Intent intent = new Intent(app, VideoAudioMergeActivity.class).putExtra("VideoPath", video.getPath());
        VideoAudioMergeActivity merge = Robolectric.buildActivity(VideoAudioMergeActivity.class, intent).setup().get();
        ToolRun.prepared(merge.binding.videoView, 3000);
        return merge;
    }

    /** Add audio: the music list, opened for its result. */
    private static ShadowActivity.IntentForResult addAudio(VideoAudioMergeActivity merge) {
        ToolRun.click(merge.binding.addAudioLayout);
        ShadowActivity.IntentForResult pick = shadowOf(merge).getNextStartedActivityForResult();
        // Request code 200 is the music pick, and the answer is matched to it.
        assertEquals(200, pick.requestCode);
        assertEquals(MusicListActivity.class.getName(), pick.intent.getComponent().getClassName());
        return pick;
    }

    /** The merge screen on a 3 s video, with the song picked in the music list. */
    private VideoAudioMergeActivity openWithSong(File video) {
        VideoAudioMergeActivity merge = open(video);
        ShadowActivity.IntentForResult pick = addAudio(merge);
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, pick.intent).setup().get();
        RecyclerView songs = list.findViewById(R.id.music_list_rv);
        // The only song is the first row.
        ToolRun.click(songs.getChildAt(0));
        // Tapping a song sets the list's result and finishes the list.
        assertTrue(list.isFinishing());
        // Delivers the finished list's code and intent to the merge screen as the answer to pick.
        shadowOf(merge).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("two-tones.mp3", merge.binding.audioNameText.getText().toString());
        return merge;
    }

    private File merge(VideoAudioMergeActivity merge) throws Exception {
        ToolRun.click(merge.binding.mergeButton);
        // The screen finishes after starting the preview, so isFinishing marks the end of all the
        // ffmpeg steps.
        Screens.await(merge::isFinishing);
        assertFalse(merge.progressDialog.isShowing());
        // The preview's SavePath names the merged file.
        return new File(ToolRun.started(merge, PreviewVideoActivity.class).getStringExtra("SavePath"));
    }

    @Test
    public void theMergedVideoCarriesTheChosenSongRange() throws Exception {
        File video = TestMedia.video(ToolRun.DIR, "merge.mp4", 3);
        VideoAudioMergeActivity merge = openWithSong(video);
        // The song range now starts at 2 s, inside the 1200 Hz half.
        Screens.drag(merge.binding.audioRangeBar, 4000, 2000);
        File merged = merge(merge);
        // The output is three seconds long, the video's length, within 0.2 s.
        assertEquals(3.0, TestMedia.durationSeconds(merged), 0.2);
        // The output's dominant tone comes from the song's second half, within 60 Hz.
        assertEquals(1200, ToolRun.frequency(merged), 60);
        // The steps' intermediate files are deleted after the merge, while the source video is
        // kept.
        for (String temp : new String[]{merge.cutVideoPath, merge.mutedVideoPath, merge.audioPath}) {
            assertFalse(temp, new File(temp).exists());
        }
        assertTrue(video.exists());
    }

    /** A video range shorter than the song's range loops the video for the song's length. */
    @Test
    public void aShortVideoRangeIsLoopedUnderALongerSong() throws Exception {
        VideoAudioMergeActivity merge = openWithSong(TestMedia.video(ToolRun.DIR, "merge-short.mp4", 3));
        // Two drags leave a 1 s video range, while the song range stays at its full 4 s.
        Screens.drag(merge.binding.videoRangeBar, 3000, 2000);
        Screens.drag(merge.binding.videoRangeBar, 3000, 1000);
        assertEquals(1000, merge.videoEnd - merge.videoStart);
        // The output is as long as the song range, so the 1 s of video is repeated to fill it,
        // within 0.3 s.
        assertEquals(4.0, TestMedia.durationSeconds(merge(merge)), 0.3);
    }

    /** The song removed while it plays: Merge still runs. */
    @Test
    public void mergeRunsAfterAPlayingSongIsRemoved() throws Exception {
        VideoAudioMergeActivity merge = openWithSong(TestMedia.video(ToolRun.DIR, "merge-removed.mp4", 3));
        ToolRun.click(merge.binding.playPauseButton);
        // The song is playing at the moment it is removed.
        assertTrue(merge.audioPlayer.isPlaying());
        ToolRun.click(merge.binding.removeAudioButton);
        // Removal during playback does not stop the merge: a file is still written.
        assertTrue(merge(merge).exists());
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: the music list opens, and ads are not left off. */
    @Test
    public void atTheAdCapTheMusicListOpensAndAdsStayOn() throws Exception {
        // Changed only here; the @After method puts both back.
        VideoAudioMergeActivity.adFrequencyFlag = "0";
        SplashScreenActivity.fullscreenVideoAudioAdId = "music-ad";
        // A 1 s video is enough, since no merge runs.
        VideoAudioMergeActivity merge = open(TestMedia.video(ToolRun.DIR, "merge-capped.mp4", 1));
        for (boolean preloaded : new boolean[]{true, false}) {
            Screens.adCapReached(preloaded);
            // addAudio asserts that the music list was still started with code 200 after the ad
            // path.
            addAudio(merge);
            assertFalse(MyApplication.isAdDisabled);
        }
    }

    @Test
    public void aFailedFirstStepSaysSoAndClosesTheDialog() throws Exception {
        File broken = new File(ToolRun.DIR, "broken-merge.mp4");
        // Text bytes under a video name, so the first ffmpeg step fails.
        Files.write(broken.toPath(), "not a video".getBytes());
        VideoAudioMergeActivity merge = openWithSong(broken);
        ToolRun.click(merge.binding.mergeButton);
        // The failure arrives from a worker thread, so the test waits for the toast to appear.
        Screens.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Video Size Is to Large and Format is not Proper", ShadowToast.getTextOfLatestToast());
        assertFalse(merge.progressDialog.isShowing());
    }
}
