// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no ad service. Loads
// report no fill on the main looper unless a test calls setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean testFill;
    private static boolean testShowFails;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Completes without starting any ad service or adapters.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    /** Only tests call this: true makes every later load fill with a test ad. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Only tests call this: true makes every later show of a test ad fail to show. */
    public static void setTestShowFails(boolean fails) {
        testShowFails = fails;
    }

    /** Used by the other stand-ins: whether a load fills. */
    public static boolean fills() {
        return testFill;
    }

    /** Used by the other stand-ins: runs the task on the main looper, as ad callbacks arrive. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Used by the full-screen ad stand-ins: a shown test ad reports shown, then dismissed, on the
     * main looper; or, after setTestShowFails(true), that it failed to show.
     */
    public static void show(final FullScreenContentCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && testShowFails) {
                    callback.onAdFailedToShowFullScreenContent(new AdError("Ad failed to show."));
                } else if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    // Dismissal follows at once here; the real SDK reports it only when the user
                    // closes the ad.
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
