/*
 * Next-button handler for the multi-select screen. After a one-second debounce it saves the chosen
 * images and the album list to SavedItemStore. From Home it requires at least four images, then
 * opens the preview screen and finishes. From any other caller it opens the selected-image editor
 * for a result.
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

public class MultiSelectNextClickListener implements View.OnClickListener {
    public final MultiSelectImageActivity activity;

    public MultiSelectNextClickListener(MultiSelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reset before the debounce check, so ignored taps also clear it.
        HomeActivity.clickCount = 0;

        long elapsedRealtime = SystemClock.elapsedRealtime();
        MultiSelectImageActivity current = this.activity;
        // Ignore clicks within one second of the previous one
        if (elapsedRealtime - current.lastClickTime < (long) 1000) return;

        this.activity.lastClickTime = SystemClock.elapsedRealtime();

        // Only a callFrom of exactly "Home" takes this branch; any other value, including null,
        // goes to the edit branch.
        if ("Home".equals(this.activity.callFrom)) {
            // Three or fewer selections are refused with a toast; for example, 3 images keeps the
            // user here and 4 continues.
            if (this.activity.selectedImages.size() <= 3) {
                Toast.makeText(this.activity, "Please Select Minimum 4 Image", Toast.LENGTH_SHORT).show();

            } else {
                this.activity.selectedImages.size();
                int x = MultiSelectImageActivity.selectMode;

                // Both lists are stored under the fixed keys SelectArrayList and GalleryList, so
                // any reader must use the same keys.
                SavedItemStore.saveSelectionList(
                        this.activity.selectedImages,
                        "SelectArrayList",
                        this.activity.getApplicationContext()
                );
                SavedItemStore.saveAlbumList(
                        this.activity.albums,
                        "GalleryList",
                        this.activity.getApplicationContext()
                );

                Intent intent = new Intent(this.activity, ViewSelectImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                this.activity.startActivity(intent);
                // Only the Home flow finishes the selector; the edit flow keeps it open to receive
                // the result.
                this.activity.finish();
            }

        } else {
            this.activity.selectedImages.size();
            int x = MultiSelectImageActivity.selectMode;

            SavedItemStore.saveSelectionList(
                    this.activity.selectedImages,
                    "SelectArrayList",
                    this.activity.getApplicationContext()
            );
            SavedItemStore.saveAlbumList(
                    this.activity.albums,
                    "GalleryList",
                    this.activity.getApplicationContext()
            );

            Intent intent = new Intent(this.activity, EditSelectedImageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CALL", "Edit");

            // Request code 1095 identifies this return when the result comes back to the
            // still-open selector.
            this.activity.startActivityForResult(intent, 1095);
        }
    }
}
