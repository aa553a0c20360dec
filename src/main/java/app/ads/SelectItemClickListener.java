/*
 * Click handler shared by two adapters, with the adapter held as Object and type choosing how it
 * is cast. Types 0 and 1 make the tapped song the only selection in
 * SelectSongActivity.SongAdapter, clear the playing position and mark a song as selected; type 0
 * also applies a one-second debounce on the activity's lastClickTime. Any other type, always 2
 * from the FileAdapter constructor, is debounced on the adapter's own lastClickTime and reports a
 * "View" action for the position to adapter.listener.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import com.velnonex.kannadastatus.activity.SelectSongActivity;
import app.adapter.FileAdapter;

public final class SelectItemClickListener implements View.OnClickListener {
    /**
     * Cast back by type in onClick, so type must match the adapter class passed in or the cast
     * fails.
     */
    public final Object holder;
    public final int position;
    /**
     * Supplied by the caller for songs; fixed at 2 for files.
     */
    public final int type;

    // Constructor for SelectSongActivity.SongAdapter
    public SelectItemClickListener(SelectSongActivity.SongAdapter holder, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
    }

    // Constructor for FileAdapter
    public SelectItemClickListener(FileAdapter holder, int position) {
        // Any value other than 0 or 1 reaches the default branch, so 2 selects the file handling.
        this.type = 2;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SelectSongActivity.SongAdapter adapter = (SelectSongActivity.SongAdapter) holder;
                int pos = position;
                long currentTime = SystemClock.elapsedRealtime();

                SelectSongActivity activity = adapter.activity;
                // Example: 400 ms since the last accepted tap gives 400 < 1000, so the tap is
                // ignored.
                if (currentTime - activity.lastClickTime < 1000L) {
                    return;
                }

                adapter.activity.lastClickTime = SystemClock.elapsedRealtime();
                // Clearing before put keeps exactly one entry, making the selection single-choice.
                adapter.selectedItems.clear();
                adapter.selectedItems.put(pos, true);

                // Passes -1 to setPlayingPosition before the new item is selected.
                adapter.activity.setPlayingPosition(-1);
                adapter.selectPosition(pos);
                adapter.activity.songSelected = true;
                // Refreshes every row so the previously selected row loses its highlight.
                adapter.notifyDataSetChanged();
                return;
            }
            // Same selection steps as type 0 but without the debounce.
            case 1: {
                SelectSongActivity.SongAdapter adapter = (SelectSongActivity.SongAdapter) holder;
                int pos = position;

                adapter.selectedItems.clear();
                adapter.selectedItems.put(pos, true);

                adapter.activity.setPlayingPosition(-1);
                adapter.selectPosition(pos);
                adapter.activity.songSelected = true;
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                FileAdapter adapter = (FileAdapter) holder;
                int pos = position;

                long currentTime = SystemClock.elapsedRealtime();
                // The debounce uses the adapter's own timestamp, separate from the song
                // activity's.
                if (currentTime - adapter.lastClickTime < 1000L) {
                    return;
                }

                adapter.lastClickTime = SystemClock.elapsedRealtime();
                // The adapter does not act itself; its listener handles the "View" action for this
                // position.
                adapter.listener.onItemAction("View", pos);
            }
        }
    }
}
