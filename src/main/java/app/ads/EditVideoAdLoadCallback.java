/*
 * Abstract interstitial load callback that keeps its EditVideoClickListener, so that a subclass
 * can act on that listener's screen.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The load callback EditVideoClickListener gives its on-demand interstitial; EditVideoAdCallback
 * reaches the screen through outer.
 */
public abstract class EditVideoAdLoadCallback extends InterstitialAdLoadCallback {
    public final EditVideoClickListener outer;

    public EditVideoAdLoadCallback(EditVideoClickListener outer) {
        this.outer = outer;
    }
}
