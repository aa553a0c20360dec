/*
 * Keeps the activity, publisher id and privacy link for a consent check and opens the preferences
 * where the answer is stored. requestConsent asks ConsentInformation to update for that one
 * publisher id and leaves the result to the ConsentLoader passed in, which writes to prefs. build
 * is static and does not depend on any instance.
 */
package app.consent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad request every ad load uses, and asks the consent service once (the ConsentSDK
 * pattern). The answer is kept in the "com.ayoubfletcher.consentsdk" preferences.
 */
public class AdRequestFactory {
    public static final String PREFS_NAME = "com.ayoubfletcher.consentsdk";
    public static final String USER_STATUS = "user_status";

    public final Activity activity;
    public final String publisherId;
    public final String privacyLink;
    public final SharedPreferences prefs;

    public AdRequestFactory(Activity activity, String publisherId, String privacyLink) {
        this.activity = activity;
        this.publisherId = publisherId;
        this.privacyLink = privacyLink;
        // Private mode, so only this app can read the stored status.
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AdRequest build(Context context) {
        // The context argument is ignored, so every caller gets the same default request with no
        // consent extras.
        return new AdRequest.Builder().build();
    }

    // The loader receives the service's answer and hands it to its ConsentCallback.
    public void requestConsent(ConsentLoader loader) {
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(new String[]{publisherId}, loader);
    }

    public interface ConsentCallback {
        void onResult(boolean consented);
    }

    /**
     * The wait dialog shown while consent is asked.
     */
    public static class LoadingDialog {
        /**
         * Static, so every caller shares one dialog reference.
         */
        public static ProgressDialog dialog;
    }
}
