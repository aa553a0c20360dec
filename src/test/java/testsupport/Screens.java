/*
 * Helpers the screen tests call around the work under test. await drives the main looper while
 * worker threads finish, and drag turns a value into a touch position on a RangeSeekBar.
 * resetStorage re-points the app's static folders, and adCapReached and noAds set the static ad
 * state in AdManager, MobileAds and MyApplication. All of these write static fields, so tests call
 * noAds in teardown to leave a known state.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.MobileAds;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.velnonex.kannadastatus.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.storage.AppStorage;

/** What the screen tests share: waiting on background work, a finger on a range bar, this test's storage, ad state. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until done holds; frames and ffmpeg work on their own threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Uses wall-clock time, since the awaited work runs on real threads that looper time does
        // not advance.
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Sleeping first gives worker threads real time; idling then runs the callbacks they
            // posted, which is what usually makes done true.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger puts the thumb nearest to value (of max) on value. */
    public static void drag(RangeSeekBar bar, int max, int value) {
        // Lets layout finish, so the bar has a width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A 10 dp thumb radius in pixels. The track runs from one radius inside the left padding
        // to one radius inside the right.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        // Maps value linearly onto the track. Example: width 300, no padding, density 1 gives left
        // 10 and a track end at 290, so value 2000 of max 4000 becomes 10 + 280 × 0.5 = 150.
        float x = left + (bar.getWidth() - bar.getPaddingRight() - radius - left) * value / max;
        assertTrue(bar.getWidth() > 0);
        // A press and a lift at the same point, with no move between them.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * The app's folders under this test's shared storage. The app's static folders and FileProvider's
     * roots were read in the first test of the run, whose storage is gone.
     */
    public static void resetStorage() {
        // rootDir and baseDir share one folder, and outputDir and the overlay file sit under it.
        AppStorage.rootDir = AppStorage.baseDir = new File(Environment.getExternalStorageDirectory(), "Kannada Status");
        AppStorage.outputDir = new File(AppStorage.baseDir, "VideoEditor");
        AppStorage.overlayFile = new File(AppStorage.rootDir, ".overlay.png");
        try {
            // FileProvider caches its path roots in this static map; clearing it makes the next
            // lookup read the roots again under this test's storage.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of leaving stale roots in place.
            throw new AssertionError(e);
        }
    }

    /** Ads fill, but this window's show cap is reached; preloaded puts a loaded ad in the shared slot. */
    public static void adCapReached(boolean preloaded) {
        // Starts from a clean state, so only what follows applies.
        noAds();
        MobileAds.setTestFill(true);
        if (preloaded) {
            AdManager.loadAd(RuntimeEnvironment.getApplication());
            // Runs the load's callbacks, which put the ad in the shared slot.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AdManager.interstitialAd != null);
        }
        // The count at its maximum and the last showing set to now, so the window is full and has
        // not yet expired.
        AdManager.adShowCount = AdManager.maxShowCount;
        AdManager.lastShownTime = SystemClock.elapsedRealtime();
    }

    /** No ad fills, none is cached or on screen, and a new window starts: as after a start without ads. */
    public static void noAds() {
        MobileAds.setTestFill(false);
        MobileAds.setTestShowFails(false);
        AdManager.interstitialAd = null;
        AdManager.adShowCount = 0;
        AdManager.lastShownTime = 0;
        // Both app-wide flags are cleared, so ads are allowed and none counts as on screen.
        MyApplication.isAdDisabled = false;
        MyApplication.isShowingAd = false;
    }
}
