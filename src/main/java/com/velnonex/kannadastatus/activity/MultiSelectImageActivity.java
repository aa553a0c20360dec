/*
 * Shows a progress dialog, loads album data on a background thread, then fills the album grid and
 * the horizontal strip of picked photos on the UI thread. selectedImages and albums are handed to
 * their adapters by reference, so they must be changed in place and followed by a notify call,
 * never replaced. The listener classes and adapter callbacks all receive this activity and work on
 * its public fields. albumPosition together with the visibility of photoList records which level
 * is showing, and Back steps from photos to albums before it leaves.
 */
package com.velnonex.kannadastatus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.databinding.ActivityMultiSelectImageBinding;

import java.util.ArrayList;

import app.adapter.AlbumAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.SelectImageAdapter;
import app.ads.DialogKeyListener;
import app.ads.MultiSelectBackClickListener;
import app.ads.MultiSelectClickListener;
import app.ads.MultiSelectNextClickListener;
import app.databinding.ProgressDialogBinding;
import app.model.AlbumItem;
import app.model.PhotoItem;
import app.model.StatusItem;
import app.util.SavedItemStore;
import model.ImageData;

/**
 * Photo picker: the albums of the gallery index, the chosen album's photos, the strip of picked
 * photos. From Home (CALL "Home") it starts empty; from the editor it goes on with the saved
 * selection and album list, and returns RESULT_OK once EditSelectedImageActivity (1095) does.
 */
public class MultiSelectImageActivity extends AppCompatActivity implements AlbumAdapter.AlbumListener,
        PhotoAdapter.PhotoListener, SelectImageAdapter.SelectImageListener {
    public static int selectMode;

    public long lastClickTime = 0;
    public String callFrom;
    /**
     * SelectImageAdapter holds this same list instance, so adding to it and notifying is what
     * updates the strip.
     */
    public ArrayList<StatusItem> selectedImages = new ArrayList<>();
    /**
     * Filled once after loading. AlbumAdapter is given this same list.
     */
    public ArrayList<AlbumItem> albums = new ArrayList<>();
    /** -1 while the album list (no photo grid) is shown. */
    public int albumPosition = -1;
    public ActivityMultiSelectImageBinding binding;
    public PhotoAdapter photoAdapter;
    public SelectImageAdapter selectImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultiSelectImageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        callFrom = getIntent().getStringExtra("CALL");
        binding.backButton.setOnClickListener(new MultiSelectBackClickListener(this));
        binding.doneButton.setOnClickListener(new MultiSelectClickListener(this));
        binding.nextText.setOnClickListener(new MultiSelectNextClickListener(this));
        // Built before the loading thread starts, so the UI-thread callback can notify it when a
        // saved selection arrives.
        selectImageAdapter = new SelectImageAdapter(this, selectedImages, this);
        binding.selectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.selectList.setAdapter(selectImageAdapter);

        Dialog dialog = new Dialog(this);
        dialog.setContentView(ProgressDialogBinding.inflate(getLayoutInflater()).rootView);
        // Key presses while the loading dialog is up go to DialogKeyListener with this activity.
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.show();
        // The worker only reads data and builds new lists. albums and selectedImages are changed
        // only inside runOnUiThread, never from this thread.
        new Thread(() -> {
            // Only the exact value "Home" does a fresh scan. Any other callFrom, including null
            // when the "CALL" extra is missing, loads the saved "GalleryList" instead.
            ArrayList<AlbumItem> loaded = "Home".equals(callFrom) ? loadAlbums() : SavedItemStore.loadAlbumList("GalleryList", this);
            // null means there is nothing to restore. In the Home case the strip and the Next
            // label stay untouched.
            ArrayList<StatusItem> saved = "Home".equals(callFrom) ? null : SavedItemStore.loadSelectionList("SelectArrayList", this);
            runOnUiThread(() -> {
                albums.addAll(loaded);
                if (saved != null) {
                    selectedImages.addAll(saved);
                    // The label shows the restored count: three saved photos give "Next (3)".
                    binding.nextText.setText("Next (" + selectedImages.size() + ")");
                    selectImageAdapter.notifyDataSetChanged();
                }
                // The album grid gets its layout and adapter only after the data is in, so it is
                // never shown half filled.
                binding.albumList.setLayoutManager(new GridLayoutManager(this, 2));
                binding.albumList.setAdapter(new AlbumAdapter(this, albums, this));
                // Dismissed last, so the user cannot touch the screen before the adapters are set.
                dialog.dismiss();
            });
        }).start();
    }

    /** One album per gallery bucket, newest bucket first, from MyApplication's gallery index. */
    public ArrayList<AlbumItem> loadAlbums() {
        MyApplication application = (MyApplication) getApplication();
        // Must run before bucketIds and imagesByBucket are read, since it fills them. Here it runs
        // on the loading thread.
        application.loadGalleryImages();
        ArrayList<AlbumItem> list = new ArrayList<>();
        for (String bucketId : application.bucketIds) {
            AlbumItem album = new AlbumItem();
            album.photos = new ArrayList<>();
            // folderName is overwritten for every image, so it ends up as the last image's
            // bucketName. A bucket with no images still adds an album with no photos and no
            // folderName.
            for (ImageData image : application.imagesByBucket.get(bucketId)) {
                album.folderName = image.bucketName;
                PhotoItem photo = new PhotoItem();
                photo.path = image.path;
                album.photos.add(photo);
            }
            list.add(album);
        }
        return list;
    }

    /** From a photo grid Back returns to the album list. */
    @Override
    public void onBackPressed() {
        if (binding.photoList.getVisibility() == View.VISIBLE) {
            // Reset to -1 so the field again matches the album-list state.
            albumPosition = -1;
            binding.photoList.setVisibility(View.GONE);
            binding.albumList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK on and finishing lets the caller see success too. If the editor is
        // cancelled, the picker stays open.
        if (requestCode == 1095 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
