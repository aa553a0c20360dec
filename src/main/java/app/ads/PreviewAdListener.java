package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.velnonex.kannadastatus.activity.PreviewVideoActivity;

// Extends AdListener for handling ad events in PreviewVideoActivity
public class PreviewAdListener extends AdListener {

    /**
     * The activity argument is not stored. Load failures are only logged; other events keep the
     * AdListener defaults.
     */
    public PreviewAdListener(PreviewVideoActivity activity) {
        super();
    }

    // Callback when ad fails to load
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
