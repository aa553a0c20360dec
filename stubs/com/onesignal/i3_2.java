// Stand-in for the OneSignal push SDK (com.onesignal.OneSignal, which the code reaches under its
// shrunk name com.onesignal.i3_2; MyApplication sets it up). No push service: it keeps the
// handlers and settings it is given, and open(...) lets a test deliver an opened notification.
//
// Handler interfaces for the app's push classes:
//   push.NotificationOpenedHandler   implements i3_2.OpenedHandler   -> notificationOpened(i3_2.Notification)
//   push.NotificationReceivedHandler implements i3_2.ReceivedHandler -> notificationReceived(i3_2.Notification)
// i3_2.Notification carries title, body and additionalData (a JSONObject with the sender's keys).
//
// Members as MyApplication uses them: g, f = log levels; n = opened handler; o = received
// (foreground) handler; p = set once C(context) has run; i() = hand pending opened notifications
// to n; C(context) = initialize; U(appId) = set the app id.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class i3_2 {
    public static int g;
    public static int f;
    public static OpenedHandler n;
    public static ReceivedHandler o;
    public static boolean p;

    private static Context context;
    private static String appId;
    private static final List<Notification> pendingOpened = new ArrayList<>();

    /** Hands the opened notifications that arrived before initialization to the opened handler. */
    public static void i() {
        if (n == null) {
            return;
        }
        List<Notification> opened = new ArrayList<>(pendingOpened);
        pendingOpened.clear();
        for (Notification notification : opened) {
            n.notificationOpened(notification);
        }
    }

    public static void C(Context ctx) {
        context = ctx;
        p = true;
        i();
    }

    public static void U(String id) {
        appId = id;
    }

    /** The user opened a notification: it goes to the opened handler once initialized. */
    public static void open(Notification notification) {
        pendingOpened.add(notification);
        if (p) {
            i();
        }
    }

    public interface OpenedHandler {
        void notificationOpened(Notification notification);
    }

    public interface ReceivedHandler {
        void notificationReceived(Notification notification);
    }

    public static class Notification {
        public final String title;
        public final String body;
        public final JSONObject additionalData;

        public Notification(String title, String body, JSONObject additionalData) {
            this.title = title;
            this.body = body;
            this.additionalData = additionalData;
        }
    }
}
