/*
 * Lists the files of the output folder, reading them again on every resume, and routes each row
 * action from the adapter: Delete opens a confirm dialog, Share sends a content URI, and anything
 * else opens the player. The files list is shared with the adapter, so every change to it is
 * followed by a notify and an empty-view update.
 */
package com.velnonex.kannadastatus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.R;

import app.adapter.FileAdapter;
import app.ads.ActivityClickListener;
import app.ads.DeleteFileClickListener;
import app.ads.DialogCancelListener;
import app.databinding.DeleteDialogBinding;
import app.storage.AppStorage;
import app.util.ScreenUtils;
import app.util.TimeFormatter;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved videos (AppStorage.outputDir) with open, share and delete.
 */
public class GalleryActivity extends AppCompatActivity implements FileAdapter.FileActionListener {
    public static final int defaultIndex = 0;
    /**
     * The same list object is given to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    public ArrayList<File> files = new ArrayList<>();
    public FileAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Index of the row the delete request is about; -1 until set, and read when the system's
     * answer returns.
     */
    public int selectedPosition = -1;
    public long lastClickTime = 0;

    /** The system's delete request for a file the app may not remove itself; the row goes once the user allows it. */
    public final ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                // Only an allowed request removes the row; a refusal leaves the list unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    onItemDeleted(selectedPosition);
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ScreenUtils.loadScreenSize(this);
        findViewById(R.id.gallery_back).setOnClickListener(new ActivityClickListener(this));
        emptyView = findViewById(R.id.gallery_empty);
        recyclerView = findViewById(R.id.gallery_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter(this, files, this);
        recyclerView.setAdapter(adapter);
    }

    /** The list is read again each time the screen comes back, so videos deleted or saved meanwhile show. */
    @Override
    public void onResume() {
        super.onResume();
        files.clear();
        // A missing or unreadable folder gives null, which leaves the list empty and shows the
        // empty view.
        ArrayList<File> saved = TimeFormatter.getFiles(AppStorage.outputDir.getAbsolutePath());
        if (saved != null) {
            files.addAll(saved);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onItemDeleted(int position) {
        // remove(int) shifts later rows down by one; the full notify rebinds them so their
        // positions stay right.
        files.remove(position);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemAction(String action, int position) {
        if ("Delete".equals(action)) {
            DeleteDialogBinding binding = DeleteDialogBinding.inflate(getLayoutInflater());
            Dialog dialog = new Dialog(this);
            // The no-title feature must be requested before setContentView, or the window throws.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sizes come through ScreenUtils from the screen size loaded in onCreate.
            ScreenUtils.setViewSize(binding.dialogContainer, 876, 577, true);
            ScreenUtils.setViewSize(binding.text, 676, 195, true);
            ScreenUtils.setViewSize(binding.yes, 377, 138, true);
            ScreenUtils.setViewSize(binding.no, 377, 138, true);
            dialog.show();
            binding.no.setOnClickListener(new DialogCancelListener(dialog, 0));
            binding.yes.setOnClickListener(new DeleteFileClickListener(this, position, dialog));
        } else if ("Share".equals(action)) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", files.get(position));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            // Without the read grant the receiving app could not open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(share);
        } else {
            // Any action other than Delete and Share, compared case-sensitively, opens the player
            // with the file's absolute path as "SavePath".
            startActivity(new Intent(this, ViewVideoActivity.class).putExtra("SavePath", files.get(position).getAbsolutePath()));
        }
    }
}
