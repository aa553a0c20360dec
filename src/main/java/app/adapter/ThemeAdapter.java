/*
 * Shows ThemeItem thumbnails and marks the selected one with a pressed border and a visible icon.
 * Holders are built by inflating video_list_layout and binding its views by hand, failing fast
 * with the name of the first missing view. Each bind attaches a ThemeClickListener for that
 * position. That listener updates the selection and calls notifyDataSetChanged, which sends
 * control back through onBindViewHolder to redraw the borders.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoListItemBinding;
import app.util.ScreenUtils;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.velnonex.kannadastatus.R;

import model.ThemeItem;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ThemeItem> items;
    /**
     * Time of the last accepted theme tap. ThemeClickListener reads and updates it for a debounce
     * shared by all rows.
     */
    public long lastClickTime = 0;
    public OnThemeSelectListener listener;

    public ThemeAdapter(Context context, ArrayList<ThemeItem> items, OnThemeSelectListener listener) {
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
        // Per-position view types keep each holder tied to a single position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

        Glide.with(context).load(items.get(position).image).into(viewHolder.binding.themeImage);

        // Both branches set the border and the icon, because a rebind after the selection moves
        // must clear the mark from the row that lost it.
        if (items.get(position).selected) {
            viewHolder.binding.borderView.setBackground(context.getResources().getDrawable(R.drawable.press_border));
            viewHolder.binding.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.borderView.setBackground(context.getResources().getDrawable(R.drawable.image_border));
            viewHolder.binding.selectedIcon.setVisibility(View.GONE);
        }

        viewHolder.binding.themeImage.setOnClickListener(new ThemeClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.video_list_layout, parent, false);

        // bind the layout by hand, reporting the first view that is missing
        int missingId = R.id.image_card_view;
        CardView imageCardView = (CardView) ViewBindings.findChildViewById(view, R.id.image_card_view);
        if (imageCardView != null) {
            missingId = R.id.main_display;
            RelativeLayout mainDisplay = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.main_display);
            if (mainDisplay != null) {
                missingId = R.id.select_image;
                ImageView selectImage = (ImageView) ViewBindings.findChildViewById(view, R.id.select_image);
                if (selectImage != null) {
                    missingId = R.id.theme_image;
                    ImageView themeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.theme_image);
                    if (themeImage != null) {
                        // The root is cast to RelativeLayout and passed twice, filling the
                        // binding's first and last constructor slots.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        VideoListItemBinding binding = new VideoListItemBinding(rootLayout, imageCardView, mainDisplay, selectImage, themeImage, rootLayout);
                        return new ThemeViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric ID into a
        // readable one for the exception.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public VideoListItemBinding binding;

        public ThemeViewHolder(VideoListItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            ScreenUtils.loadScreenSize(context);
            ScreenUtils.setViewSize(binding.containerLayout, 181, 181, false);
            ScreenUtils.setViewSize(binding.themeImage, 175, 175, false);
            ScreenUtils.setViewSize(binding.selectedIcon, 175, 175, false);

        }
    }

    /**
     * ThemeClickListener casts the listener to EditVideoActivity, so whatever is passed here must
     * be that activity, or a tap throws ClassCastException.
     */
    public interface OnThemeSelectListener {
    }

}
