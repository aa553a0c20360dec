/*
 * Robolectric tests that drive the photo picker, the review grid and the selection editor through
 * real clicks. They check both the screens' state and what SavedItemStore holds under
 * "SelectArrayList" and "GalleryList". Photos are either real files added to a fake MediaStore
 * through TestMedia or path-only entries saved directly by saveSelection. Every tap first waits
 * out the click debounce, and the @After method resets the ad settings so one test's ad setup does
 * not carry into the next.
 */
package pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.EditSelectedImageActivity;
import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.PhotoAdapter;
import app.adapter.SelectImageAdapter;
import app.adapter.StatusImageAdapter;
import app.ads.ImageReorderCallback;
import app.ads.ReorderItemCallback;
import app.model.AlbumItem;
import app.model.PhotoItem;
import app.model.StatusItem;
import app.util.SavedItemStore;
import testsupport.Screens;
import testsupport.TestMedia;

/**
 * Picking photos by album (from Home and from the editor), reviewing and reordering them, and the
 * editor's edit of the selection; Next at the ad cap.
 */
@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {
    /**
     * The Robolectric application, used as the context for files, the MediaStore and
     * SavedItemStore.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates count photo files in a folder named after the album and registers each under that
     * album name, so the picker lists them as one album. Files are named album0.jpg, album1.jpg
     * and so on (Beta's single photo is Beta0.jpg), and each has a different red level, 40 * i.
     */
    private void addPhotos(String album, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            File photo = TestMedia.photo(new File(app.getFilesDir(), album), album + i + ".jpg", Color.rgb(40 * i, 90, 200));
            TestMedia.addToMediaStore(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo, album, 0);
        }
    }

    /** Opens the picker and waits for its background load to show the albums. */
    private MultiSelectImageActivity openPicker(String call) throws Exception {
        // The "CALL" extra sets the picker's mode: "Home" enforces a minimum of four, while "Edit"
        // starts from the saved selection and returns a result.
        Intent intent = new Intent(app, MultiSelectImageActivity.class).putExtra("CALL", call);
        MultiSelectImageActivity picker = Robolectric.buildActivity(MultiSelectImageActivity.class, intent).setup().get();
        // Polls for up to ten seconds, sleeping 20 ms and draining the main looper each round,
        // until the album list has an adapter; if it never gets one, the picker is returned anyway
        // and later assertions fail.
        for (long end = System.currentTimeMillis() + 10000; picker.binding.albumList.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picker;
    }

    /** The laid-out row at position, once the one-second click debounce has passed. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Advancing the clock 1.1 s also lets the list lay out, since
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void click(View view) {
        // Waits 1.1 s so the tap is not swallowed by the debounce, then idles so that work posted
        // by the click runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openAlbum(MultiSelectImageActivity picker, String name) {
        // Clicks every album whose name matches; album names in these tests are unique, so that is
        // exactly one click.
        for (int i = 0; i < picker.albums.size(); i++) {
            if (picker.albums.get(i).folderName.equals(name)) {
                click(row(picker.binding.albumList, i).itemView);
            }
        }
    }

    /** Taps a photo of the open album and returns its path. */
    private static String pick(MultiSelectImageActivity picker, int position) {
        // Taps the photo's themeImage in PhotoAdapter's holder, then reads the path at the same
        // adapter position, which is the path the selection should record.
        click(((PhotoAdapter.PhotoViewHolder) row(picker.binding.photoList, position)).binding.themeImage);
        return picker.photoAdapter.photos.get(position).path;
    }

    /**
     * Reduces items to their paths, so order and duplicates can be compared with plain lists.
     */
    private static List<String> paths(List<StatusItem> items) {
        List<String> paths = new ArrayList<>();
        for (StatusItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }

    /** Saves a selection of album 0's photos (by index) as the picker does, with their counts. */
    private void saveSelection(int... photoIndexes) {
        // Builds one album "Alpha" holding a, b and c at fixed /photos paths, which need no real
        // files.
        AlbumItem album = new AlbumItem();
        album.folderName = "Alpha";
        album.photos = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            PhotoItem photo = new PhotoItem();
            photo.path = "/photos/" + name + ".jpg";
            album.photos.add(photo);
        }
        ArrayList<StatusItem> selection = new ArrayList<>();
        for (int index : photoIndexes) {
            // Each index adds an entry and bumps that photo's selectedCount, so indexes 0, 1, 2, 0
            // give four entries and a count of 2 for a.
            selection.add(new StatusItem(album.photos.get(index).path, 0, index));
            album.photos.get(index).selectedCount++;
        }
        // Saved under the two keys the screens load from, so a review screen built without extras
        // still finds the selection and the albums.
        SavedItemStore.saveSelectionList(selection, "SelectArrayList", app);
        SavedItemStore.saveAlbumList(new ArrayList<>(Arrays.asList(album)), "GalleryList", app);
    }

    /**
     * Reads back the saved selection's paths, which is how tests see what Next or Done stored.
     */
    private List<String> saved() {
        return paths(SavedItemStore.loadSelectionList("SelectArrayList", app));
    }

    @Test
    public void fourFromOneAlbumAndOneFromAnotherAreReviewedInPickedOrder() throws Exception {
        TestMedia.installMediaStore();
        // Four photos in Alpha and one in Beta give two albums.
        addPhotos("Alpha", 4);
        addPhotos("Beta", 1);
        MultiSelectImageActivity picker = openPicker("Home");
        assertEquals(2, picker.albums.size());
        openAlbum(picker, "Alpha");
        List<String> picked = new ArrayList<>();
        // Picking out of grid order, 2, 0, 3, 1, shows that the selection keeps tap order rather
        // than album order.
        for (int position : new int[]{2, 0, 3, 1}) {
            picked.add(pick(picker, position));
        }
        // Back from an album's photos returns to the album list and keeps the picks.
        click(picker.binding.backButton);
        assertEquals(View.VISIBLE, picker.binding.albumList.getVisibility());
        openAlbum(picker, "Beta");
        picked.add(pick(picker, 0));
        assertTrue(picked.get(4).endsWith("Beta0.jpg"));
        // The label counts picks from both albums: 4 + 1.
        assertEquals("Next (5)", picker.binding.nextText.getText().toString());

        // Five picks meet Home's minimum, so Next saves the selection, starts the review screen
        // and finishes the picker.
        click(picker.binding.nextText);
        Intent review = shadowOf(picker).getNextStartedActivity();
        assertTrue(picker.isFinishing());
        assertEquals(picked, saved());
        // The review screen is built from the started intent and must list the same paths in the
        // same order.
        ViewSelectImageActivity view = Robolectric.buildActivity(ViewSelectImageActivity.class, review).setup().get();
        assertEquals(picked, paths(view.adapter.items));
    }

    @After
    public void noAds() {
        ViewSelectImageActivity.adFlag = "1";
        SplashScreenActivity.fullscreenViewImageAdId = "11";
        Screens.noAds();
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: Next opens the editor, and ads are not left off. */
    @Test
    public void atTheAdCapNextOpensTheEditorAndAdsStayOn() {
        // adFlag "0" and a real ad id send the review screen's Next down its ad path, where the
        // cap is then met.
        ViewSelectImageActivity.adFlag = "0";
        SplashScreenActivity.fullscreenViewImageAdId = "view-image-ad";
        saveSelection(0, 1);
        ViewSelectImageActivity view = Robolectric.buildActivity(ViewSelectImageActivity.class).setup().get();
        // One screen serves both rounds, so the second round also shows that the first left Next
        // working.
        for (boolean preloaded : new boolean[]{true, false}) {
            Screens.adCapReached(preloaded);
            click(view.findViewById(R.id.view_select_next));
            assertEquals(EditVideoActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
            assertFalse(MyApplication.isAdDisabled);
        }
    }

    @Test
    public void reorderAndRemoveChangeTheOrderThatNextSavesForTheEditor() {
        // Photo a is picked twice, so it shows twice and its selectedCount starts at 2.
        saveSelection(0, 1, 2, 0);
        ViewSelectImageActivity view = Robolectric.buildActivity(ViewSelectImageActivity.class).setup().get();
        RecyclerView list = view.findViewById(R.id.view_select_list);
        RecyclerView.ViewHolder first = row(list, 0);
        RecyclerView.ViewHolder third = row(list, 2);
        // The grid shows the first photo moved to the third place, the others shifted up.
        ImageReorderCallback drag = new ImageReorderCallback(view);
        // Calls the callback in the order ItemTouchHelper does during a drag: onMove, then
        // onMoved, then clearView when the drop ends.
        drag.onMove(list, first, third);
        drag.onMoved(list, first, 0, third, 2, 0, 0);
        drag.clearView(list, first);
        assertEquals(Arrays.asList("/photos/b.jpg", "/photos/c.jpg", "/photos/a.jpg", "/photos/a.jpg"), paths(view.adapter.items));

        // One tap takes off one of the two copies of a.
        click(((StatusImageAdapter.ImageViewHolder) row(list, 2)).binding.cancelLl);
        List<String> order = Arrays.asList("/photos/b.jpg", "/photos/c.jpg", "/photos/a.jpg");
        assertEquals(order, paths(view.adapter.items));
        // The count for a falls from 2 to 1, so the album list keeps in step with the grid.
        assertEquals(1, view.albums.get(0).photos.get(0).selectedCount);

        // Next stores both the new order and the lowered count, which is what the editor loads.
        click(view.findViewById(R.id.view_select_next));
        assertEquals(EditVideoActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertEquals(order, saved());
        assertEquals(1, SavedItemStore.loadAlbumList("GalleryList", app).get(0).photos.get(0).selectedCount);
    }

    @Test
    public void fromHomeAtLeastFourAndNeverMoreThanEightEntries() throws Exception {
        TestMedia.installMediaStore();
        // One photo is enough because the same photo can be picked again, with each tap adding
        // another entry.
        addPhotos("Alpha", 1);
        MultiSelectImageActivity picker = openPicker("Home");
        openAlbum(picker, "Alpha");
        for (int i = 0; i < 3; i++) {
            pick(picker, 0);
        }
        // Three entries are below Home's minimum of four, so Next only shows a toast and starts
        // nothing.
        click(picker.binding.nextText);
        assertEquals("Please Select Minimum 4 Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Six more taps would make nine; the ninth is refused with a toast, leaving eight entries
        // and a count of 8.
        for (int i = 0; i < 6; i++) {
            pick(picker, 0);
        }
        assertEquals("You Can Only Select up to 8 Image", ShadowToast.getTextOfLatestToast());
        assertEquals(8, picker.selectedImages.size());
        assertEquals(8, picker.albums.get(0).photos.get(0).selectedCount);

        // Cancelling the first row of the selection strip removes one entry and lowers the photo's
        // count by one, to 7.
        click(((SelectImageAdapter.SelectViewHolder) row(picker.binding.selectList, 0)).binding.cancelLayout);
        assertEquals(7, picker.albums.get(0).photos.get(0).selectedCount);
        assertEquals("Next (7)", picker.binding.nextText.getText().toString());
    }

    @Test
    public void fromTheEditorThePickerGoesOnWithTheSelectionAndReturnsOkAfterTheEdit() throws Exception {
        // In "Edit" mode the picker starts from this saved selection, so Next already reads 1
        // before any tap.
        saveSelection(0);
        MultiSelectImageActivity picker = openPicker("Edit");
        assertEquals("Next (1)", picker.binding.nextText.getText().toString());
        openAlbum(picker, "Alpha");
        // The album here is the one saved by saveSelection, so position 2 is c and the selection
        // becomes a, c.
        pick(picker, 2);
        assertEquals("Next (2)", picker.binding.nextText.getText().toString());
        // No minimum applies here.
        click(picker.binding.nextText);
        // In Edit mode Next saves the selection and opens EditSelectedImageActivity for a result
        // with request code 1095, instead of opening the review screen.
        ShadowActivity.IntentForResult edit = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(EditSelectedImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1095, edit.requestCode);
        assertEquals(Arrays.asList("/photos/a.jpg", "/photos/c.jpg"), saved());

        // An OK result from the edit screen makes the picker finish with OK as well, passing the
        // result back to its caller.
        shadowOf(picker).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void editingTheSelectionSavesTheNewOrderOnDoneAndNothingOnCancel() {
        saveSelection(0, 1, 2);
        // The "EditTwo" call opens the editor on the saved selection a, b, c.
        Intent intent = new Intent(app, EditSelectedImageActivity.class).putExtra("CALL", "EditTwo");
        // Round 0 drags the first photo to last place and taps cancel; round 1 does the same on a
        // fresh screen and taps done.
        for (int done = 0; done < 2; done++) {
            EditSelectedImageActivity edit = Robolectric.buildActivity(EditSelectedImageActivity.class, intent).setup().get();
            RecyclerView list = edit.findViewById(R.id.edit_select_list);
            RecyclerView.ViewHolder first = row(list, 0);
            RecyclerView.ViewHolder last = row(list, 2);
            ReorderItemCallback drag = new ReorderItemCallback(edit);
            drag.onMove(list, first, last);
            drag.onMoved(list, first, 0, last, 2, 0, 0);
            click(edit.findViewById(done == 0 ? R.id.edit_select_cancel : R.id.edit_select_done));
            assertTrue(edit.isFinishing());
            assertEquals(done == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(edit).getResultCode());
        }
        // Only done saved: had cancel stored b, c, a, the second round would have started from it
        // and produced c, a, b.
        assertEquals(Arrays.asList("/photos/b.jpg", "/photos/c.jpg", "/photos/a.jpg"), saved());
    }
}
