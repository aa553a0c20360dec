/*
 * Shows a list of CategoryItem folders: each row has the folder name, a video count and a
 * thumbnail loaded by Glide. Holders are sized once through ScreenUtils when they are created.
 * Each bind attaches a new PositionClickListener that carries that row's position. That listener
 * reads and writes the adapter's lastClickTime and reports accepted taps to the
 * OnCategoryClickListener given to the constructor.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoFolderListLayoutBinding;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import model.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CategoryItem> items;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds. Every row's
     * PositionClickListener shares it, so one debounce window covers the whole list.
     */
    public long lastClickTime = 0;
    public OnCategoryClickListener listener;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items, OnCategoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only hands a holder back to the
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        viewHolder.binding.folderName.setText(items.get(position).folderName);
        // The count is the size of the folder's video list followed by a fixed singular word, so a
        // folder of 3 shows "3 Video".
        viewHolder.binding.folderSize.setText(items.get(position).videos.size() + " Video");
        Glide.with(context).load(items.get(position).thumbnail).into(viewHolder.binding.themeImage);

        viewHolder.binding.transparentView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        VideoFolderListLayoutBinding binding = VideoFolderListLayoutBinding.inflate(inflater, parent, false);
        return new CategoryViewHolder(binding);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public VideoFolderListLayoutBinding binding;

        public CategoryViewHolder(VideoFolderListLayoutBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            // Sizing runs here once per holder, not on each bind, so every row drawn into this
            // holder keeps the same dimensions.
            ScreenUtils.loadScreenSize(context);
            ScreenUtils.setViewSize(binding.transparentView, 450, 501, false);
            ScreenUtils.setViewSize(binding.themeImage, 430, 362, false);
            ScreenUtils.setMargins2(binding.themeImage, 10, 10, 10, 10);
            ScreenUtils.setMargins2(binding.detailsLl, 10, 0, 10, 0);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }
}
