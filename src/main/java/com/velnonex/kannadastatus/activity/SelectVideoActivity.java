/*
 * A background thread queries each video's path and folder name, newest first, and groups them
 * into CategoryItems in a LinkedHashMap. Insertion order keeps folders ordered by their newest
 * video, and each folder's thumbnail is that newest video. On the UI thread the folders list, the
 * empty message, the CategoryAdapter and the dialog dismissal follow. A folder tap swaps in a
 * VideoAdapter for that folder, a video tap returns the path and finishes, and Back reverses the
 * swap.
 */
package com.velnonex.kannadastatus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.ads.SelectVideoBackClickListener;
import app.ads.SelectVideoKeyListener;
import app.databinding.ActivityVideoFolderBinding;

import com.bumptech.glide.Glide;
import com.velnonex.kannadastatus.R;

import model.CategoryItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The video picker: the device's videos by folder, then a folder's videos; the chosen one is
 * returned to the caller under the "VideoPath" extra.
 */
public class SelectVideoActivity extends AppCompatActivity implements CategoryAdapter.OnCategoryClickListener {
    public long lastClickTime = 0;
    public ActivityVideoFolderBinding binding;
    public ProgressDialog progressDialog;
    public final ArrayList<CategoryItem> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.folderListRv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.videoListRv.setLayoutManager(new GridLayoutManager(this, 3));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Back cannot dismiss the dialog. Key presses go to SelectVideoKeyListener instead.
        progressDialog.setCancelable(false);
        // Listeners are attached before show(), so the dialog already has its key listener when it
        // appears.
        setListeners();
        progressDialog.show();
        new Thread(this::loadFolders).start();
    }

    protected void setListeners() {
        binding.backLl.setOnClickListener(new SelectVideoBackClickListener(this));
        progressDialog.setOnKeyListener(new SelectVideoKeyListener(this));
    }

    /** Groups the media store's videos by folder, newest first, then shows the folders. */
    private void loadFolders() {
        LinkedHashMap<String, CategoryItem> byFolder = new LinkedHashMap<>();
        // try-with-resources closes the cursor on every exit. A null cursor is allowed and is
        // simply not closed.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Entries are keyed by display name, so two folders with the same name merge into
                // one entry.
                CategoryItem item = byFolder.get(cursor.getString(1));
                if (item == null) {
                    item = new CategoryItem();
                    item.folderName = cursor.getString(1);
                    item.videos = new ArrayList<>();
                    // Because of the DESC order, the first row seen for a folder is its newest
                    // video.
                    item.thumbnail = cursor.getString(0);
                    byFolder.put(item.folderName, item);
                }
                item.videos.add(cursor.getString(0));
            }
        }
        // folders and the adapters are touched only on the UI thread.
        runOnUiThread(() -> {
            folders.addAll(byFolder.values());
            // The message shows only when no video was found at all.
            binding.msg.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
            binding.folderListRv.setAdapter(new CategoryAdapter(this, folders, this));
            progressDialog.dismiss();
        });
    }

    @Override
    public void onCategoryClick(int position) {
        // A new adapter is built on each tap over the folder's own list, which is passed by
        // reference, not copied.
        binding.videoListRv.setAdapter(new VideoAdapter(folders.get(position).videos));
        binding.folderListRv.setVisibility(View.GONE);
        binding.videoListRv.setVisibility(View.VISIBLE);
    }

    /** Back from a folder's videos returns to the folders; from the folders it leaves. */
    @Override
    public void onBackPressed() {
        if (binding.videoListRv.getVisibility() == View.VISIBLE) {
            binding.videoListRv.setVisibility(View.GONE);
            binding.folderListRv.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /** A folder's videos as thumbnails on video_list_layout; a tap returns the video. */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<String> videos;

        public VideoAdapter(ArrayList<String> videos) {
            this.videos = videos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = videos.get(position);
            // Glide loads a preview frame of the video at path into the row's image.
            Glide.with(SelectVideoActivity.this).load(path).into((ImageView) holder.itemView.findViewById(R.id.theme_image));
            holder.itemView.setOnClickListener(v -> {
                // The caller reads the path from the result Intent under "VideoPath". Finishing
                // right after hands control back to it.
                setResult(RESULT_OK, new Intent().putExtra("VideoPath", path));
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
