/*
 * Adds a tapped grid photo to the activity's selection, keeping at most 8, and then refreshes the
 * selection strip, the Next label and the photo grid's count badges.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.StatusItem;

import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

public class PhotoSelectListener implements View.OnClickListener {
    public final int position;
    public final PhotoAdapter adapter;

    public PhotoSelectListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String path = adapter.photos.get(position).path;
        MultiSelectImageActivity activity = (MultiSelectImageActivity) adapter.listener;
        // The check is for exactly 8, so the ninth tap shows the message and nothing is added.
        if (activity.selectedImages.size() == 8) {
            Toast.makeText(activity, "You Can Only Select up to 8 Image", Toast.LENGTH_SHORT).show();
        } else {
            // Stores the album and photo indexes so that SelectRemoveListener can later find this
            // photo and lower its count.
            activity.selectedImages.add(new StatusItem(path, activity.albumPosition, position));
            // With 3 picks the label reads "Next (3)".
            activity.binding.nextText.setText("Next (" + activity.selectedImages.size() + ")");
            activity.selectImageAdapter.selected = activity.selectedImages;
            activity.selectImageAdapter.notifyDataSetChanged();
            activity.albums.get(activity.albumPosition).photos.get(position).selectedCount++;
            activity.photoAdapter.photos = activity.albums.get(activity.albumPosition).photos;
            activity.photoAdapter.notifyDataSetChanged();
        }
    }
}
