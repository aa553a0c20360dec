/*
 * A menu of video tools that opens the matching tool screen with a video once one is picked. Each
 * button gets VideoEditBtnClickListener with its index in BUTTONS. A tool button starts
 * VideoToolsFolderActivity for a result, and onActivityResult maps the request code back into
 * TOOLS. If storage access has to be asked first, selectedTool remembers the tool so the grant can
 * replay its button.
 */
package com.velnonex.kannadastatus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.VideoEditBtnClickListener;
import app.util.PermissionUtils;

import com.velnonex.kannadastatus.R;

/**
 * The video tools menu: Back, the creations list and seven tools. A tool picks a video through
 * VideoToolsFolderActivity (request 108 + tool - 1) and gets it under the "VideoPath" extra.
 */
public class VideoEditBtnActivity extends AppCompatActivity {
    /** Buttons in the order of VideoEditBtnClickListener's actions 0-8. */
    private static final int[] BUTTONS = {R.id.menu_back, R.id.menu_creations, R.id.menu_cutter, R.id.menu_music,
            R.id.menu_reverse, R.id.menu_slow, R.id.menu_mirror, R.id.menu_crop, R.id.menu_rotate};
    /** Tool screens for requests 108-114. */
    private static final Class<?>[] TOOLS = {VideoCutterActivity.class, VideoAudioMergeActivity.class, VideoReverseActivity.class,
            VideoSlowActivity.class, VideoMirrorActivity.class, VideoCropActivity.class, VideoRotateActivity.class};

    public long lastClickTime = 0;
    /**
     * Tool number 1 to 7. It goes with request 108 + tool - 1 and with button index tool + 1.
     */
    public int selectedTool;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit_btn);
        context = this;
        // The loop index becomes the action code, so reordering BUTTONS changes what each button
        // does.
        for (int i = 0; i < BUTTONS.length; i++) {
            findViewById(BUTTONS[i]).setOnClickListener(new VideoEditBtnClickListener(this, i));
        }
    }

    /**
     * The picker starts on the activity passed in, so that activity's onActivityResult gets the
     * pick under requestCode.
     */
    public void openVideoPicker(VideoEditBtnActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoToolsFolderActivity.class), requestCode);
    }

    /** Once storage access is granted (203), the tool that asked (selectedTool) carries on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied grant, or any other request code, does nothing.
        if (requestCode == 203 && PermissionUtils.hasStoragePermission(this)) {
            lastClickTime = 0;
            // For example, selectedTool 1 picks BUTTONS[2], the cutter button, and its click is
            // run again now that access is granted.
            findViewById(BUTTONS[selectedTool + 1]).performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for requests 108 to 114 are handled; the bound 108 + TOOLS.length keeps
        // that range in step with the array.
        if (resultCode == RESULT_OK && requestCode >= 108 && requestCode < 108 + TOOLS.length) {
            // For example, request 112 opens TOOLS[4], VideoMirrorActivity, and passes the picked
            // path on under the same extra name.
            startActivity(new Intent(this, TOOLS[requestCode - 108]).putExtra("VideoPath", data.getStringExtra("VideoPath")));
        }
    }
}
