/*
 * Restarts the image-creator service with the application's current theme. It stops any running
 * instance, then starts the service again with the theme in the selected_theme extra, the same
 * steps as kind 0 of EditVideoTask.
 */
package app.ads;

import android.content.Intent;

import com.velnonex.kannadastatus.activity.EditVideoActivity;
import com.velnonex.kannadastatus.service.ImageCreatorService;

public class EditVideoThemeRunnable implements Runnable {
    public final EditVideoActivity activity;

    public EditVideoThemeRunnable(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.application.stopService(new Intent(this.activity.application, ImageCreatorService.class));

        Intent service = new Intent(this.activity.application, ImageCreatorService.class);
        service.putExtra("selected_theme", this.activity.application.getCurrentTheme());
        this.activity.application.startService(service);
    }
}
