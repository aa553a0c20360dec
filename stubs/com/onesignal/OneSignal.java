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
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }

    private static LOG_LEVEL logLevel;
    private static LOG_LEVEL shownLogLevel;
    private static OSNotificationOpenedHandler openedHandler;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;
    private static boolean initialized;
    private static Context context;
    private static String appId;
    private static final List<OSNotificationOpenedResult> pendingOpened = new ArrayList<>();

    public static void setLogLevel(LOG_LEVEL level, LOG_LEVEL visualLevel) {
        // Levels are only stored; nothing is logged.
        logLevel = level;
        shownLogLevel = visualLevel;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
        if (initialized) {
            deliverOpened();
        }
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        // Stored but never called, since no notification arrives.
        foregroundHandler = handler;
    }

    public static void initWithContext(Context appContext) {
        context = appContext;
        initialized = true;
        deliverOpened();
    }

    public static void setAppId(String id) {
        // Only stored; no device registers for push with this id.
        appId = id;
    }

    /** The user opened a notification: it goes to the opened handler once initialized. */
    public static void open(OSNotification notification) {
        pendingOpened.add(new OSNotificationOpenedResult(notification));
        if (initialized) {
            deliverOpened();
        }
    }

    /** Hands the opened notifications that arrived before initialization to the opened handler. */
    private static void deliverOpened() {
        if (openedHandler == null) {
            return;
        }
        List<OSNotificationOpenedResult> opened = new ArrayList<>(pendingOpened);
        pendingOpened.clear();
        for (OSNotificationOpenedResult result : opened) {
            openedHandler.notificationOpened(result);
        }
    }
}
