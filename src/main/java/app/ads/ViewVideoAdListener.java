/*
 * Ad listener for the video viewer that ignores its constructor argument. It only logs load
 * failures under the tag "TAG" after the base handling runs; all other ad events keep the
 * AdListener defaults.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

/**
 * Logs ad load failures on the video viewer screen.
 */
public class ViewVideoAdListener extends AdListener {

    public ViewVideoAdListener(ViewVideoActivity outer) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
