/*
 * Hands the tapped song's path back to the activity that started MusicListActivity and then closes
 * it. Taps that come within a second of the last accepted one are dropped.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.MusicListActivity;

public class SongClickListener implements View.OnClickListener {
    public final int position;
    public final MusicListAdapter adapter;

    public SongClickListener(MusicListAdapter adapter, int position) {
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

        // Return the chosen song's path to the caller
        String path = adapter.songs.get(position).path;
        // The listener given to MusicListAdapter must be a MusicListActivity, or this cast throws.
        Activity activity = (MusicListActivity) adapter.listener;
        Intent intent = new Intent();
        // The caller reads the path from the "SongPath" extra of the RESULT_OK result.
        intent.putExtra("SongPath", path);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
