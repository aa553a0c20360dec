/*
 * Reuses the SelectVideoActivity picker and, through its setListeners override, adds this screen's
 * Back click and dialog key handling.
 */
package com.velnonex.kannadastatus.activity;

import app.ads.VideoFolderBackListener;
import app.ads.VideoFolderKeyListener;

/**
 * The video picker with the folder screen's Back and key listeners.
 */
public class VideoFolderActivity extends SelectVideoActivity {
    @Override
    protected void setListeners() {
        binding.backLl.setOnClickListener(new VideoFolderBackListener(this));
        progressDialog.setOnKeyListener(new VideoFolderKeyListener(this));
    }
}
