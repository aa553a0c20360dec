/*
 * Ad listener whose only addition is an info log under tag "TAG" when a load fails, after the base
 * handler runs; the constructor keeps nothing from the activity.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.velnonex.kannadastatus.activity.HomeActivity;

public class HomeAdListener extends AdListener {

    public HomeAdListener(HomeActivity homeActivity) {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
