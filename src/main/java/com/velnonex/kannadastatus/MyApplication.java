/*
 * Sets up the app when its process starts: it fills the list of transition effects, scans the
 * device image library into per-bucket lists when storage permission is held, and starts loading a
 * native binary for the CPU. It also empties a temp folder, clears Glide's disk cache in the
 * background, and initializes ads and push notifications. As its own activity and process
 * lifecycle observer, it records the most recently started activity, except while an app open ad
 * is showing. On each return of the process to the foreground it asks the inner AppOpenAdManager
 * to show an ad over that activity, except on the splash and privacy screens. AppOpenAdManager
 * keeps one cached ad with its load time. A show either completes at once and starts a load, or
 * goes through a count-per-interval cap kept in AdManager, and every dismissal or failure clears
 * the ad and preloads the next.
 */
package com.velnonex.kannadastatus;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import nativelib.CpuArchHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdManager;

import app.consent.AdRequestFactory;

import base.BaseApplication;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velnonex.kannadastatus.activity.PrivacyPolicyActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.onesignal.OneSignal;

import model.AudioInfo;
import model.ImageData;
import model.SecondaryConfig;
import model.StorageHelper;
import model.ThemeType;

import nativelib.LoadBinaryTask;
import nativelib.LoadListener;
import nativelib.NativeBinaryLoader;
import nativelib.NotSupportedException;

import push.NotificationOpenedHandler;
import push.NotificationReceivedHandler;

import model.ThemeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * onCreate registers this object for both activity callbacks and process lifecycle events; those
 * two feeds drive currentActivity and onMoveToForeground.
 */
public class MyApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Assigned at the start of onCreate; null before the Application object has been created.
     */
    public static MyApplication instance;
    public int selectedIndex = -1;
    /**
     * Filled by loadGalleryImages: maps a bucket ID to that bucket's images, newest first. It
     * stays null if the scan never ran, and each scan replaces it with a new map.
     */
    public HashMap<String, ArrayList<ImageData>> imagesByBucket;
    /**
     * Distinct bucket IDs in order of first appearance in the newest-first scan, so the bucket
     * holding the most recent non-GIF image comes first.
     */
    public ArrayList<String> bucketIds;
    public boolean songPicked = false;
    /**
     * Last activity started while no app open ad was showing; it hosts ad display and is passed to
     * AdRequestFactory.
     */
    public Activity currentActivity;

    public AppOpenAdManager appOpenAdManager;

    /**
     * When true, onMoveToForeground skips the app open ad; defaults to false.
     */
    public static boolean isAdDisabled;

    /**
     * Replaced on every loadAd call with a callback that writes its result into the
     * AppOpenAdManager.
     */
    public AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback;

    public static boolean isShowingAd = false;

    /**
     * Reads the saved theme name from the private "theme" preferences, falling back to Shine's
     * name when none is stored.
     */
    public String getCurrentTheme() {
        return getSharedPreferences("theme", MODE_PRIVATE).getString("current_theme", ThemeType.Shine.toString());
    }

    /**
     * Rebuilds bucketIds and imagesByBucket from the MediaStore image table and skips GIF files.
     * Any exception, including one from a null cursor, is swallowed and leaves whatever had been
     * collected up to that point.
     */
    public void loadGalleryImages() {
        try {
            // Fresh collections on each call, so a rescan discards the previous result instead of
            // merging with it.
            bucketIds = new ArrayList<String>();
            imagesByBucket = new HashMap<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.DATE_TAKEN};
            // Sorting by DATE_TAKEN descending is what makes every bucket list and the bucketIds
            // order newest-first.
            Cursor cur = getContentResolver().query(uri, projection, null,
                    null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            // An empty result skips the loop, leaving both collections empty but non-null.
            if (cur.moveToFirst()) {
                String bucket = "";
                String date = "";
                int bucketColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int bucketIdColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                int dateColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                cur.getString(bucketIdColumn);
                do {
                    ImageData image = new ImageData();
                    image.path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    // A row whose DATA value is null throws here, and the outer catch ends the
                    // scan.
                    if (image.path.endsWith(".gif")) {
                        // In a do-while, continue jumps to the moveToNext condition, so a GIF row
                        // is skipped without ending the loop.
                        continue;
                    }
                    date = cur.getString(dateColumn);
                    // Get the field values
                    bucket = cur.getString(bucketColumn);
                    String bucketId = cur.getString(bucketIdColumn);
                    // The linear contains check keeps bucketIds free of duplicates.
                    if (bucketIds.contains(bucketId) == false) {
                        bucketIds.add(bucketId);
                    }

                    // Creates a bucket's list on its first image; later put calls store the same
                    // list again. Example: newest-first rows A in bucket 1, B in bucket 2 and C in
                    // bucket 1 give bucketIds [1, 2] and bucket 1 mapped to [A, C].
                    ArrayList<ImageData> bucketImageList = imagesByBucket.get(bucketId);
                    if (bucketImageList == null) {
                        bucketImageList = new ArrayList<ImageData>();
                    }
                    image.bucketName = bucket;
                    bucketImageList.add(image);
                    imagesByBucket.put(bucketId, bucketImageList);
                } while (cur.moveToNext());
            }
            cur.close();
        } catch (Exception e) {

        }
    }

    public int minImageSize = Integer.MAX_VALUE;
    public float secondsPerPhoto = 2f;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so instance is non-null for everything onCreate starts.
        instance = this;

        // Clearing first makes the list hold exactly these entries, with Shine first and the only
        // one flagged true.
        effectItems.clear();
        effectItems.add(new ThemeItem(ThemeType.Shine.toString(), R.drawable.shine, ThemeType.Shine, true));
        effectItems.add(new ThemeItem(ThemeType.Jalousie_BT.toString(), R.drawable.jalousie_bt, ThemeType.Jalousie_BT, false));
        effectItems.add(new ThemeItem(ThemeType.Jalousie_LR.toString(), R.drawable.jalousie_lr, ThemeType.Jalousie_LR, false));
        effectItems.add(new ThemeItem(ThemeType.Whole3D_BT.toString(), R.drawable.whole_3d_bt, ThemeType.Whole3D_BT, false));
        effectItems.add(new ThemeItem(ThemeType.Whole3D_TB.toString(), R.drawable.whole_3d_tb, ThemeType.Whole3D_TB, false));
        effectItems.add(new ThemeItem(ThemeType.Whole3D_LR.toString(), R.drawable.whole_3d_lr, ThemeType.Whole3D_LR, false));
        effectItems.add(new ThemeItem(ThemeType.Whole3D_RL.toString(), R.drawable.whole_3d_rl, ThemeType.Whole3D_RL, false));
        effectItems.add(new ThemeItem(ThemeType.SepartConbine_BT.toString(), R.drawable.separtcon_down, ThemeType.SepartConbine_BT, false));
        effectItems.add(new ThemeItem(ThemeType.SepartConbine_TB.toString(), R.drawable.separtcon_up, ThemeType.SepartConbine_TB, false));
        effectItems.add(new ThemeItem(ThemeType.SepartConbine_LR.toString(), R.drawable.separtcon, ThemeType.SepartConbine_LR, false));
        effectItems.add(new ThemeItem(ThemeType.SepartConbine_RL.toString(), R.drawable.separtcon_rote, ThemeType.SepartConbine_RL, false));
        effectItems.add(new ThemeItem(ThemeType.RollInTurn_RL.toString(), R.drawable.rolln_turn_right, ThemeType.RollInTurn_RL, false));
        effectItems.add(new ThemeItem(ThemeType.RollInTurn_LR.toString(), R.drawable.rolln_turn_left, ThemeType.RollInTurn_LR, false));
        effectItems.add(new ThemeItem(ThemeType.RollInTurn_TB.toString(), R.drawable.rolln_turn_up, ThemeType.RollInTurn_TB, false));
        effectItems.add(new ThemeItem(ThemeType.RollInTurn_BT.toString(), R.drawable.rolln_turn_down, ThemeType.RollInTurn_BT, false));
        effectItems.add(new ThemeItem(ThemeType.Roll2D_BT.toString(), R.drawable.roll2d_bt, ThemeType.Roll2D_BT, false));
        effectItems.add(new ThemeItem(ThemeType.Roll2D_TB.toString(), R.drawable.roll2d_tb, ThemeType.Roll2D_TB, false));
        effectItems.add(new ThemeItem(ThemeType.Roll2D_LR.toString(), R.drawable.roll2d_lr, ThemeType.Roll2D_LR, false));
        effectItems.add(new ThemeItem(ThemeType.Roll2D_Rl.toString(), R.drawable.roll2d_rl, ThemeType.Roll2D_Rl, false));


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Before API 23, permissions are granted at install, so the check applies only on M and
        // later. Without the write permission the gallery scan is skipped and the image
        // collections stay null.
        boolean permissionNotGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        if (!permissionNotGranted) {
            loadGalleryImages();
        }

        // On an unsupported CPU architecture the exception is only printed, and the rest of
        // startup continues.
        try {
            downloadNativeLibrary();
        } catch (NotSupportedException ex) {
            ex.printStackTrace();
        }

        Resources resources = getApplicationContext().getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();


        // Creates the fixed output folder if it is missing; a failed mkdirs is ignored.
        File svdir = new File("/sdcard/Slow_Fast_Video");
        if (!svdir.exists()) {
            svdir.mkdirs();
        }
        // StorageHelper.instance is created only if no earlier code has set it.
        if (StorageHelper.instance == null) {
            StorageHelper.instance = new StorageHelper();
        }
        // Clear the temporary working directory.
        File dir = new File(Environment.getExternalStorageDirectory(), ".SlowTemp");
        // Only the folder's direct entries are deleted; File.delete fails on subfolders that are
        // not empty, so those remain.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                new File(dir, child).delete();
            }
        }

        // Glide requires clearDiskCache to run off the main thread, hence the separate thread.
        new Thread(clearGlideCacheTask).start();

        // Register ActivityLifecycleCallbacks.
        registerActivityLifecycleCallbacks(this);

        // The completion listener does nothing; ads are requested later, on demand, by
        // AppOpenAdManager.loadAd.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // With this observer registered, onMoveToForeground runs on the process ON_START, which
        // happens when the first activity starts after all of them were in the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created within onCreate, before any activity can start, so onActivityStarted and
        // onMoveToForeground find it non-null.
        appOpenAdManager = new AppOpenAdManager();

        // Sends verbose OneSignal logging to logcat and shows no visual log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler(this));
        OneSignal.setNotificationWillShowInForegroundHandler(new NotificationReceivedHandler(this));
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, the ad's own full-screen activity starts; skipping the update
        // keeps currentActivity pointing at the app's screen.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    //Shows ads when application comes in the foreground.

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // The splash and privacy screens are excluded, so returning to either of them never shows
        // the ad from here.
        if (!(currentActivity instanceof SplashScreenActivity) && !(currentActivity instanceof PrivacyPolicyActivity)) {
            if (!isAdDisabled) {
                // Each show gets a new AdDismissCallback, whose completion raises
                // AdManager.adShowCount by one.
                appOpenAdManager.showAd(currentActivity, new AdDismissCallback(appOpenAdManager));
            }
        }
    }


    public ArrayList<String> effectNames = new ArrayList<String>();
    /**
     * Field initializers run during construction, before onCreate, so this list exists when
     * onCreate clears and refills it.
     */
    public ArrayList<ThemeItem> effectItems = new ArrayList<ThemeItem>();

    public ThemeType currentEffect = ThemeType.Shine;
    public SecondaryConfig secondaryConfig;
    public AudioInfo currentAudio;
    public final ArrayList<ImageData> imageList = new ArrayList<ImageData>();

    /**
     * Declares no methods, so LoadListener has no abstract ones, and nothing in this class reacts
     * to the load task's notifications.
     */
    public class LibraryDownloadListener implements LoadListener {
    }

    /**
     * Starts a load of the native binary for this CPU by handing a new LoadBinaryTask the ABI
     * name. The third architecture value, or any value without a mapping, throws
     * NotSupportedException before a task is created.
     */
    public final void downloadNativeLibrary() throws NotSupportedException {
        // The loader singleton is created only on the first call that finds it null, with this
        // application passed in.
        if (NativeBinaryLoader.instance == null) {
            NativeBinaryLoader.instance = new NativeBinaryLoader(this);
        }
        LibraryDownloadListener listener = new LibraryDownloadListener();

        // Pick the binary matching the device's CPU architecture.
        String abi;
        // The mapping depends on the declaration order of the enum returned by CpuArchHelper.getCpuArch(); reordering
        // that enum changes which binary is chosen.
        switch (CpuArchHelper.getCpuArch().ordinal()) {
            case 0:
                abi = "x86";
                break;
            case 1:
                abi = "armeabi-v7a";
                break;
            case 2:
                throw new NotSupportedException("Device not supported");
            // Any later ordinal leaves abi null, and the isEmpty check turns that into the same
            // exception as case 2.
            default:
                abi = null;
                break;
        }
        if (TextUtils.isEmpty(abi)) {
            throw new NotSupportedException("Device not supported");
        }
        new LoadBinaryTask(NativeBinaryLoader.instance.context, abi, listener).execute();
    }

    /**
     * Run once, on its own thread, from onCreate.
     */
    public Runnable clearGlideCacheTask = new Runnable() {
        @Override
        public void run() {
            Glide.get(MyApplication.this).clearDiskCache();
        }
    };

    /**
     * Holds at most one loaded ad; isLoading stops duplicate loads and isShowing stops overlapping
     * shows.
     */
    public class AppOpenAdManager {

        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;

        /**
         * Set by a failed load and cleared when the next load begins.
         */
        public boolean hasLoadFailed = false;

        /**
         * True from onAdShowedFullScreenContent until the ad is dismissed or fails to show; while
         * true it blocks showAd and freezes currentActivity.
         */
        public boolean isShowing = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        public long loadTimestamp = 0;

        public AppOpenAdManager() {
        }

        /**
         * Check if an ad exists and was loaded less than four hours ago.
         */
        public boolean isAdAvailable() {
            // 14400000 ms is 4 h (4 × 60 × 60 × 1000). An ad loaded at time t is still available
            // at t + 3 h 59 min and expired at exactly t + 4 h, because the comparison is strict.
            // Wall-clock time is used, so changing the device clock moves the expiry.
            return appOpenAd != null && (new Date()).getTime() - loadTimestamp < 14400000L;
        }

        public void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // Cleared before each attempt, so the flag reflects only the latest load.
            hasLoadFailed = false;

            // Set before the asynchronous load, so a second call made in the meantime returns
            // early.
            isLoading = true;
            appOpenLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                @Override
                public void onAdLoaded(final AppOpenAd ad) {


                    super.onAdLoaded(appOpenAd);
                    // Stores the new ad and stamps the load time that isAdAvailable measures
                    // against.
                    AppOpenAdManager.this.appOpenAd = ad;
                    AppOpenAdManager.this.isLoading = false;
                    AppOpenAdManager.this.loadTimestamp = (new Date()).getTime();

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing isLoading lets the next showAd call start a new load attempt.
                    AppOpenAdManager.this.isLoading = false;
                    AppOpenAdManager.this.hasLoadFailed = true;
                    loadAdError.getMessage();
                }

            };

            AdRequest request;
            try {

                // The request is built from currentActivity rather than the context argument; any
                // exception falls back to a plain request.
                request = AdRequestFactory.build(currentActivity);
            } catch (Exception e) {
                request = new AdRequest.Builder().build();
            }
            // The ad unit ID is read from a static field on SplashScreenActivity, and a portrait
            // ad is requested.
            AppOpenAd.load(
                    context,
                    SplashScreenActivity.appOpenAdId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    appOpenLoadCallback);
        }


        /**
         * The callback runs once the ad is dismissed or fails to show, or right away when no valid
         * ad exists or the show cap is reached.
         */
        public final void showAd(final Activity activity, final AdCompletionCallback callback) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowing) {
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                // Completion is reported before the load starts, so a waiting caller carries on
                // without an ad, and the newly loaded ad serves a later return to the foreground.
                callback.onComplete();
                loadAd(activity);
                return;
            }

            // Both end paths clear the ad, reset isShowing, report completion, and only then
            // preload. That order matters because loadAd returns early while an unexpired ad is
            // still held.
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    AppOpenAdManager.this.appOpenAd = null;
                    isShowing = false;

                    callback.onComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Set the reference to null so isAdAvailable() returns false.
                    AppOpenAdManager.this.appOpenAd = null;
                    isShowing = false;
                    adError.getMessage();
                    callback.onComplete();
                    loadAd(activity);
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    // isShowing becomes true only once the SDK reports the ad on screen.
                    isShowing = true;
                }
            };

            // Attached before any show call, so dismissal or failure always reaches the completion
            // callback.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Within intervalMillis of lastShownTime, ads show only while adShowCount is below
            // maxShowCount. After the window passes, the count resets and a new window starts at
            // this show. If maxShowCount were 2, a third return inside the window shows nothing.
            long sinceLastShown = SystemClock.elapsedRealtime() - AdManager.lastShownTime;
            if (sinceLastShown < AdManager.intervalMillis) {
                if (AdManager.adShowCount < AdManager.maxShowCount) {
                    // Shows over currentActivity rather than the activity argument; the two are
                    // the same object when showAd is called from onMoveToForeground.
                    appOpenAd.show(currentActivity);
                } else {
                    // Capped: nothing is shown, and the waiting flow (the splash) goes on.
                    callback.onComplete();
                }
            } else {
                // The count resets here, and this show's AdDismissCallback later raises it to 1.
                AdManager.adShowCount = 0L;
                AdManager.lastShownTime = SystemClock.elapsedRealtime();
                appOpenAd.show(currentActivity);
            }
        }
    }

    /**
     * Called once for each showAd call that gets past the isShowing check: right away when no ad
     * is available or the cap is hit, and otherwise on dismissal or show failure.
     */
    public interface AdCompletionCallback {
        void onComplete();
    }
}
