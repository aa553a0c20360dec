/*
 * Holds a two-page view pager of saved creations and sends Back through an optional interstitial.
 * The pager builds each fragment only when its page is first needed. The back and tab buttons
 * share one TabSwitchClickListener class, told apart by an action code. The static counter and the
 * two static callbacks are used by the saved lists without a reference to this screen.
 */
package com.velnonex.kannadastatus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.TabSwitchClickListener;
import app.consent.AdRequestFactory;
import app.databinding.ActivityVEditorCreationBinding;
import app.saved.AudioListFragment;
import app.saved.SavedVideoFragment;

/**
 * The creations screen: saved videos (page 0) and saved music (page 1) on two tabs.
 */
public class VEditorCreation extends AppCompatActivity {
    public static String adIntervalMode = "1";
    /** Opens of a saved video; SavedVideoFragment tries an ad on every second one. */
    public static int openCount = 0;
    public ActivityVEditorCreationBinding binding;

    /** Called by the lists with fewer than 4 rows; nothing on this screen depends on it. */
    public static void onFewItems() {
    }

    /** Called by the lists with 4 rows or more; nothing on this screen depends on it. */
    public static void onManyItems() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVEditorCreationBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // FragmentPagerAdapter asks getItem only for a page it has not built yet.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes just the visible page and holds the other
        // at STARTED.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the music list; getCount limits positions to 0
                // and 1.
                return position == 0 ? new SavedVideoFragment() : new AudioListFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Action codes are 0 for the back button and 1 and 2 for the two tab buttons; the listener
        // decides what each one does.
        binding.backButton.setOnClickListener(new TabSwitchClickListener(this, 0));
        binding.firstTabButton.setOnClickListener(new TabSwitchClickListener(this, 1));
        binding.secondTabButton.setOnClickListener(new TabSwitchClickListener(this, 2));
    }

    /** Back shows the creations screen's back interstitial when one is set and loads, then closes. */
    @Override
    public void onBackPressed() {
        // An ad id equal to "11", compared ignoring case, skips the ad and closes the screen at
        // once.
        if (SplashScreenActivity.fullscreenVidToolCreBackAdId.equalsIgnoreCase("11")) {
            finish();
            return;
        }
        // The load runs asynchronously, so the screen stays open until VEditorAdHost shows the ad
        // or finishes the screen. Each Back press starts its own load.
        InterstitialAd.load(this, SplashScreenActivity.fullscreenVidToolCreBackAdId, AdRequestFactory.build(this), new VEditorAdHost(this));
    }
}
