/*
 * Drives Home, Exit and the notification's web page under Robolectric, and checks each action by
 * the activity it starts, read from the shadow's started-activity queues. click and describe turn
 * each start into a "name code" string. name is the short class name of an explicit start or the
 * action of an implicit one, and code is the request code, or -1 for a plain start. describe also
 * keeps the raw intent in lastStarted, so a test can answer it through receiveResult. Ad and
 * storage state sits in static fields and shared preferences, so setUp and tearDown reset what the
 * tests change.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import app.ads.AdManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.ExitActivity;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.holismithnotif.holismithWebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import testsupport.Screens;

/**
 * Home's entries (with and without storage permission, and at the ad cap), Back to Exit and out of
 * the app, and an opened push notification showing its link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Both storage permissions are granted or denied together, and the same array names them in
     * the faked grant answer.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The application's shadow holds the granted permissions and the activities started outside
     * any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the intent of the latest describe call. Passing it back unchanged to receiveResult
     * matches the answer to the request that was made.
     */
    private static Intent lastStarted;

    @Before
    public void setUp() {
        // Every test starts with the three Home interstitial ids set to the same value. The ad-cap
        // test changes the Home one, and this reassignment undoes that before the next test.
        SplashScreenActivity.fullscreenHomeAdId = "11";
        SplashScreenActivity.fullscreenHomeMusicVideoAdId = "11";
        SplashScreenActivity.fullscreenHomeVideoCutterAdId = "11";
    }

    /** Clicks the entry after the one-second debounce; returns the screen it started and its request code. */
    private static String click(HomeActivity home, int entry) {
        // Advancing 1.5 s of main-looper time passes the one-second debounce, so a click right
        // after a previous one is still accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        home.findViewById(entry).performClick();
        // Runs the work the click posted, so the start it causes is recorded before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest unread start. If the click started nothing, the value is null and
        // describe throws.
        return describe(shadowOf(home).getNextStartedActivityForResult());
    }

    /** The started screen (or the permission request) and its request code. */
    private static String describe(ShadowActivity.IntentForResult started) {
        lastStarted = started.intent;
        Intent intent = started.intent;
        // A permission request is an implicit intent with no component, so its action is used; an
        // explicit start gives the class name relative to the package. Example: the gallery opened
        // with startActivity yields ".activity.GalleryActivity -1", and the first permission
        // request yields the request-permissions action followed by " 201".
        return (intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName()) + " " + started.requestCode;
    }

    @Test
    public void entriesOpenTheirScreensWithStoragePermission() {
        // Granting up front means no entry detours through a permission request.
        shadowOf(app).grantPermissions(STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(".activity.MultiSelectImageActivity -1", click(home, R.id.home_slideshow));
        // The slideshow start is also in the plain started-activity queue, and reading it there
        // checks that it carries CALL set to Home.
        assertEquals("Home", shadowOf(home).getNextStartedActivity().getStringExtra("CALL"));
        assertEquals(".activity.VideoEditBtnActivity -1", click(home, R.id.home_video_tools));
        String[] tools = {".activity.VideoAudioMergeActivity -1", ".activity.VideoCutterActivity -1"};
        int[] entries = {R.id.home_music_video, R.id.home_video_cutter};
        for (int i = 0; i < 2; i++) {
            // The two video entries open the video picker for a result: request code 101 for the
            // music video and 102 for the cutter, with i picking the pair.
            assertEquals(".activity.VideoFolderActivity " + (101 + i), click(home, entries[i]));
            // The picker answers with the chosen video, which goes on to the tool.
            shadowOf(home).receiveResult(lastStarted, Activity.RESULT_OK, new Intent().putExtra("VideoPath", "/v.mp4"));
            // Home answers the picker by starting the matching tool with a plain start, so its
            // code is -1.
            assertEquals(tools[i], describe(shadowOf(home).getNextStartedActivityForResult()));
            // lastStarted now holds the tool's intent, so this checks that the picked path was
            // passed on.
            assertEquals("/v.mp4", lastStarted.getStringExtra("VideoPath"));
        }
        assertEquals(".activity.GalleryActivity -1", click(home, R.id.home_gallery));
    }

    /** Without storage access each entry but the video tools asks for it (201-204) and carries on once granted. */
    @Test
    public void entriesAskForStoragePermissionWhenNotGranted() {
        // Nothing is granted here, so Home starts without storage access.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // entries and screens are parallel arrays, and the request codes follow their order: 201
        // for the slideshow up to 204 for the gallery.
        int[] entries = {R.id.home_slideshow, R.id.home_music_video, R.id.home_video_cutter, R.id.home_gallery};
        String[] screens = {".activity.MultiSelectImageActivity -1", ".activity.VideoFolderActivity 101",
                ".activity.VideoFolderActivity 102", ".activity.GalleryActivity -1"};
        for (int i = 0; i < entries.length; i++) {
            // Denied again before each click, because the previous round left the permissions
            // granted.
            shadowOf(app).denyPermissions(STORAGE);
            // Example: at i = 2, the video cutter, the expected string is the request action
            // followed by " 203".
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS + " " + (201 + i), click(home, entries[i]));
            // Granted before the answer arrives, so any check Home repeats after the result also
            // passes.
            shadowOf(app).grantPermissions(STORAGE);
            // The user allows it: the answer comes back the way the system delivers it.
            shadowOf(home).receiveResult(lastStarted, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
            // Once access is granted, each entry starts the same screen and code it starts when
            // access was held from the beginning.
            assertEquals(screens[i], describe(shadowOf(home).getNextStartedActivityForResult()));
        }
        assertEquals(".activity.VideoEditBtnActivity -1", click(home, R.id.home_video_tools));
    }

    /** At this window's ad cap, a cached or a newly loaded ad is skipped: each entry opens its screen, and ads are not left off. */
    @Test
    public void atTheAdCapEntriesOpenTheirScreensAndAdsStayOn() {
        // Granted so that no permission request stands between a click and its screen.
        shadowOf(app).grantPermissions(STORAGE);
        // The flag and the ad id change only in this test: tearDown restores the flag and setUp
        // resets the id.
        HomeActivity.adFrequencyFlag = "0";
        SplashScreenActivity.fullscreenHomeAdId = "home-ad";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] entries = {R.id.home_slideshow, R.id.home_video_tools, R.id.home_gallery};
        String[] screens = {".activity.MultiSelectImageActivity -1", ".activity.VideoEditBtnActivity -1", ".activity.GalleryActivity -1"};
        // Runs all three entries twice. The first pass has an interstitial already loaded into the
        // shared slot; the second has none, so the ad has to be newly loaded.
        for (boolean preloaded : new boolean[]{true, false}) {
            for (int i = 0; i < entries.length; i++) {
                // Resets the ad state before every click, so an ad loaded or counted by the
                // previous click cannot carry over.
                Screens.adCapReached(preloaded);
                assertEquals(screens[i], click(home, entries[i]));
                // After skipping the ad, the entry must not leave the app-wide ad switch off.
                assertFalse(MyApplication.isAdDisabled);
            }
        }
    }

    @After
    public void tearDown() {
        // These fields are static and outlive each test instance, so later tests would otherwise
        // inherit the capped, filling ad state.
        HomeActivity.adFrequencyFlag = "1";
        Screens.noAds();
    }

    /** With ads filling, Home and Exit show their native ads; Back on Home opens Exit, whose Yes leaves. */
    @Test
    public void backOnHomeOpensExitWhoseYesLeavesTheApp() {
        // Makes ad loads succeed, so both native ads fill.
        MobileAds.setTestFill(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the ad-load callbacks queued during setup before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.nativeAdContainer.getVisibility());
        assertEquals("Test ad", ((TextView) home.nativeAdView.getHeadlineView()).getText().toString());
        home.onBackPressed();
        // Back uses a plain start, so the intent is read from the plain queue.
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Exit is built from the intent Home sent, so it sees the same extras.
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, exitActivity.adContainer.getVisibility());
        exitActivity.findViewById(R.id.exit_yes).performClick();
        // Yes finishes Exit, and isFinishing reports true as soon as finish has been called.
        assertTrue(exitActivity.isFinishing());
    }

    @Test
    public void openedNotificationShowsItsLink() throws Exception {
        String link = "https://example.com/news";
        // The notification's data carries the link and a type field. The page is started from the
        // application context, so its start is read from the application's shadow rather than from
        // an activity's.
        OneSignal.open(new OSNotification(new JSONObject().put("link", link).put("type", "1")));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(holismithWebActivity.class.getName(), web.getComponent().getClassName());
        holismithWebActivity page = Robolectric.buildActivity(holismithWebActivity.class, web).setup().get();
        // Four seconds of main-looper time let the page's queued work run, so the link has reached
        // its web view before it is read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());
        // Back, with the settings' "show exit" flag on, goes to the exit screen.
        app.getSharedPreferences("bdcPref", 0).edit().putString("sampledevshwextnot", "1").commit();
        page.onBackPressed();
        Intent exit = shadowOf(page).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // The extra tells the exit screen it was reached from the web page.
        assertTrue(exit.getBooleanExtra("isFromWeb", false));
    }

    /** Back in the foreground after a minute away, Home gets the app-open ad loaded when it was first shown. */
    @Test
    public void returningToTheForegroundShowsTheAppOpenAd() {
        // The host installs the manifest's startup provider, which attaches the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.velnonex.kannadastatus.androidx-startup");
        // Ads fill, the app-wide switch is on and no ad has been shown yet, so nothing holds the
        // app-open ad back.
        MobileAds.setTestFill(true);
        MyApplication.isAdDisabled = false;
        AdManager.lastShownTime = 0;
        // Kept as a controller so the same Home can be paused, stopped and brought back.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // Home's first showing loads an app-open ad into the manager held by the application
            // instance.
            AppOpenAd loaded = MyApplication.instance.appOpenAdManager.appOpenAd;
            assertNotNull(loaded);
            // Stopping the only activity sends the app to the background.
            home.pause().stop();
            // Idles one second past the interval, so the time away counts as long enough when the
            // app returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdManager.intervalMillis + 1000));
            // Restarting brings the app back to the foreground, where the loaded ad is shown.
            home.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // Shown and dismissed: the next ad is loaded in its place.
            assertNotSame(loaded, MyApplication.instance.appOpenAdManager.appOpenAd);
        } finally {
            // The process lifecycle outlives this test's application: leave it stopped.
            home.pause().stop().destroy();
            // The process lifecycle reports a stop only after a delay, so two seconds of idling
            // let it settle before the next test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
