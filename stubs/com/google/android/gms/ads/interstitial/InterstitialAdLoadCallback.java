// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
// The code overrides onAdLoaded both as onAdLoaded(InterstitialAd) and, in its decompiled form,
// as onAdLoaded(Object); loads call onAdLoaded(Object), which hands on to onAdLoaded(InterstitialAd).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdLoaded(Object ad) {
        onAdLoaded((InterstitialAd) ad);
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
