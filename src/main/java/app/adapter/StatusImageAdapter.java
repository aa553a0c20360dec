/*
 * Shows StatusItem images in a list, each loaded by Glide from the item's path, with a cancel
 * control on every row. Holders are sized once through ScreenUtils when they are created. Each
 * bind attaches a new ViewSelectClickListener that holds the adapter and the bound position, so
 * click handling lives in that listener rather than here.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.SelectImageListLayoutTwoBinding;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import app.model.StatusItem;

import java.util.ArrayList;

public class StatusImageAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public Context context;
    public ArrayList<StatusItem> items;
    public long lastClickTime = 0;
    public OnItemClickListener listener;

    public StatusImageAdapter(Context context, ArrayList<StatusItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only ever returns an ImageViewHolder.
        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        Glide.with(context).load(items.get(position).path).into(viewHolder.binding.themeImage);

        // A new listener is made on each bind so that it carries the current position; it replaces
        // the one left from the holder's previous row.
        viewHolder.binding.cancelLl.setOnClickListener(new ViewSelectClickListener(this, position));
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SelectImageListLayoutTwoBinding binding = SelectImageListLayoutTwoBinding.inflate(inflater, parent, false);
        return new ImageViewHolder(binding);
    }

    public class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public SelectImageListLayoutTwoBinding binding;

        public ImageViewHolder(SelectImageListLayoutTwoBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            ScreenUtils.loadScreenSize(context);
            ScreenUtils.setViewSize(binding.transparentView, 460, 460, false);
            ScreenUtils.setViewSize(binding.themeImage, 456, 456, false);
            ScreenUtils.setViewSize(binding.cancelLl, 100, 100, false);
            ScreenUtils.setViewSize(binding.close, 70, 70, false);
        }
    }

    /**
     * Declares no methods; it only gives a type to the listener handed to the constructor.
     */
    public interface OnItemClickListener {
    }

}
