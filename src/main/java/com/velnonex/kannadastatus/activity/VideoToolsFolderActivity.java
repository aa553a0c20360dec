/*
 * Reuses the SelectVideoActivity video picker and only replaces setListeners, attaching
 * tools-folder back handling to the back row and to the progress dialog's keys.
 */
package com.velnonex.kannadastatus.activity;

import app.ads.DialogBackKeyListener;
import app.ads.ToolsFolderBackListener;

/**
 * The video picker of the video tools menu.
 */
public class VideoToolsFolderActivity extends SelectVideoActivity {
    @Override
    protected void setListeners() {
        binding.backLl.setOnClickListener(new ToolsFolderBackListener(this));
        progressDialog.setOnKeyListener(new DialogBackKeyListener(this));
    }
}
