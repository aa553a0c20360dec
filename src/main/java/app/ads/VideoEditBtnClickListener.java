/*
 * Handles clicks on the video-tool menu, one listener instance per button, with the action number
 * given at construction choosing the branch. Action 0 goes back, action 1 opens VEditorCreation
 * with "fromWhichActivity" set to "VideoBtnActivity", and actions 2 to 8 plus any other value each
 * record a tool number in the activity's selectedTool, then open the video picker or ask for
 * storage permission first. Every action except 0 shares the activity's lastClickTime, so a tap
 * within 1000 ms of the last accepted tap on any of these buttons is ignored.
 */
package app.ads;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.util.PermissionUtils;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VEditorCreation;
import com.velnonex.kannadastatus.activity.VideoEditBtnActivity;

import java.util.Objects;

public final class VideoEditBtnClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value outside 0 to 8 takes the default branch.
     */
    public final int action;
    /**
     * Activity holding the shared lastClickTime and selectedTool state and opening the picker.
     */
    public final VideoEditBtnActivity activity;

    public VideoEditBtnClickListener(VideoEditBtnActivity _activity, int _action) {
        action = _action;
        activity = _activity;
    }

    @Override
    public final void onClick(View view) {
        // Tool mapping: action n from 2 to 8 sets selectedTool to n - 1 and uses picker request
        // code 106 + n, while the default branch uses tool 8 and code 115. Example: action 4 gives
        // tool 3 and code 110.
        switch (action) {
            case 0:
                // Back has no debounce, unlike every other action here.
                activity.onBackPressed();
                return;
            case 1: {
                VideoEditBtnActivity activity = this.activity;
                // Fails fast with NullPointerException if the listener was built with a null
                // activity.
                Objects.requireNonNull(activity);
                // The limit is inclusive: a tap exactly 1000 ms after the last one is accepted,
                // and an accepted tap restamps lastClickTime.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    activity.startActivity(new Intent(activity.context, VEditorCreation.class).putExtra("fromWhichActivity", "VideoBtnActivity"));
                    return;
                }
                return;
            }
            case 2:
                // selectedTool is written before the debounce check, so even an ignored double tap
                // updates it, and it is already set when the permission-request branch is taken.
                this.activity.selectedTool = 1;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    // A flag of "1" (ignoring case) lowers MyApplication.isAdDisabled before the
                    // picker opens; any other value raises it.
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    // With permission the picker opens under this tool's request code; without it
                    // a request with code 203 is made and the picker is not opened here.
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 108);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
            // Same steps as action 2, for tool 2 and request code 109.
            case 3:
                this.activity.selectedTool = 2;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 109);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
            // Same steps, for tool 3 and request code 110.
            case 4:
                this.activity.selectedTool = 3;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 110);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
            // Same steps, for tool 4 and request code 111.
            case 5:
                this.activity.selectedTool = 4;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 111);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
            // Same steps, for tool 5 and request code 112.
            case 6:
                this.activity.selectedTool = 5;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 112);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
            // Same steps, for tool 6 and request code 113.
            case 7:
                this.activity.selectedTool = 6;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 113);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
            // Same steps, for tool 7 and request code 114.
            case 8:
                this.activity.selectedTool = 7;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 114);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
            // Any action outside 0 to 8, negatives included, follows the same steps for tool 8 and
            // request code 115.
            default:
                this.activity.selectedTool = 8;
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (SplashScreenActivity.videoToolsAppOpenFlag.equalsIgnoreCase("1")) {
                        MyApplication.isAdDisabled = false;
                    } else {
                        MyApplication.isAdDisabled = true;
                    }
                    if (PermissionUtils.hasStoragePermission(activity.context)) {
                        activity.openVideoPicker(activity, 115);
                        return;
                    } else {
                        PermissionUtils.requestStoragePermission(activity, 203);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
