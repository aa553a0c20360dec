// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): a topic
// subscription completes at once and calls its listener.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // The topic is ignored; nothing is sent to any server.
        return new Task<Void>();
    }
}
