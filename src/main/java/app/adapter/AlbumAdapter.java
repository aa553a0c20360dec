/*
 * Shows each album as a card with its name, its photo count and its first photo as a cover, and
 * hands card taps to AlbumClickListener, which opens the album's photo grid. That click listener
 * casts the listener passed in here to MultiSelectImageActivity, so that activity must be what is
 * passed. lastClickTime is shared with AlbumClickListener so that repeated taps are dropped.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoFolderListLayoutBinding;
import app.model.AlbumItem;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Time of the last accepted card tap in elapsedRealtime milliseconds; AlbumClickListener reads
     * and writes it, and every card shares it.
     */
    public long lastClickTime = 0;

    public Context context;
    public ArrayList<AlbumItem> albums;
    public AlbumListener listener;

    public AlbumAdapter(Context context, ArrayList<AlbumItem> albums, AlbumListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AlbumViewHolder mainHolder = (AlbumViewHolder) holder;
        mainHolder.binding.folderName.setText(albums.get(position).folderName);
        // For an album of 3 photos this reads "3 Photo".
        mainHolder.binding.folderSize.setText(albums.get(position).photos.size() + " Photo");

        // The first photo is the cover, so every album must hold at least one photo or get(0)
        // throws.
        Glide.with(context).load(albums.get(position).photos.get(0).path).into(mainHolder.binding.themeImage);

        mainHolder.binding.transparentView.setOnClickListener(new AlbumClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoFolderListLayoutBinding binding = VideoFolderListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AlbumViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder made for one position is never handed to a
     * different one.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public VideoFolderListLayoutBinding binding;

        public AlbumViewHolder(VideoFolderListLayoutBinding binding) {
            super(binding.rootView);

            this.binding = binding;
            ScreenUtils.loadScreenSize(context);
            ScreenUtils.setViewSize(binding.transparentView, 450, 501, false);
            ScreenUtils.setViewSize(binding.themeImage, 430, 362, false);

            ScreenUtils.setMargins2(binding.themeImage, 10, 10, 10, 10);
            ScreenUtils.setMargins2(binding.detailsLl, 10, 0, 10, 0);

        }
    }

    public interface AlbumListener {

    }

}
