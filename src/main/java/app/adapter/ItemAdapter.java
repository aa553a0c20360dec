/*
 * Fills a list of VideoItem rows. Each bind loads the item's path through Glide into a centred
 * logo and writes its name. Views are sized and given their click listeners once, in the holder
 * constructor, so binding only touches the image and the text. The three tappable areas each get
 * an ItemActionClickListener built from the holder and a distinct code.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GalleryAdapterLayoutBinding;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import app.model.VideoItem;

import java.util.ArrayList;

/**
 * Rows of VideoItem with a thumbnail, a name, and share and delete controls. Actions go through a
 * FileAdapter.FileActionListener.
 */
public class ItemAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public Context context;
    public ArrayList<VideoItem> items;
    public FileAdapter.FileActionListener listener;

    public ItemAdapter(Context context, ArrayList<VideoItem> items, FileAdapter.FileActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // Set before the load so each bind starts the logo from the same scale type, whatever a
        // previous row left there.
        itemViewHolder.binding.logo.setScaleType(ImageView.ScaleType.CENTER);
        Glide.with(this.context).load(this.items.get(position).path).into(itemViewHolder.binding.logo);
        itemViewHolder.binding.name.setText(this.items.get(position).name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no viewType branching: every row uses the same GalleryAdapterLayoutBinding, so
        // holders are recycled freely across positions, unlike in CategoryAdapter.
        return new ItemViewHolder(GalleryAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public GalleryAdapterLayoutBinding binding;
        // enclosing adapter, reached from the click listeners
        public final ItemAdapter adapter = ItemAdapter.this;

        public ItemViewHolder(GalleryAdapterLayoutBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            ScreenUtils.setViewSize(binding.main, 989, 230, false);
            ScreenUtils.setViewSize(binding.videoLl, 175, 175, false);
            ScreenUtils.setViewSize(binding.detailsLl, 460, 230, false);
            ScreenUtils.setViewSize(binding.optionLl, 300, 230, false);
            // Share and delete are 100 by 100 with a margin of 10 on each side, so each takes 120
            // across, 240 of the option area's 300 together.
            ScreenUtils.setViewSize(binding.share, 100, 100, false);
            ScreenUtils.setViewSize(binding.delete, 100, 100, false);
            ScreenUtils.setMargins2(binding.videoLl, 27, 27, 27, 27);
            ScreenUtils.setMargins2(binding.share, 10, 10, 10, 10);
            ScreenUtils.setMargins2(binding.delete, 10, 10, 10, 10);

            // Set once per holder, not per bind. ItemActionClickListener reads the position at click
            // time, so nothing needs to be rebound.
            binding.share.setOnClickListener(new ItemActionClickListener(this, 0));
            // The code tells the listener which view was tapped: share passes 0, delete 1 and the
            // whole row body 2.
            binding.delete.setOnClickListener(new ItemActionClickListener(this, 1));
            binding.main.setOnClickListener(new ItemActionClickListener(this, 2));

        }

    }

}
