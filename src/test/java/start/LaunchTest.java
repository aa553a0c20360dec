/*
 * Starts the splash the way the launcher does, runs it until it starts Home, and checks which ad
 * settings the app took on the way. The settings fetch runs off the main thread, so launchToHome
 * drives the main looper against a wall-clock deadline. serve binds a JDK HttpServer at the host,
 * port and path that R.string.server_link names, so the splash downloads the body the test gives
 * it. setUp fixes the static settings each test compares against, and tearDown frees the port and
 * the ad state.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.ads.AdManager;

import com.sun.net.httpserver.HttpServer;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.Screens;

/**
 * Launch: the splash, as the launcher starts it, reaches Home offline and with the ad settings
 * served by a local server (R.string.server_link points at this machine), whose parser rules are
 * checked here too.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until a test serves; kept so that the next serve call and tearDown can free the port.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // Baselines the parser tests check: publisherId stays "11" and maxShowCount stays 4 unless
        // a served entry changes them.
        SplashScreenActivity.randomAdsEnabled = "0";
        SplashScreenActivity.publisherId = "11";
        AdManager.maxShowCount = 4;
    }

    @After
    public void tearDown() {
        // Only tests that served have a server to stop, and stopping with no delay frees the port
        // at once.
        if (server != null) {
            server.stop(0);
        }
        Screens.noAds();
    }

    /** Launches the splash as the launcher does and runs the app until it starts Home, which is then shown. */
    static HomeActivity launchToHome(Context context) throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, SplashScreenActivity.class.getName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        // The deadline is wall-clock time rather than looper time, because the fetch waits on real
        // threads and sockets.
        long deadline = System.currentTimeMillis() + 20000;
        Intent next;
        // Each round advances the main looper by 100 ms of fake time, which runs the splash's
        // timers and posted results. It then sleeps 5 ms so background threads get real time.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertNotNull("the splash never left", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the splash's own intent, so it sees whatever extras the splash set.
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /**
     * Walks the view tree depth first and adds the text of each shown, non-empty TextView in
     * layout order. Hidden views and empty labels are skipped, so the list holds only what can be
     * read on screen.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The README's start command runs this one: it prints the screen reached and its texts. */
    @Test
    public void offlineLaunchReachesHome() throws Exception {
        // With no active network, the splash skips the settings download and goes on with what it
        // already has.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = launchToHome(context);
        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + home.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The first shown text is the app's name, and exactly seven texts are on screen.
        assertEquals(context.getString(R.string.app_name), texts.get(0));
        assertEquals(7, texts.size());
    }

    /** At this window's ad cap, the splash interstitial is skipped: Home opens, and ads are not left off. */
    @Test
    public void atTheAdCapTheSplashAdIsSkippedAndAdsStayOn() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The splash reads its interstitial id from this cached setting, so it has an ad to
        // consider even offline.
        bdcPref().edit().putString("fullscreen_Splash", "splash-ad").commit();
        Screens.adCapReached(false);
        launchToHome(context);
        assertFalse(MyApplication.isAdDisabled);
    }

    private void serve(int status, byte[] body) throws Exception {
        // Declares exactly the body's length, so the answer arrives whole.
        serve(status, body.length, body);
    }

    /** Serves body under a declared length, which may promise more than is sent. */
    private void serve(int status, long declared, byte[] body) throws Exception {
        // The failure test serves twice on the same port, so the earlier server must stop before
        // binding again.
        if (server != null) {
            server.stop(0);
        }
        URI link = URI.create(context.getString(R.string.server_link));
        server = HttpServer.create(new InetSocketAddress(link.getHost(), link.getPort()), 0);
        // Answers only the path the app requests: the link's path followed by the package name and
        // "V19.txt".
        server.createContext(link.getPath() + context.getPackageName() + "V19.txt", exchange -> {
            // When declared exceeds body.length, the exchange closes before the promised bytes are
            // sent, and the client sees a cut-off answer.
            exchange.sendResponseHeaders(status, declared);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private SharedPreferences bdcPref() {
        return context.getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
    }

    @Test
    public void onlineLaunchAppliesAndCachesTheServedSettings() throws Exception {
        // The settings file is read relative to the working directory.
        serve(200, Files.readAllBytes(Paths.get("stubs/settings/com.velnonex.kannadastatusV19.txt")));
        launchToHome(context);
        String interstitial = "ca-app-pub-3940256099942544/1033173712";
        // The id is both applied to the static field and cached in bdcPref.
        assertEquals(interstitial, SplashScreenActivity.fullscreenHomeAdId);
        assertEquals(interstitial, bdcPref().getString("fullscreen_home", null));
        assertEquals("#4286F4", bdcPref().getString("nativeBtnColor", null));
        assertEquals("pub-3940256099942544", bdcPref().getString("pubid", null));
    }

    /** Unknown keys and entries without '$' are skipped; the rest still applies. */
    @Test
    public void parserSkipsUnknownKeysAndEntriesWithoutDollar() throws Exception {
        // Entries split on '#'. "nosuchkey$5" is an unknown key and is skipped. "pubid" has no
        // '$', so it is skipped and publisherId keeps "11". "ads_CountGap$7" sets maxShowCount to
        // 7, and "fullscreen_home$abc" is cached.
        serve(200, "nosuchkey$5#pubid#ads_CountGap$7#fullscreen_home$abc#".getBytes(StandardCharsets.UTF_8));
        launchToHome(context);
        assertEquals("11", SplashScreenActivity.publisherId);
        assertEquals(7L, AdManager.maxShowCount);
        assertEquals("abc", bdcPref().getString("fullscreen_home", null));
    }

    /** A non-2xx answer, or one cut off before its declared length, changes nothing and the launch goes on as offline. */
    @Test
    public void failedAnswerKeepsSettingsAndLaunchGoesOn() throws Exception {
        // Twenty-three bytes that would change pubid and maxShowCount if they were applied.
        byte[] body = "pubid$zz#ads_CountGap$7".getBytes(StandardCharsets.UTF_8);
        serve(404, body);
        launchToHome(context);
        // The same body is promised as 400 bytes, but only 23 are sent before the end.
        serve(200, 400, body);
        launchToHome(context);
        // Neither launch applied the body: publisherId keeps its setUp value, maxShowCount stays
        // 4, and nothing was cached under pubid.
        assertEquals("11", SplashScreenActivity.publisherId);
        assertEquals(4L, AdManager.maxShowCount);
        assertEquals(null, bdcPref().getString("pubid", null));
    }
}
