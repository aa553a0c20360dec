/*
 * Lists songs by title and returns the tapped song to the caller through SongClickListener.
 * Holders are bound by hand: onCreateViewHolder inflates the row layout, looks up each required
 * child and builds a MusicListLayoutBinding from them, failing at once if one is absent.
 * SongClickListener reads and writes lastClickTime to drop taps that come within a second of the
 * last accepted one.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.databinding.MusicListLayoutBinding;
import app.model.SongItem;
import app.util.ScreenUtils;

import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter {

    public long lastClickTime = 0;

    public ArrayList<SongItem> songs;
    public SongListener listener;

    public MusicListAdapter(Context context, ArrayList<SongItem> songs, SongListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_layout, parent, false);
        // missingId always names the child currently being looked up, so the exception reports the
        // first one that is absent. For example, if image is found but main_two is not, the
        // message names main_two.
        int missingId = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            // The inflated root is the row's LinearLayout and is passed twice, once as the binding
            // root and once as rootLayout, which is the view that takes the click.
            LinearLayout rootLayout = (LinearLayout) view;
            missingId = R.id.main_two;
            LinearLayout mainTwo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.main_two);
            if (mainTwo != null) {
                missingId = R.id.text1;
                TextView text1 = (TextView) ViewBindings.findChildViewById(view, R.id.text1);
                if (text1 != null) {
                    MusicListLayoutBinding binding = new MusicListLayoutBinding(rootLayout, image, rootLayout, mainTwo, text1);
                    return new SongViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Reached only when a required child is missing; the message carries the child's full
        // resource name.
        throw new NullPointerException(message);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SongViewHolder mainHolder = (SongViewHolder) holder;
        mainHolder.binding.text1.setText(songs.get(position).title);
        // The listener keeps the position bound here.
        mainHolder.binding.rootLayout.setOnClickListener(new SongClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Has no methods. SongClickListener casts the listener to MusicListActivity, so that activity
     * is what must be passed.
     */
    public interface SongListener {

    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        public MusicListLayoutBinding binding;
        public SongViewHolder(MusicListLayoutBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            ScreenUtils.loadScreenSize(itemView.getContext());
            ScreenUtils.setViewSize(binding.rootLayout, 1080, 190, false);
            ScreenUtils.setViewSize(binding.mainTwo, 1080, 180, false);
            ScreenUtils.setViewSize(binding.image, 140, 140, false);

            ScreenUtils.setMargins2(binding.image, 20,20,20,20);
        }
    }
}
