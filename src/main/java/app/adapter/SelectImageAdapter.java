/*
 * Shows the picked images as a strip of thumbnails, each with a cancel button that removes it
 * through SelectRemoveListener. Holders are bound by hand: onCreateViewHolder inflates the layout,
 * looks up each required child in turn and throws if one is missing. The listener is later cast to
 * MultiSelectImageActivity, whose selectedImages list is assigned to selected before every
 * refresh.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.databinding.SelectImageLayoutBinding;
import app.model.StatusItem;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

public class SelectImageAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Each entry carries the image path plus the album and photo indexes it was picked from.
     */
    public ArrayList<StatusItem> selected;
    public SelectImageListener listener;

    public SelectImageAdapter(Context context, ArrayList<StatusItem> selected, SelectImageListener listener) {
        this.context = context;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_image_list_layout, parent, false);
        // missingId is advanced before each lookup, so the exception names the first absent child.
        // With cancel_ll present but close_image missing, the message names close_image.
        int missingId = R.id.cancel_ll;
        LinearLayout cancelLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cancel_ll);
        if (cancelLayout != null) {
            missingId = R.id.close_image;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.close_image);
            if (closeImage != null) {
                missingId = R.id.theme_image;
                ImageView themeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.theme_image);
                if (themeImage != null) {
                    // The inflated root is the RelativeLayout and fills both the root slot and the
                    // rootLayout slot of the binding.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    SelectImageLayoutBinding binding = new SelectImageLayoutBinding(rootLayout, cancelLayout, closeImage, themeImage, rootLayout);
                    return new SelectViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectViewHolder mainHolder = (SelectViewHolder) holder;
        Glide.with(context).load(selected.get(position).path).into(mainHolder.binding.themeImage);
        // The position bound here is the one the cancel tap removes, so the list has to be rebound
        // after each removal; SelectRemoveListener does that with notifyDataSetChanged.
        mainHolder.binding.cancelLayout.setOnClickListener(new SelectRemoveListener(this, position));
    }

    @Override
    public int getItemCount() {
        return selected.size();
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        public SelectImageLayoutBinding binding;

        public SelectViewHolder(SelectImageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Every holder loads the screen size before passing its fixed sizes to ScreenUtils.
            ScreenUtils.loadScreenSize(context);
            ScreenUtils.setViewSize(binding.rootLayout, 201, 201, false);
            ScreenUtils.setViewSize(binding.themeImage, 195, 195, false);
            ScreenUtils.setViewSize(binding.cancelLayout, 60, 60, false);
            ScreenUtils.setViewSize(binding.closeImage, 40, 40, false);
        }
    }

    public interface SelectImageListener {

    }

}
