/*
 * Ad listener whose only override delegates load failures to AdListener's own handling; the
 * constructor ignores its activity argument.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.velnonex.kannadastatus.activity.ExitActivity;

public class ExitAdListener extends AdListener {
    public ExitAdListener(ExitActivity activity) {
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

}
