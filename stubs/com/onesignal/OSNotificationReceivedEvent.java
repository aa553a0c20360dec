// Stand-in for the OneSignal push SDK (com.onesignal.OSNotificationReceivedEvent): a notification
// arriving while the app is in front. No push service, so no event ever arrives.
package com.onesignal;

/**
 * Lacks getNotification and complete, unlike OneSignal.
 */
public class OSNotificationReceivedEvent {
}
