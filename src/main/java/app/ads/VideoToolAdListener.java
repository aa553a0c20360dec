package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

// Extends AdListener for handling ad events in ViewVideoToolActivity
public class VideoToolAdListener extends AdListener {

    /**
     * The activity argument is not stored. Only load failures are handled, and only by logging.
     */
    public VideoToolAdListener(ViewVideoToolActivity activity) {
        super();
    }

    // Callback when ad fails to load
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
