/*
 * Listener passed to AdRequestFactory.requestConsent. It writes the location answer into the
 * factory's preferences and then calls back. Success and failure take the same path, so the
 * callback is called in either case.
 */
package app.consent;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Answer of the consent service: stores whether the user is in the EEA (or unknown) as
 * "user_status" and passes it on to the callback, also when the update fails.
 */
public class ConsentLoader implements ConsentInfoUpdateListener {
    public final AdRequestFactory manager;
    public final AdRequestFactory.ConsentCallback callback;

    public ConsentLoader(AdRequestFactory manager, AdRequestFactory.ConsentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // The consentStatus argument is ignored; only whether the request location is in the EEA
        // or unknown is stored and reported.
        boolean inEea = ConsentInformation.getInstance(manager.activity).isRequestLocationInEeaOrUnknown();
        // apply writes to disk in the background, but reads through the same preferences object
        // see the new value at once, before the callback runs.
        manager.prefs.edit().putBoolean(AdRequestFactory.USER_STATUS, inEea).apply();
        callback.onResult(inEea);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // The failure reason is not logged or passed on.
        onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }
}
