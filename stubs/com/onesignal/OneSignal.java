// Stand-in for the OneSignal push SDK 4.x (com.onesignal.OneSignal); MyApplication sets it up.
// No push service: it keeps the handlers and settings it is given, and open(...) lets a test
// deliver an opened notification.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {
    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    private static LOG_LEVEL logCatLevel;
    private static LOG_LEVEL visualLogLevel;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static OSNotificationWillShowInForegroundHandler notificationWillShowInForegroundHandler;
    private static boolean initDone;
    private static Context appContext;
    private static String appId;
    private static final List<OSNotificationOpenedResult> unprocessedOpenedNotifs = new ArrayList<>();

    public static void setLogLevel(LOG_LEVEL inLogCatLevel, LOG_LEVEL inVisualLogLevel) {
        logCatLevel = inLogCatLevel;
        visualLogLevel = inVisualLogLevel;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler callback) {
        notificationOpenedHandler = callback;
        if (initDone) {
            fireCallbackForOpenedNotifications();
        }
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler callback) {
        notificationWillShowInForegroundHandler = callback;
    }

    public static void initWithContext(Context context) {
        appContext = context;
        initDone = true;
        fireCallbackForOpenedNotifications();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    /** The user opened a notification: it goes to the opened handler once initialized. */
    public static void open(OSNotification notification) {
        unprocessedOpenedNotifs.add(new OSNotificationOpenedResult(notification));
        if (initDone) {
            fireCallbackForOpenedNotifications();
        }
    }

    /** Hands the opened notifications that arrived before initialization to the opened handler. */
    private static void fireCallbackForOpenedNotifications() {
        if (notificationOpenedHandler == null) {
            return;
        }
        List<OSNotificationOpenedResult> opened = new ArrayList<>(unprocessedOpenedNotifs);
        unprocessedOpenedNotifs.clear();
        for (OSNotificationOpenedResult result : opened) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }
}
