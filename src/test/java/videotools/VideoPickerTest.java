/*
 * Covers the video tools menu and the three picker screens over a media store the test fills with
 * copies of one clip, in two folders. The menu tests treat the permission request and the picker
 * launch as started-for-result intents and feed results back through the shadow. The pick helper
 * lays out the folder list, checks the folder counts, opens a folder and taps a video, then
 * returns the picker's result intent so the menu can route it to the tool. Requests use code 203,
 * and each tool's picker code is 108 plus its place in TOOLS.
 */
package videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.TestMedia;

/** The video tools menu and the video picker over two MediaStore folders, up to the tool that asked. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest {
    /**
     * Denied or granted together to drive the menu's permission path.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The order matters: index i gives picker request code 108 + i and matches the tools array in
     * chosenVideoReachesTheToolForItsRequestCode.
     */
    private static final int[] TOOLS = {R.id.menu_cutter, R.id.menu_music, R.id.menu_reverse, R.id.menu_slow,
            R.id.menu_mirror, R.id.menu_crop, R.id.menu_rotate};
    /**
     * Made once per class and copied into the media store folders by addVideos.
     */
    private static File video;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void makeVideo() throws Exception {
        video = TestMedia.video(Files.createTempDirectory("picker").toFile(), "clip.mp4", 2);
    }

    /** Two videos in "Camera", one in "WhatsApp Video", each newer than the one before; returns their paths. */
    private String[] addVideos() throws Exception {
        TestMedia.installMediaStore();
        String[] paths = new String[3];
        String[] buckets = {"Camera", "Camera", "WhatsApp Video"};
        for (int i = 0; i < 3; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), buckets[i] + "/v" + i + ".mp4");
            file.getParentFile().mkdirs();
            Files.copy(video.toPath(), file.toPath());
            TestMedia.addToMediaStore(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, buckets[i], 2000);
            ContentValues added = new ContentValues();
            // Dates 1000, 1001 and 1002 make v1 newer than v0 in Camera, so the Camera list opened
            // at index 0 gives paths[1] and index 1 gives paths[0].
            added.put(MediaStore.Video.Media.DATE_ADDED, 1000 + i);
            // The update matches on the file path in _data, so each row gets its own date.
            app.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, added, "_data=?", new String[]{file.getPath()});
            paths[i] = file.getPath();
        }
        return paths;
    }

    /** Starts the picker and waits for its folders. */
    private static <T extends SelectVideoActivity> T open(Class<T> type) throws InterruptedException {
        T picker = Robolectric.buildActivity(type).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        // Waits up to 10 s of real time; the sleep gives loading off the main thread time to run,
        // and idle runs what it posts back. At the deadline the loop just stops and the asserts
        // after it fail.
        while (picker.binding.folderListRv.getAdapter() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(picker.binding.folderListRv);
        return picker;
    }

    private static void layout(RecyclerView list) {
        // 1080 by 4000 gives every folder and video tile room, so each becomes a child view the
        // test can read and tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps after the screens' one-second debounce. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        view.performClick();
    }

    /** Checks the folders and their counts, opens one, checks its videos, picks one; returns the picker's result. */
    private static Intent pick(SelectVideoActivity picker, String folder, int index) {
        Map<String, View> tiles = new HashMap<>();
        Map<String, String> counts = new HashMap<>();
        // Folder tiles are indexed by their shown name so the test can tap a folder by name
        // whatever order the list uses.
        for (int i = 0; i < picker.binding.folderListRv.getChildCount(); i++) {
            View tile = picker.binding.folderListRv.getChildAt(i);
            String name = ((TextView) tile.findViewById(R.id.folder_name)).getText().toString();
            tiles.put(name, tile);
            counts.put(name, ((TextView) tile.findViewById(R.id.folder_size)).getText().toString());
        }
        // Counts read "2 Video" and "1 Video", with the same word for one and for several.
        assertEquals(Map.of("Camera", "2 Video", "WhatsApp Video", "1 Video"), counts);
        tap(tiles.get(folder));
        layout(picker.binding.videoListRv);
        assertEquals(folder.equals("Camera") ? 2 : 1, picker.binding.videoListRv.getChildCount());
        tap(picker.binding.videoListRv.getChildAt(index));
        assertTrue(picker.isFinishing());
        // The picker returns RESULT_OK with the chosen video and finishes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void eachToolAsksForStorageThenOpensThePickerWithItsRequestCode() {
        for (int i = 0; i < TOOLS.length; i++) {
            // Denied first, so the tap must ask; Robolectric records the permission request as a
            // started-for-result intent with code 203.
            shadowOf(app).denyPermissions(STORAGE);
            VideoEditBtnActivity menu = Robolectric.buildActivity(VideoEditBtnActivity.class).setup().get();
            tap(menu.findViewById(TOOLS[i]));
            assertEquals(203, shadowOf(menu).getNextStartedActivityForResult().requestCode);
            shadowOf(app).grantPermissions(STORAGE);
            // Grant results of 0 are PackageManager.PERMISSION_GRANTED, so the menu goes on to
            // open the picker for the tool tapped.
            menu.onRequestPermissionsResult(203, STORAGE, new int[]{0, 0});
            ShadowActivity.IntentForResult picker = shadowOf(menu).getNextStartedActivityForResult();
            assertEquals(VideoToolsFolderActivity.class.getName(), picker.intent.getComponent().getClassName());
            // The cutter gets 108, then one more per tool, up to 114 for rotate.
            assertEquals(108 + i, picker.requestCode);
        }
    }

    @Test
    public void creationsBackAndTheAppOpenFlag() {
        shadowOf(app).grantPermissions(STORAGE);
        VideoEditBtnActivity menu = Robolectric.buildActivity(VideoEditBtnActivity.class).setup().get();
        tap(menu.findViewById(R.id.menu_creations));
        Intent creations = shadowOf(menu).getNextStartedActivity();
        assertEquals(VEditorCreation.class.getName(), creations.getComponent().getClassName());
        // The creations screen is told which screen opened it through the "fromWhichActivity"
        // extra.
        assertEquals("VideoBtnActivity", creations.getStringExtra("fromWhichActivity"));
        // videoToolsAppOpenFlag "0" leaves the global ad switch disabled after a tool tap, and "1"
        // leaves it enabled.
        SplashScreenActivity.videoToolsAppOpenFlag = "0";
        tap(menu.findViewById(R.id.menu_crop));
        assertTrue(MyApplication.isAdDisabled);
        SplashScreenActivity.videoToolsAppOpenFlag = "1";
        tap(menu.findViewById(R.id.menu_crop));
        assertFalse(MyApplication.isAdDisabled);
        tap(menu.findViewById(R.id.menu_back));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void chosenVideoReachesTheToolForItsRequestCode() throws Exception {
        String[] paths = addVideos();
        shadowOf(app).grantPermissions(STORAGE);
        Class<?>[] tools = {VideoCutterActivity.class, VideoAudioMergeActivity.class, VideoReverseActivity.class,
                VideoSlowActivity.class, VideoMirrorActivity.class, VideoCropActivity.class, VideoRotateActivity.class};
        VideoEditBtnActivity menu = Robolectric.buildActivity(VideoEditBtnActivity.class).setup().get();
        for (int i = 0; i < tools.length; i++) {
            tap(menu.findViewById(TOOLS[i]));
            ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
            // Even tools pick from Camera and odd ones from WhatsApp Video, always at index 0, so
            // the expected paths are paths[1], the newer Camera video, and paths[2].
            Intent result = pick(open(VideoToolsFolderActivity.class), i % 2 == 0 ? "Camera" : "WhatsApp Video", 0);
            // Handing the result back as the picker's answer makes the menu start the tool for
            // that request code.
            shadowOf(menu).receiveResult(request.intent, Activity.RESULT_OK, result);
            Intent tool = shadowOf(menu).getNextStartedActivity();
            assertEquals(tools[i].getName(), tool.getComponent().getClassName());
            assertEquals(paths[i % 2 == 0 ? 1 : 2], tool.getStringExtra("VideoPath"));
        }
        // "11" is the no-ad value the other tests restore, so the home taps go straight to the
        // picker.
        SplashScreenActivity.fullscreenHomeMusicVideoAdId = "11";
        SplashScreenActivity.fullscreenHomeVideoCutterAdId = "11";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] entries = {R.id.home_music_video, R.id.home_video_cutter};
        Class<?>[] homeTools = {VideoAudioMergeActivity.class, VideoCutterActivity.class};
        for (int i = 0; i < 2; i++) {
            tap(home.findViewById(entries[i]));
            ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
            // Index 1 in Camera is the older copy, paths[0].
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, pick(open(SelectVideoActivity.class), "Camera", 1));
            Intent tool = shadowOf(home).getNextStartedActivity();
            assertEquals(homeTools[i].getName(), tool.getComponent().getClassName());
            assertEquals(paths[0], tool.getStringExtra("VideoPath"));
        }
    }

    /** Each picker: Back from a folder returns to the folders, then leaves; the back key closes its dialog. */
    @Test
    public void backAndDialogKeyOfEachPicker() throws Exception {
        addVideos();
        // All three picker screens share one binding layout, so one loop covers them.
        for (Class<? extends SelectVideoActivity> type : List.of(SelectVideoActivity.class, VideoFolderActivity.class, VideoToolsFolderActivity.class)) {
            SelectVideoActivity picker = open(type);
            tap(picker.binding.folderListRv.getChildAt(0));
            // The first Back from inside a folder returns to the folder list without closing the
            // screen; the second Back finishes it.
            tap(picker.binding.backLl);
            assertEquals(View.VISIBLE, picker.binding.folderListRv.getVisibility());
            assertFalse(picker.isFinishing());
            tap(picker.binding.backLl);
            assertTrue(picker.isFinishing());
            picker.progressDialog.show();
            // The progress dialog handles the back key itself and closes on it.
            picker.progressDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(picker.progressDialog.isShowing());
        }
    }

    @Test
    public void noVideosShowsTheMessage() throws Exception {
        TestMedia.installMediaStore();
        // open returns once an adapter is set, even an empty one.
        SelectVideoActivity picker = open(SelectVideoActivity.class);
        // With an empty media store the message shows and the folder adapter has no items.
        assertEquals(View.VISIBLE, picker.binding.msg.getVisibility());
        assertEquals(0, picker.binding.folderListRv.getAdapter().getItemCount());
    }
}
