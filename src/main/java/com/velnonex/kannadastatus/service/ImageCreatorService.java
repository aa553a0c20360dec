/*
 * Does the drawing on a new worker thread for each start request and hands every finished frame
 * path back to the main thread through a Handler. That Handler also updates the static progress
 * percent. onDestroy sets the volatile stopped flag; the worker checks it before each frame, and
 * posted updates check it before touching shared state. Each photo is loaded once, one ahead, into
 * a fitted bitmap. Transition frames reuse one bitmap, written to disk before the next is drawn.
 */
package com.velnonex.kannadastatus.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnonex.kannadastatus.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.model.StatusItem;
import app.storage.AppStorage;

/**
 * Draws the slideshow frames for the theme in extra "selected_theme": 30 frames per selected photo,
 * the photo held for 20 and then the theme's transition to the next photo in 10. The files go to
 * AppStorage.baseDir/<theme>, their paths in order to MyApplication.effectNames.
 */
public class ImageCreatorService extends Service {
    /**
     * Last published percent, 0 to 100; written on the main thread by publish and reset at each
     * start.
     */
    public static int progress = 0;
    public static final int WIDTH = 720, HEIGHT = 480, FRAMES = 30, TRANSITION = 10;
    /**
     * volatile because onDestroy writes it on the main thread while the worker reads it.
     */
    public volatile boolean stopped = false;
    /**
     * Bound to the main looper, so publish work runs on the thread that calls onStartCommand and
     * onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset before the worker starts so the previous run's final value does not carry over.
        progress = 0;
        // Frames an earlier run added before it was stopped do not belong to this theme.
        MyApplication.instance.effectNames.clear();
        final String theme = intent.getStringExtra("selected_theme");
        new Thread(new Runnable() {
            @Override
            public void run() {
                createFrames(theme);
            }
        }).start();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service for
        // this request.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The worker is not interrupted; it stops at its next check, and publish calls already
        // posted do nothing.
        stopped = true;
        super.onDestroy();
    }

    public void createFrames(String theme) {
        // Read as JSON from the default shared preferences; an absent key gives an empty list.
        ArrayList<StatusItem> items = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("SelectArrayList", "[]"), new TypeToken<ArrayList<StatusItem>>() {}.getType());
        File dir = new File(AppStorage.baseDir, theme);
        dir.mkdirs();
        // Loaded before the loop so each pass takes it as current and loads only the following
        // photo.
        Bitmap next = load(items.get(0).path);
        // One bitmap for all transition frames; each one is saved before the next is drawn over
        // it.
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i < items.size() && !stopped; i++) {
            Bitmap current = next;
            next = i + 1 < items.size() ? load(items.get(i + 1).path) : null;
            // Written once per photo; every held frame publishes this same path, so effectNames
            // repeats it.
            String held = save(current, new File(dir, "img_" + i + ".jpg"));
            for (int k = 0; k < FRAMES && !stopped; k++) {
                String path = held;
                // Frames k = 20 to 29 blend only when a next photo exists; for the last photo all
                // 30 frames publish the held path.
                if (next != null && k >= FRAMES - TRANSITION) {
                    // t = (k - 19) / 11: k = 20 gives 1/11 and k = 29 gives 10/11, so t never
                    // reaches 0 or 1.
                    drawTransition(canvas, current, next, (k - (FRAMES - TRANSITION) + 1) / (float) (TRANSITION + 1), theme);
                    path = save(frame, new File(dir, "img_" + i + "_" + k + ".jpg"));
                }
                // With 2 photos, i = 0 and k = 0 give 1*100/60 = 1, and i = 1 and k = 29 give
                // 60*100/60 = 100.
                publish(path, (i * FRAMES + k + 1) * 100 / (items.size() * FRAMES));
            }
        }
    }

    /** Appends on the main thread, where the editor reads the list; a stopped run adds nothing. */
    public void publish(final String path, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    // Paths arrive in frame order because the handler runs posts in the order they
                    // were made.
                    MyApplication.instance.effectNames.add(path);
                    progress = percent;
                }
            }
        });
    }

    /** The photo centred on black, scaled to fit WIDTH x HEIGHT. */
    public Bitmap load(String path) {
        Bitmap photo = null;
        try (FileInputStream in = new FileInputStream(path)) {
            photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        // Example: a 1080x1920 photo gets min(0.667, 0.25) = 0.25, so it is drawn 270x480 from x =
        // 225 to 495.
        float scale = Math.min(WIDTH / (float) photo.getWidth(), HEIGHT / (float) photo.getHeight());
        float w = photo.getWidth() * scale, h = photo.getHeight() * scale;
        canvas.drawBitmap(photo, null, new RectF((WIDTH - w) / 2, (HEIGHT - h) / 2, (WIDTH + w) / 2, (HEIGHT + h) / 2), paint);
        // The decoded original is freed once drawn; only the fitted copy is returned.
        photo.recycle();
        return bitmap;
    }

    public String save(Bitmap bitmap, File file) {
        // JPEG at quality 90; a write error is only printed, and the path is returned either way.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Draws the step t (0..1) of the theme's transition from a to b. The suffix gives the
     * direction: LR left to right, RL right to left, TB top to bottom, BT bottom to top.
     */
    public void drawTransition(Canvas c, Bitmap a, Bitmap b, float t, String theme) {
        // Text after the first underscore; with none, indexOf gives -1, the whole name matches no
        // direction, and the move is vertical and backward.
        String dir = theme.substring(theme.indexOf('_') + 1).toUpperCase();
        boolean horizontal = dir.equals("LR") || dir.equals("RL");
        boolean forward = dir.equals("LR") || dir.equals("TB");
        // Length of the moving axis: 720 for LR and RL, 480 otherwise.
        int len = horizontal ? WIDTH : HEIGHT;
        int moved = (int) (t * len);
        paint.setAlpha(255);
        // Every branch starts from a at full opacity.
        c.drawBitmap(a, 0, 0, paint);
        if (theme.startsWith("Shine")) {
            paint.setAlpha((int) (255 * t));
            c.drawBitmap(b, 0, 0, paint);
            // load() draws the next photos with the same paint.
            paint.setAlpha(255);
            // White flash of alpha 200*sin(pi*t): about 56 at t = 1/11 and 197 at t = 5/11.
            c.drawColor(Color.argb((int) (200 * Math.sin(Math.PI * t)), 255, 255, 255));
        } else if (theme.startsWith("Jalousie")) {
            // Eight slats open at once, each from its own edge.
            int slat = len / 8;
            // Slats are 720/8 = 90 px wide, or 480/8 = 60 px high.
            for (int i = 0; i < 8; i++) {
                // Backward horizontal at t = 5/11: slat 0 covers x = 50 to 90, growing from its
                // end edge.
                int start = forward ? i * slat : (i + 1) * slat - (int) (t * slat);
                part(c, b, horizontal, start, start + (int) (t * slat), 0);
            }
        } else if (theme.startsWith("Whole3D")) {
            // The new photo turns in from one side while the old one is squeezed to the other.
            c.drawColor(Color.BLACK);
            // LR at t = 5/11: moved = 327, so b is scaled into 327 px and a into 393.
            int split = forward ? moved : len - moved;
            c.drawBitmap(forward ? b : a, null, band(horizontal, 0, split), paint);
            c.drawBitmap(forward ? a : b, null, band(horizontal, split, len), paint);
        } else if (theme.startsWith("SepartConbine")) {
            // Forward: the halves of the new photo meet in the middle; backward: the old photo splits.
            if (!forward) {
                // Backward puts b under the parting halves of a; forward leaves a under b's
                // halves.
                c.drawBitmap(b, 0, 0, paint);
            }
            Bitmap halves = forward ? b : a;
            // Forward horizontal at t = 5/11: shift = (720 - 327)/2 = 196, so the bands are 0 to
            // 164 and 556 to 720.
            int shift = forward ? (len - moved) / 2 : moved / 2;
            part(c, halves, horizontal, 0, len / 2 - shift, -shift);
            part(c, halves, horizontal, len / 2 + shift, len, shift);
        } else if (theme.startsWith("RollInTurn")) {
            // Four strips are wiped in one after the other.
            int strip = len / 4;
            for (int i = 0; i < 4; i++) {
                // At t = 6/11, 4t is about 2.18: strips 0 and 1 are full, strip 2 is 18% in, and
                // strip 3 has not started.
                float local = Math.max(0f, Math.min(1f, t * 4 - i));
                // Backward strips count from the far end, each filling from its far edge.
                int start = forward ? i * strip : len - (i + 1) * strip + (int) ((1 - local) * strip);
                part(c, b, horizontal, start, start + (int) (local * strip), 0);
            }
        } else {
            // Roll2D: the new photo pushes the old one out.
            int sign = forward ? 1 : -1;
            // Forward horizontal: a slides right by moved while b covers moved-len to moved, so
            // they meet without a gap.
            part(c, a, horizontal, 0, len, sign * moved);
            part(c, b, horizontal, 0, len, sign * (moved - len));
        }
    }

    /** Draws bmp shifted by offset along the axis, clipped to the band [from, to) of that axis. */
    public void part(Canvas c, Bitmap bmp, boolean horizontal, int from, int to, int offset) {
        // save and restore limit the clip to this one draw.
        c.save();
        c.clipRect(band(horizontal, from, to));
        c.drawBitmap(bmp, horizontal ? offset : 0, horizontal ? 0 : offset, paint);
        c.restore();
    }

    /**
     * The band spans the whole other axis: all 480 rows, or all 720 columns.
     */
    public Rect band(boolean horizontal, int from, int to) {
        return horizontal ? new Rect(from, 0, to, HEIGHT) : new Rect(0, from, WIDTH, to);
    }
}
