/*
 * Opens the photo grid of the tapped album inside MultiSelectImageActivity. Taps that come within
 * a second of the previous accepted tap on any album card are ignored.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;

public class AlbumClickListener implements View.OnClickListener {
    public final int position;
    public final AlbumAdapter adapter;

    public AlbumClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();

        // With the last accepted tap at 5000 ms, a tap at 5600 ms gives 600 and is dropped, while
        // one at 6100 ms goes through.
        if (now - adapter.lastClickTime < 1000) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();

        // Switch from the album list to the photos of the chosen album
        MultiSelectImageActivity activity = (MultiSelectImageActivity) adapter.listener;
        // Set before the grid is built because PhotoSelectListener reads albumPosition to record
        // which album a picked photo came from.
        activity.albumPosition = position;
        activity.binding.albumList.setVisibility(View.GONE);
        activity.binding.photoList.setVisibility(View.VISIBLE);
        activity.photoAdapter = new PhotoAdapter(activity, activity.albums.get(position).photos, activity);
        activity.binding.photoList.setHasFixedSize(true);
        activity.binding.photoList.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.binding.photoList.setAdapter(activity.photoAdapter);
    }
}
