/*
 * Handles the confirm tap on the multi-image picker. A one-second debounce on
 * activity.lastClickTime drops repeated taps. Both routes save the selection and albums through
 * SavedItemStore under "SelectArrayList" and "GalleryList" before leaving. When opened from "Home"
 * it requires at least four images, then opens ViewSelectImageActivity and finishes the picker.
 * Otherwise it opens EditSelectedImageActivity for a result and leaves the picker running to
 * receive it.
 */
package app.ads;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.velnonex.kannadastatus.activity.EditSelectedImageActivity;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;
import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;
import app.util.SavedItemStore;

public class MultiSelectClickListener implements View.OnClickListener {

    public final MultiSelectImageActivity activity;

    public MultiSelectClickListener(MultiSelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reset happens before the debounce check, so even ignored taps clear the counter.
        HomeActivity.clickCount = 0;
        long now = SystemClock.elapsedRealtime();
        // Example: last accepted tap at 4800 ms and this one at 5400 ms gives 600 < 1000, so it is
        // dropped.
        if (now - activity.lastClickTime < 1000) {
            return;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        if ("Home".equals(activity.callFrom)) {
            // Three or fewer is rejected, so four images is the minimum.
            if (activity.selectedImages.size() <= 3) {
                Toast.makeText(activity, "Please Select Minimum 4 Image", Toast.LENGTH_SHORT).show();
            } else {
                // Saved before starting the next screen, which presumably reads them back from the
                // same keys.
                SavedItemStore.saveSelectionList(activity.selectedImages, "SelectArrayList", activity.getApplicationContext());
                SavedItemStore.saveAlbumList(activity.albums, "GalleryList", activity.getApplicationContext());
                Intent i = new Intent(activity, ViewSelectImageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(i);
                activity.finish();
            }
        } else {
            // No minimum on this route; any selection size, including empty, is saved.
            SavedItemStore.saveSelectionList(activity.selectedImages, "SelectArrayList", activity.getApplicationContext());
            SavedItemStore.saveAlbumList(activity.albums, "GalleryList", activity.getApplicationContext());
            Intent i = new Intent(activity, EditSelectedImageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("CALL", "Edit");
            // The picker is not finished here because the result for request code 1095 returns to
            // it.
            activity.startActivityForResult(i, 1095);
        }
    }
}
