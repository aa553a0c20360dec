package push;

import android.content.Context;

import com.onesignal.i3_2;

/**
 * A notification arriving while the app is in front is shown as the push service shows it; the
 * app adds nothing.
 */
public class NotificationReceivedHandler implements i3_2.ReceivedHandler {
    public NotificationReceivedHandler(Context context) {
    }

    @Override
    public void notificationReceived(i3_2.Notification notification) {
    }
}
