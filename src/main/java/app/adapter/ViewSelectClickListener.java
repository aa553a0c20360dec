/*
 * Removes a tapped image from ViewSelectImageActivity's selection by matching its path, and lowers
 * that photo's selected count. It applies the same one-second tap filter as the other listeners.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;

public class ViewSelectClickListener implements View.OnClickListener {
    public final int position;
    public final StatusImageAdapter adapter;

    public ViewSelectClickListener(StatusImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();

        if (now - adapter.lastClickTime < 1000) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();

        String path = adapter.items.get(position).path;
        ViewSelectImageActivity activity = (ViewSelectImageActivity) adapter.listener;
        // Only the first entry with a matching path is removed, so if a photo was picked twice, a
        // second tap removes the other entry. If nothing matches, nothing changes.
        for (int i = 0; i < activity.selectedImages.size(); i++) {
            if (path.equals(activity.selectedImages.get(i).path)) {
                activity.albums.get(activity.selectedImages.get(i).albumIndex).photos.get(activity.selectedImages.get(i).photoIndex).selectedCount--;
                activity.selectedImages.remove(i);
                activity.adapter.items = activity.selectedImages;
                activity.adapter.notifyDataSetChanged();
                // The break is needed because the list has just shrunk, and going on would skip
                // the entry that moved into index i.
                break;
            }
        }
    }
}
