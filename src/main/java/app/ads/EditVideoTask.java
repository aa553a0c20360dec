package app.ads;

import android.content.Intent;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.google.gson.Gson;
import com.velnonex.kannadastatus.activity.EditSelectedImageActivity;
import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.activity.MultiSelectImageActivity;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;
import com.velnonex.kannadastatus.service.ImageCreatorService;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One runnable for four actions on EditVideoActivity, chosen by kind. 0 restarts the image
 * service, 1 and 2 open pickers, and any other value moves on to ProgressActivity.
 */
public final class EditVideoTask implements Runnable {
    public final EditVideoActivity activity;
    public final int kind;

    public EditVideoTask(EditVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EditVideoActivity this1 = this.activity;
                // The service is stopped before starting, so it starts anew with the current theme
                // instead of getting a second start request while running.
                this1.application.stopService(new Intent(this1.application, ImageCreatorService.class));

                Intent intent = new Intent(this1.application, ImageCreatorService.class);
                intent.putExtra("selected_theme", this1.application.getCurrentTheme());
                this1.application.startService(intent);

                break;
            }

            case 1: {
                ComponentActivity this1 = this.activity;
                Objects.requireNonNull(this1);

                Intent intent = new Intent(this1, EditSelectedImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("CALL", "EditTwo");
                // Request codes 1121 here and 201 below let the two returning results be told
                // apart.
                this1.startActivityForResult(intent, 1121);

                break;
            }

            case 2: {
                ComponentActivity it1 = this.activity;
                Objects.requireNonNull(it1);

                Intent intent1 = new Intent(it1, MultiSelectImageActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.putExtra("CALL", "Edit");
                it1.startActivityForResult(intent1, 201);

                break;
            }

            default: {
                EditVideoActivity this1 = this.activity;
                Objects.requireNonNull(this1);

                // This static index outlives the screen, so it is reset to the first item before
                // leaving.
                ViewSelectImageActivity.selectedPosition = 0;
                // Pending playback updates are removed before leaving, so they do not run against
                // a finishing activity.
                this1.handler.removeCallbacks(this1.playbackController);

                ArrayList imageList = this1.application.effectNames;
                Log.i("TAG1234", "loadProgress:images " + imageList);

                Log.i("TAG1234", "medgrgeAfterJoinAudio: sel-vi=" + this1.application.effectNames.size() + " sec=" + this1.application.selectedIndex);

                Gson gson = new Gson();

                Intent goeProgress = new Intent(this1.application, ProgressActivity.class);

                // Gson serializes by reflection, so the receiver must parse these strings back
                // with matching types.
                String myjsonmusicdata = gson.toJson(this1.application.currentAudio);
                String finlSelctedImages = gson.toJson(this1.selectedItems);
                String finlvideoImages = gson.toJson(imageList);

                goeProgress.putExtra("myjsonmusicdata", myjsonmusicdata);
                goeProgress.putExtra("finlSelctedImages", finlSelctedImages);
                goeProgress.putExtra("finlvideoImages", finlvideoImages);

                goeProgress.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                goeProgress.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this1.startActivity(goeProgress);
                this1.finish();

                break;
            }
        }
    }
}
