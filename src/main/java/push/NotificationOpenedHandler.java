/*
 * Push-open handler that reads a notification's additional data and, when it holds a "link",
 * starts holismithWebActivity with that link and the "type" value as extras. It keeps the given
 * context for starting the activity, and it opens nothing for notifications without data or
 * without a link.
 */
package push;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.velnonex.kannadastatus.holismithnotif.holismithWebActivity;

import org.json.JSONObject;

/**
 * An opened push notification whose data carries a "link" opens that link in holismithWebActivity,
 * with the extras "link" and "type" it reads.
 */
public class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    public final Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        JSONObject data = result.getNotification().getAdditionalData();
        // A missing payload and a payload without "link" both return early, so a plain
        // notification opens nothing here.
        if (data == null || !data.has("link")) {
            return;
        }
        Intent intent = new Intent(context, holismithWebActivity.class);
        intent.putExtra("link", data.optString("link"));
        // optString never returns null, so the "type" extra is always put, even when the data has
        // no "type".
        intent.putExtra("type", data.optString("type"));
        // Started from the application context, outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
