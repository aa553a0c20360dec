/*
 * Shows an album's photos in a grid, each with a badge giving how many times it is currently
 * selected. Taps go to PhotoSelectListener, which adds the photo to the selection, raises its
 * selectedCount and rebinds this adapter so the badge updates. That listener casts the listener
 * passed here to MultiSelectImageActivity, so that activity must be passed.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageListLayoutBinding;
import app.model.PhotoItem;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * PhotoSelectListener and SelectRemoveListener replace this with the current album's list
     * before they call notifyDataSetChanged.
     */
    public ArrayList<PhotoItem> photos;

    public Context context;
    public PhotoListener listener;

    public PhotoAdapter(Context context, ArrayList<PhotoItem> photos, PhotoListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PhotoViewHolder mainHolder = (PhotoViewHolder) holder;

        Glide.with(context).load(photos.get(position).path).into(mainHolder.binding.themeImage);
        // The number is joined to a String because TextView.setText(int) would treat it as a
        // string resource ID.
        mainHolder.binding.count.setText("" + photos.get(position).selectedCount);


        // A count of 0 hides the badge. A photo picked twice shows 2, since the same photo can be
        // added more than once.
        if (photos.get(position).selectedCount == 0) {
            mainHolder.binding.countLl.setVisibility(View.GONE);
        } else {
            mainHolder.binding.countLl.setVisibility(View.VISIBLE);
        }

        mainHolder.binding.themeImage.setOnClickListener(new PhotoSelectListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageListLayoutBinding binding = ImageListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PhotoViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps holders from being reused across positions.
        return position;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageListLayoutBinding binding;

        public PhotoViewHolder(ImageListLayoutBinding binding) {
            super(binding.rootView);

            this.binding = binding;
            ScreenUtils.loadScreenSize(context);
            ScreenUtils.setViewSize(binding.transparentView, 345, 344, false);

        }
    }

    public interface PhotoListener {

    }

}
