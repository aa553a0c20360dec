// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): what a load without
// fill reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** The error every load reports while ads do not fill. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}
