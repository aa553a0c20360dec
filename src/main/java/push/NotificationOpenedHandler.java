package push;

import android.content.Context;
import android.content.Intent;

import com.onesignal.i3_2;
import com.velnonex.kannadastatus.holismithnotif.holismithWebActivity;

/**
 * An opened push notification whose data carries a "link" opens that link in holismithWebActivity,
 * with the extras "link" and "type" it reads.
 */
public class NotificationOpenedHandler implements i3_2.OpenedHandler {
    public final Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(i3_2.Notification notification) {
        if (notification.additionalData == null || !notification.additionalData.has("link")) {
            return;
        }
        Intent intent = new Intent(context, holismithWebActivity.class);
        intent.putExtra("link", notification.additionalData.optString("link"));
        intent.putExtra("type", notification.additionalData.optString("type"));
        // Started from the application context, outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
