// Stand-in for Firebase (com.google.firebase.FirebaseApp): no push service; initializing does
// nothing else.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    FirebaseApp() {
    }

    /**
     * Reads no Firebase options from resources.
     */
    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
