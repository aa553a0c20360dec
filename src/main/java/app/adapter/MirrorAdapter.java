/*
 * Displays a list of drawable images, one per row, from an array of resource IDs. Each image view
 * gets an ActivityClickListener built from its holder when the holder is created, so click
 * handling is attached once per holder rather than on each bind.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityClickListener;
import app.util.ScreenUtils;

import com.velnonex.kannadastatus.R;

public class MirrorAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Drawable resource IDs; the array's length is the item count.
     */
    public final Integer[] images;
    public MirrorListener listener;

    public MirrorAdapter(Activity activity, Integer[] images, MirrorListener listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mirror_item, parent, false);
        return new MirrorAdapter.MirrorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MirrorAdapter.MirrorViewHolder viewHolder = (MirrorAdapter.MirrorViewHolder) holder;
        // Only the image changes on bind; the click listener was set in the holder constructor and
        // is given the holder, not a position.
        viewHolder.imageView.setImageResource(images[position]);

    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public class MirrorViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MirrorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.mirror_ItemImg);
            imageView.setOnClickListener(new ActivityClickListener(this));

            // Loads the screen size for the activity before sizing the image to 151 by 151, with
            // true as the last argument where the other adapters here pass false.
            ScreenUtils.loadScreenSize(activity);
            ScreenUtils.setViewSize(imageView, 151, 151, true);

        }
    }

    public interface MirrorListener {

    }

}
