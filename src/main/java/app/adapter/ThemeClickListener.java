/*
 * Handles a tap on a theme. It makes the tapped theme the only selected one and redraws the list.
 * It then hands the old theme to a SaveFolderThread and stores the new theme name in preferences.
 * Last, it resets playback and schedules EditVideoThemeRunnable a second later.
 */
package app.adapter;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.ads.EditVideoThemeRunnable;
import app.ads.SaveFolderThread;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.EditVideoActivity;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000L) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        EditVideoActivity activity = (EditVideoActivity) adapter.listener;

        // mark only the clicked theme as selected
        for (int i = 0; i < activity.application.effectItems.size(); i++) {
            if (i == position) {
                activity.application.effectItems.get(i).selected = true;
            } else {
                activity.application.effectItems.get(i).selected = false;
            }
        }
        activity.themeAdapter.items = activity.application.effectItems;
        activity.themeAdapter.notifyDataSetChanged();

        // The old theme must be read before currentEffect is overwritten below, or the thread
        // would receive the new one.
        String previousTheme = activity.application.currentEffect.toString();
        new SaveFolderThread(activity, previousTheme).start();
        activity.application.effectNames.clear();

        MyApplication application = activity.application;
        application.currentEffect = application.effectItems.get(position).theme;
        String themeName = application.effectItems.get(position).name;
        // Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously, so the name is stored
        // before playback is reset.
        SharedPreferences.Editor editor = application.getSharedPreferences("theme", 0).edit();
        editor.putString("current_theme", themeName);
        editor.commit();

        activity.resetPlayback();
        // The Handler binds to the calling thread's looper, which is the UI thread for a click, so
        // the runnable runs there after 1000 ms.
        new Handler().postDelayed(new EditVideoThemeRunnable(activity), 1000L);
    }

}
