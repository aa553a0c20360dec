/*
 * Runs the splash screen countdown and decides when to leave for the home screen. Each tick stores
 * the remaining seconds on the activity. Once that value drops below limit, the timer leaves early
 * when offline or when the app open ad failed to load, or shows the app open ad as soon as one is
 * ready and cancels itself. If the time runs out, onFinish asks the app open ad manager to show an
 * ad and opens home from its completion callback.
 */
package app.ads;

import android.app.Application;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

public class SplashCountDownTimer extends CountDownTimer {
    public final long limit;

    public final SplashScreenActivity activity;

    public SplashCountDownTimer(SplashScreenActivity SplashScreenActivity,
                                long time, long interval, long limit) {
        super(time, interval);
        this.activity = SplashScreenActivity;
        this.limit = limit;
    }

    @Override
    public void onTick(long l) {
        // Integer division plus one: 4500 ms gives 4 + 1 = 5, and an exact 4000 ms also gives 5.
        activity.secondsLeft =  l/1000 + 1;

        // Go home early when there is no network
        if (activity.secondsLeft < limit && !activity.isNetworkConnected()) {
            // Every exit in this class sets isAdDisabled to false before opening home.
            MyApplication.isAdDisabled = false;
            activity.openHomeScreen();
            // cancel stops further ticks and also stops onFinish, so home is opened only from this
            // path.
            cancel();
            return;
        }

        // Check the app open ad state
        if (activity.secondsLeft < limit) {
            // The failure flag is cleared before leaving, so a later splash does not see an old
            // failure.
            if (((MyApplication) activity.getApplication()).appOpenAdManager.hasLoadFailed) {

                MyApplication.isAdDisabled = false;
                ((MyApplication) activity.getApplication()).appOpenAdManager.hasLoadFailed = false;

                activity.openHomeScreen();
                cancel();
                return;

            } else {
                // When the ad has neither failed nor become available, nothing happens and the
                // next tick checks again.
                if (((MyApplication) activity.getApplication()).appOpenAdManager.isAdAvailable()) {

                    Application application = activity.getApplication();
                    if (!(application instanceof MyApplication)) {
                        MyApplication.isAdDisabled = false;
                        activity.openHomeScreen();
                        cancel();
                        return;
                    }
                    ((MyApplication) application).appOpenAdManager
                            .showAd(activity, new MyApplication.AdCompletionCallback() {
                                @Override
                                public void onComplete() {
                                    MyApplication.isAdDisabled = false;
                                    activity.openHomeScreen();
                                    // The app open ad counts toward the same limit as
                                    // interstitials: it stamps lastShownTime and adds one to
                                    // adShowCount.
                                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                    AdManager.adShowCount++;
                                }
                            });
                    // The timer is cancelled as soon as the show is requested, so onFinish cannot
                    // run showAd again.
                    cancel();
                }
            }
        }
    }

    @Override
    public void onFinish() {
        // The only place the remaining seconds reach zero.
        activity.secondsLeft = 0;

        Application application = activity.getApplication();

        // If the application is not MyApplication, go home without showing the app open ad.
        if (!(application instanceof MyApplication)) {
            MyApplication.isAdDisabled = false;
            activity.openHomeScreen();
            return;
        }

        // Show the app open ad.
        ((MyApplication) application).appOpenAdManager.showAd(activity, new MyApplication.AdCompletionCallback() {
                    @Override
                    public void onComplete() {
                        MyApplication.isAdDisabled = false;
                        activity.openHomeScreen();
                    }
                });
    }
}
