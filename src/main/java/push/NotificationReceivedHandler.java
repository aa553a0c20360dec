/*
 * Foreground-notification handler that takes a context without keeping it and has an empty
 * callback, doing nothing with the received event.
 */
package push;

import android.content.Context;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

/**
 * A notification arriving while the app is in front is shown as the push service shows it; the
 * app adds nothing.
 */
public class NotificationReceivedHandler implements OneSignal.OSNotificationWillShowInForegroundHandler {
    public NotificationReceivedHandler(Context context) {
    }

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {
    }
}
