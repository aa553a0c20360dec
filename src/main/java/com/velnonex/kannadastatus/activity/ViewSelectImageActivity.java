/*
 * Shows the picked photos in a two-column grid that can be reordered by dragging, and also loads
 * the saved album list. The on-screen Back and Next buttons go to listener objects that receive
 * the activity. The system back key goes through onBackPressed, where a configured ad id either
 * lets back go through at once or starts an interstitial load. InterstitialLoader then shows the
 * ad over the activity or finishes it.
 */
package com.velnonex.kannadastatus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

import app.adapter.StatusImageAdapter;
import app.ads.BackPressClickListener;
import app.ads.EditVideoClickListener;
import app.ads.ImageReorderCallback;
import app.consent.AdRequestFactory;
import app.model.AlbumItem;
import app.model.StatusItem;
import app.util.SavedItemStore;

/**
 * The picked photos (saved under "SelectArrayList"): drag to reorder, remove, Next to the editor;
 * Back may show the back interstitial first.
 */
public class ViewSelectImageActivity extends AppCompatActivity implements StatusImageAdapter.OnItemClickListener {
    /**
     * Static, so these values are shared by every instance and outlive this screen within the
     * process.
     */
    public static String adFlag = "1";
    public static int selectedPosition = 0;
    public static int clickCount = 0;

    public long lastClickTime = 0;
    public ArrayList<StatusItem> selectedImages;
    public ArrayList<AlbumItem> albums;
    public StatusImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_select_image);
        // Loaded once per onCreate, so selections saved elsewhere later are not seen until the
        // activity is created again.
        selectedImages = SavedItemStore.loadSelectionList("SelectArrayList", this);
        albums = SavedItemStore.loadAlbumList("GalleryList", this);
        adapter = new StatusImageAdapter(this, selectedImages, this);
        RecyclerView list = findViewById(R.id.view_select_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        // Dragging is handled by ImageReorderCallback, which receives the activity; attaching
        // binds it to this RecyclerView's touch events.
        new ItemTouchHelper(new ImageReorderCallback(this)).attachToRecyclerView(list);
        // The on-screen back uses BackPressClickListener, while the system back key uses
        // onBackPressed below; these are two separate paths.
        findViewById(R.id.view_select_back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.view_select_next).setOnClickListener(new EditVideoClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // When the id equals "11", ignoring case, no ad is loaded and the normal back runs.
        if (SplashScreenActivity.fullscreenViewImageBackAdId.equalsIgnoreCase("11")) {
            super.onBackPressed();
        } else {
            // The same id is passed as the ad unit id. The screen stays open until
            // InterstitialLoader reports, and nothing blocks another press meanwhile, so each
            // press starts its own load.
            InterstitialAd.load(this, SplashScreenActivity.fullscreenViewImageBackAdId, AdRequestFactory.build(this), new InterstitialLoader(this));
        }
    }

    /** Back interstitial: shown with SelectImageAdCallback (which finishes), or finish when none loads. */
    public static class InterstitialLoader extends InterstitialAdLoadCallback {
        public final ViewSelectImageActivity activity;

        public InterstitialLoader(ViewSelectImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Set before show and never cleared in this class.
            MyApplication.isAdDisabled = true;
            // Set before show so the full-screen events arrive from the start; the callback gets
            // this loader and can reach the activity through its public field.
            ad.setFullScreenContentCallback(new SelectImageAdCallback(this));
            ad.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Without an ad, back still closes the screen, but by finish rather than
            // super.onBackPressed.
            activity.finish();
        }
    }
}
