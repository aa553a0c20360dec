/*
 * Removes one picked image from the selection when its cancel button is tapped. It lowers that
 * photo's selected count and refreshes the open grid, the Next label and the strip.
 */
package app.adapter;

import android.view.View;

import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

public class SelectRemoveListener implements View.OnClickListener {
    public final int position;
    public final SelectImageAdapter adapter;

    public SelectRemoveListener(SelectImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The indexes are read before the entry is removed, because removal shifts every entry
        // after it.
        int albumIndex = adapter.selected.get(position).albumIndex;
        int photoIndex = adapter.selected.get(position).photoIndex;
        MultiSelectImageActivity activity = (MultiSelectImageActivity) adapter.listener;
        activity.albums.get(albumIndex).photos.get(photoIndex).selectedCount--;
        int albumPosition = activity.albumPosition;
        // An albumPosition of -1 skips the grid refresh; otherwise the grid is pointed at the
        // current album's photos and rebound.
        if (albumPosition != -1) {
            activity.photoAdapter.photos = activity.albums.get(albumPosition).photos;
            activity.photoAdapter.notifyDataSetChanged();
        }
        activity.selectedImages.remove(position);
        activity.binding.nextText.setText("Next (" + activity.selectedImages.size() + ")");
        activity.selectImageAdapter.selected = activity.selectedImages;
        activity.selectImageAdapter.notifyDataSetChanged();
    }
}
