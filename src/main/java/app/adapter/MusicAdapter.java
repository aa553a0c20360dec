/*
 * Lists audio items with a fixed music icon and the item's title, reusing the file row layout of
 * FileAdapter. Share, delete and row taps go through ActionClickListener codes 0, 1 and 2 to the
 * holder's handlers. Those handlers report "Share", "Delete" or "View", with the holder's current
 * adapter position, to a FileActionListener. Every holder shares the one lastClickTime on the
 * adapter, so an accepted tap anywhere blocks all other taps for one second.
 */
package app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GalleryAdapterLayoutBinding;
import app.model.AudioItem;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter {

    /**
     * elapsedRealtime in milliseconds of the last accepted tap across all rows.
     */
    public long lastClickTime = 0;

    public Context context;
    public ArrayList<AudioItem> items;
    public FileAdapter.FileActionListener listener;

    public MusicAdapter(Context context, ArrayList<AudioItem> items, FileAdapter.FileActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder mainHolder = (MusicViewHolder) holder;

        mainHolder.binding.logo.setScaleType(ImageView.ScaleType.CENTER);
        // Every row shows the same bundled icon; nothing is loaded from the audio item itself.
        Glide.with(context)
                .load(R.drawable.music_icon)
                .into(mainHolder.binding.logo);
        mainHolder.binding.name.setText(items.get(position).title);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryAdapterLayoutBinding binding = GalleryAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MusicViewHolder(binding);
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {

        public GalleryAdapterLayoutBinding binding;

        public MusicViewHolder(GalleryAdapterLayoutBinding binding) {
            super(binding.rootView);

            this.binding = binding;
            // These are the same figures as in FileAdapter, except that the preview box is 125 by
            // 125 instead of 175.
            ScreenUtils.setViewSize(binding.main, 989, 230, false);
            ScreenUtils.setViewSize(binding.videoLl, 125, 125, false);
            ScreenUtils.setViewSize(binding.detailsLl, 460, 230, false);
            ScreenUtils.setViewSize(binding.optionLl, 300, 230, false);

            ScreenUtils.setViewSize(binding.share, 100, 100, false);
            ScreenUtils.setViewSize(binding.delete, 100, 100, false);

            ScreenUtils.setMargins2(binding.videoLl, 27, 27, 27, 27);

            ScreenUtils.setMargins2(binding.share, 10, 10, 10, 10);
            ScreenUtils.setMargins2(binding.delete, 10, 10, 10, 10);

            // Listeners are attached once per holder, and the row they act on is resolved at tap
            // time through getAdapterPosition.
            binding.share.setOnClickListener(new ActionClickListener(this, 0));
            binding.delete.setOnClickListener(new ActionClickListener(this, 1));
            binding.main.setOnClickListener(new ActionClickListener(this, 2));

        }

        // Each action is ignored when it comes within a second of the previous one
        void onShareClick(View v)
        {
            // With the last accepted tap at 2000 ms, a tap at 2999 ms gives 999 and is dropped,
            // while one at 3000 ms passes.
            long now = SystemClock.elapsedRealtime();

            if (now - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime();
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // current position, and that value is passed on unchanged.
                listener.onItemAction("Share", getAdapterPosition());
            }
        }

        void onDeleteClick(View v)
        {
            long now = SystemClock.elapsedRealtime();

            if (now - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime();
                listener.onItemAction("Delete", getAdapterPosition());
            }
        }

        void onViewClick(View v)
        {
            long now = SystemClock.elapsedRealtime();

            if (now - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime();
                listener.onItemAction("View", getAdapterPosition());
            }
        }

    }

}
