/*
 * Increments the shared AdManager show counter each time an ad flow reports completion, whether or
 * not an ad was actually shown.
 */
package com.velnonex.kannadastatus;

import app.ads.AdManager;

public class AdDismissCallback implements MyApplication.AdCompletionCallback {
    public AdDismissCallback(MyApplication.AppOpenAdManager appOpenAdManager) {

    }

    @Override
    public void onComplete() {
        AdManager.adShowCount += 1L;
    }

}
