// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a plain, empty banner view.
// A load gets no fill, and the code sets no listener on it, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Does nothing here; the real AdView requests and displays a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
