/*
 * Loads the stored selection, shows it in a two-column grid and lets a drag helper reorder it in
 * place. Done writes that same list back under the key it was read from, sets the result, then
 * either finishes or hands the finish to an interstitial load; a one-second guard stops repeat
 * taps from saving twice.
 */
package com.velnonex.kannadastatus.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

import app.adapter.StatusImageAdapter;
import app.ads.ActivityClickListener;
import app.ads.ReorderItemCallback;
import app.consent.AdRequestFactory;
import app.model.StatusItem;
import app.util.SavedItemStore;

/**
 * The saved selection in a grid that a long-press drag reorders. Done saves the new order and
 * returns RESULT_OK (the editor's 1121, or the picker's 1095), after the edit interstitial if one
 * loads; Cancel returns RESULT_CANCELED.
 */
public class EditSelectedImageActivity extends AppCompatActivity {
    public static String editSelectAdFlagOnline = "1";

    /**
     * elapsedRealtime of the last accepted Done tap; it starts at 0, so the first tap passes.
     */
    public long lastClickTime = 0;
    public ArrayList<StatusItem> imageList;
    public StatusImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_selected_image);
        // Read under "SelectArrayList", the same key Done writes, so the saved order is what the
        // next load sees.
        imageList = SavedItemStore.loadSelectionList("SelectArrayList", this);
        // The grid's remove buttons belong to ViewSelectImageActivity, so they are hidden here.
        adapter = new StatusImageAdapter(this, imageList, null) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ((ImageViewHolder) holder).binding.cancelLl.setVisibility(View.GONE);
            }
        };
        RecyclerView list = findViewById(R.id.edit_select_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        // Attached to the same grid, so dragging acts on the rows the adapter draws from
        // imageList.
        new ItemTouchHelper(new ReorderItemCallback(this)).attachToRecyclerView(list);
        // Until Done runs setResult, the activity's result is the Android default RESULT_CANCELED.
        findViewById(R.id.edit_select_cancel).setOnClickListener(new ActivityClickListener(this));
        findViewById(R.id.edit_select_done).setOnClickListener(new DoneClickListener(this));
    }

    public static class DoneClickListener implements View.OnClickListener {
        public final EditSelectedImageActivity activity;

        public DoneClickListener(EditSelectedImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Taps less than 1000 ms after the last accepted one are dropped: with taps at 5000
            // and 5600 ms, only the first is handled.
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                return;
            }
            activity.lastClickTime = SystemClock.elapsedRealtime();
            // Saved before the result and the ad, so the new order is stored even if the screen
            // ends while the ad is shown.
            SavedItemStore.saveSelectionList(activity.imageList, "SelectArrayList", activity.getApplicationContext());
            activity.setResult(RESULT_OK);
            if (SplashScreenActivity.fullscreenEditImageAdId.equalsIgnoreCase("11")) {
                activity.finish();
            } else {
                // The load is asynchronous; EditImageAdHost shows the ad or finishes the screen,
                // so the screen stays open until the load answers.
                InterstitialAd.load(activity, SplashScreenActivity.fullscreenEditImageAdId, AdRequestFactory.build(activity), new EditImageAdHost(this));
            }
        }
    }
}
