/*
 * Lists files as rows, each with a preview that Glide loads from the file's absolute path, the
 * file name, and share and delete buttons. Taps on the share button, the delete button or the row
 * itself are reported to the FileActionListener as "Share", "Delete" or "View", together with the
 * row's position. All three buttons of every row share one lastClickTime, so any accepted tap
 * blocks every other tap in the list for one second.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GalleryAdapterLayoutBinding;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter {

    /**
     * elapsedRealtime of the last accepted tap, in milliseconds; it stays 0 until the first tap.
     */
    public long lastClickTime = 0;

    public Context context;
    public ArrayList<File> files;
    public FileActionListener listener;

    public FileAdapter(Context context, ArrayList<File> files, FileActionListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FileViewHolder mainHolder = (FileViewHolder) holder;
        // CENTER shows the loaded image at its own size in the middle of the view, without scaling
        // it.
        mainHolder.binding.logo.setScaleType(ImageView.ScaleType.CENTER);
        Glide.with(context).load(files.get(position).getAbsolutePath()).into(mainHolder.binding.logo);
        mainHolder.binding.name.setText(files.get(position).getName());

        mainHolder.binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();

                if (now - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // position is the value captured when this row was bound, not one looked up at tap
                // time.
                listener.onItemAction("Share", position);
            }
        });

        mainHolder.binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();

                // Because the stamp is shared, a delete tapped half a second after a share on
                // another row is ignored.
                if (now - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                listener.onItemAction("Delete", position);
            }
        });

        mainHolder.binding.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();

                if (now - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                listener.onItemAction("View", position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryAdapterLayoutBinding binding = GalleryAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder made for one position is never handed to
        // another.
        return position;
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        public GalleryAdapterLayoutBinding binding;

        /**
         * Passes fixed width, height and margin figures for each part of the row to ScreenUtils.
         */
        public FileViewHolder(GalleryAdapterLayoutBinding binding) {
            super(binding.rootView);

            this.binding = binding;
            ScreenUtils.setViewSize(binding.main, 989, 230, false);
            ScreenUtils.setViewSize(binding.videoLl, 175, 175, false);
            ScreenUtils.setViewSize(binding.detailsLl, 460, 230, false);
            ScreenUtils.setViewSize(binding.optionLl, 300, 230, false);

            ScreenUtils.setViewSize(binding.share, 100, 100, false);
            ScreenUtils.setViewSize(binding.delete, 100, 100, false);

            ScreenUtils.setMargins2(binding.videoLl, 27, 27, 27, 27);

            ScreenUtils.setMargins2(binding.share, 10, 10, 10, 10);
            ScreenUtils.setMargins2(binding.delete, 10, 10, 10, 10);


        }
    }

    public interface FileActionListener {

        /**
         * action is one of "Share", "Delete" or "View". position indexes the adapter's list, which
         * is files here and items in MusicAdapter.
         */
        void onItemAction(String action, int position);

    }

}
