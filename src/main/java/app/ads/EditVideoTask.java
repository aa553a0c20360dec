/*
 * Runnable whose action depends on the kind code fixed at construction. Kind 0 restarts the
 * image-creator service with the current theme. Kinds 1 and 2 open the selected-image editor or
 * the multi-select picker for a result. Any other value stops the playback callbacks, serialises
 * the current audio, the selection and the effect image list to JSON, and passes them to the
 * progress screen before finishing the editor.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.velnonex.kannadastatus.activity.EditSelectedImageActivity;
import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;
import com.velnonex.kannadastatus.service.ImageCreatorService;

import java.util.ArrayList;

public final class EditVideoTask implements Runnable {
    public final EditVideoActivity activity;
    /**
     * Chooses the branch in run; every value other than 0, 1 and 2 goes to the default render
     * path.
     */
    public final int kind;

    public EditVideoTask(EditVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The stop comes before the start so any running instance ends and the next start
                // carries the current theme extra.
                activity.application.stopService(new Intent(activity.application, ImageCreatorService.class));

                Intent intent = new Intent(activity.application, ImageCreatorService.class);
                intent.putExtra("selected_theme", activity.application.getCurrentTheme());
                activity.application.startService(intent);

                break;
            }

            case 1: {
                Intent intent = new Intent(activity, EditSelectedImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("CALL", "EditTwo");
                // Request code 1121 lets the editor's result handling tell this return apart from
                // the multi-select one, which uses 201.
                activity.startActivityForResult(intent, 1121);

                break;
            }

            case 2: {
                Intent intent = new Intent(activity, MultiSelectImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("CALL", "Edit");
                activity.startActivityForResult(intent, 201);

                break;
            }

            default: {
                ViewSelectImageActivity.selectedPosition = 0;
                // Removes the pending playback runnable so the preview stops updating before this
                // screen hands off and finishes.
                activity.handler.removeCallbacks(activity.playbackController);

                ArrayList imageList = activity.application.effectNames;
                Log.i("TAG1234", "loadProgress:images " + imageList);

                Log.i("TAG1234", "medgrgeAfterJoinAudio: sel-vi=" + activity.application.effectNames.size() + " sec=" + activity.application.selectedIndex);

                Gson gson = new Gson();

                Intent intent = new Intent(activity.application, ProgressActivity.class);

                // All three payloads travel as JSON strings, so the receiving screen must parse
                // them back into matching types.
                String myjsonmusicdata = gson.toJson(activity.application.currentAudio);
                String finlSelctedImages = gson.toJson(activity.selectedItems);
                String finlvideoImages = gson.toJson(imageList);

                intent.putExtra("myjsonmusicdata", myjsonmusicdata);
                intent.putExtra("finlSelctedImages", finlSelctedImages);
                intent.putExtra("finlvideoImages", finlvideoImages);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // setFlags replaces the whole flag set, so only SINGLE_TOP remains and the
                // NEW_TASK and CLEAR flags added just above no longer apply.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // Finishing takes the editor off the back stack once rendering has been handed to
                // the progress screen.
                activity.finish();

                break;
            }
        }
    }
}
