// Stand-in for the OneSignal push SDK (com.onesignal.OSNotification): a notification's additional
// data (a JSONObject with the sender's keys).
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    private final JSONObject additionalData;

    public OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
