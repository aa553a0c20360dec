/*
 * Lists videos whose file path contains "VideoEditor", newest first, and reloads them from
 * MediaStore on every resume. Each row action comes back through onItemAction: Delete opens a
 * confirmation dialog, Share sends a FileProvider URI, and any other action opens the viewer
 * activity. On every other open, the viewer may first show an interstitial ad, paced by the shared
 * counters in AdManager. The videos list is the state that the adapter, removeItem and the ad
 * callbacks all share, and they address it by position. onViewCreated must bind the views before
 * onResume and removeItem use them.
 */
package app.saved;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VEditorCreation;
import com.velnonex.kannadastatus.activity.ViewVideoToolActivity;

import app.adapter.FileAdapter;
import app.adapter.ItemAdapter;

import app.databinding.DeleteDialogBinding;

import app.util.ScreenUtils;

import app.ads.DeleteFileClickListener;
import app.ads.DialogCancelListener;

import app.model.VideoItem;

import app.consent.AdRequestFactory;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoFragment extends Fragment implements FileAdapter.FileActionListener {

    /**
     * Rebuilt on each onResume. Ad callbacks read it later by the position captured at click time,
     * so that position must still be valid when they run.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public TextView emptyView;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Row that the launcher result removes. It starts at -1, which ArrayList.remove rejects, so it
     * must be assigned before the request is launched.
     */
    public int selectedPosition = -1;

    /**
     * Projection for the query in onResume. Columns are looked up there by name, so their order
     * here does not matter.
     */
    public final String[] mediaColumns = new String[]{
            MediaStore.Video.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,MediaStore.Video.Media.RESOLUTION,MediaStore.Video.Media._ID

    };

    /**
     * Registered as a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. On RESULT_OK from the launched IntentSender, the row at
     * selectedPosition is dropped; the size check skips this when the list is already empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final ActivityResultLauncher<IntentSenderRequest> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (0 < videos.size()) {
                        removeItem(selectedPosition);
                    }
                }
            });

    /**
     * Position must be in 0..size-1. After removal it switches between the list and the empty view
     * and tells VEditorCreation whether fewer than four items remain. Example: removing one row
     * from four leaves three, so onFewItems runs.
     */
    public final void removeItem(int position) {
        videos.remove(position);
        if (videos.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Full refresh, because every row after the removed one shifts down by one position.
            adapter.items = videos;
            adapter.notifyDataSetChanged();
        }
        if(videos.size()<4){
            VEditorCreation.onFewItems();
        }else{
            VEditorCreation.onManyItems();
        }
    }
    public static final int defaultIndex = 0;

    @Override
    public void onItemAction(String action, int position) {
        if(("Delete".equals(action))){
            HomeActivity.clickCount = 0;
            DeleteDialogBinding binding = DeleteDialogBinding.inflate(getLayoutInflater());
            final Dialog dialog = new Dialog(getContext());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The screen size is loaded before the setViewSize calls that size the dialog
            // container, the text and both buttons.
            ScreenUtils.loadScreenSize(getContext());
            ScreenUtils.setViewSize(binding.dialogContainer, 876, 577, true);
            ScreenUtils.setViewSize(binding.text, 676, 195, true);
            ScreenUtils.setViewSize(binding.yes, 377, 138, true);
            ScreenUtils.setViewSize(binding.no, 377, 138, true);
            dialog.show();
            binding.no.setOnClickListener(new DialogCancelListener(dialog, 3));
            // Deletion and dismissal are left to the listener, which receives this fragment, the
            // row position and the dialog.
            binding.yes.setOnClickListener(new DeleteFileClickListener(this,position,dialog));

        } else if (("Share".equals(action))) {
            HomeActivity.clickCount = 0;
            // The authority is the package name plus ".fileProvider", so it must match the
            // declared provider. The read grant lets the receiving app open the file.
            Uri uri = FileProvider.getUriForFile(requireContext(),getContext().getPackageName() + ".fileProvider", new File(videos.get(position).path));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM,uri);
            startActivity(share);

        }
        else {
            HomeActivity.clickCount = 0;
            // Interval mode "0" resets the counter, so the parity check below always passes and
            // every open goes through the ad path.
            if (VEditorCreation.adIntervalMode.equalsIgnoreCase("0")) {
                VEditorCreation.openCount=0;
            }
            // An interstitial is only attempted on every other open
            if (VEditorCreation.openCount % 2 == 0){
                // Any exception thrown in the ad path lands in the catch, which still requests an
                // ad and opens the viewer.
                try {
                    // Uses the preloaded ad unless the ad id equals "11"; in that case neither
                    // this branch nor the on-demand load runs.
                    if (AdManager.interstitialAd != null && !(SplashScreenActivity.fullscreenVidToolCreAdId.equalsIgnoreCase("11"))) {
                        // Set to true while the ad is up, and set back to false on dismissal, on a
                        // failure to show, or when the cap skips the ad.
                        MyApplication.isAdDisabled = true;
                        AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.isAdDisabled = false;
                                AdManager.adShowCount++;
                                AdManager.loadAd(getContext());
                                Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("SavePath", videos.get(position).path);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.isAdDisabled = false;
                                AdManager.interstitialAd = null;
                                AdManager.loadAd(getContext());
                                Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("SavePath", videos.get(position).path);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once shown so the same ad object is not shown twice; a
                                // new one is requested only on dismissal or failure.
                                AdManager.interstitialAd = null;
                            }
                        });

                        // Within intervalMillis of lastShownTime, at most maxShowCount dismissed
                        // ads are allowed; once the window has passed, the count resets and a new
                        // window starts now. Example: interval 60000, max 2, lastShownTime 10000,
                        // now 40000, count 2 gives a skip and a direct open.
                        long now = SystemClock.elapsedRealtime();
                        if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) {
                                AdManager.interstitialAd.show(getActivity());
                            } else {
                                MyApplication.isAdDisabled = false;
                                // ⏭️ Skip this ad and go directly to activity
                                AdManager.loadAd(getContext());
                                Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("SavePath", videos.get(position).path);
                                startActivity(intent);
                            }
                        } else {
                            AdManager.adShowCount = 0;
                            AdManager.lastShownTime = SystemClock.elapsedRealtime();
                            AdManager.interstitialAd.show(getActivity());
                        }
                    } else if (!SplashScreenActivity.fullscreenVidToolCreAdId.equalsIgnoreCase("11") && SplashScreenActivity.adsLoadingActivityFlag.equalsIgnoreCase("1")) {
                        ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        // The dialog is shown only when the same pacing check would allow an ad,
                        // so it does not appear when the cap will skip the ad.
                        long now = SystemClock.elapsedRealtime();
                        if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                            if (AdManager.adShowCount < AdManager.maxShowCount) {
                                progressDialog.show(); // 🟢 Show progress before showing ad
                            }
                        } else {
                            progressDialog.show(); // 🟢 Show progress before showing ad
                        }

                        // The load is asynchronous. The callbacks run later, using the position
                        // captured here and the progress dialog created above.
                        InterstitialAd.load(getActivity(), SplashScreenActivity.fullscreenVidToolCreAdId, AdRequestFactory.build(getActivity()), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The dismiss and failure handling, including the viewer launch,
                                // is handed to SavedVideoAdCallback for this row.
                                interstitialAd.setFullScreenContentCallback(new SavedVideoAdCallback(SavedVideoFragment.this, position));

                                // Set before the pacing check; the capped branch sets it back to
                                // false before opening the viewer directly.
                                MyApplication.isAdDisabled = true;
                                long now = SystemClock.elapsedRealtime();
                                if (now - AdManager.lastShownTime < AdManager.intervalMillis) {
                                    if (AdManager.adShowCount < AdManager.maxShowCount) {
                                        interstitialAd.show(getActivity());
                                    } else {
                                    MyApplication.isAdDisabled = false;
                                    AdManager.loadAd(getContext());
                                    Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("SavePath", videos.get(position).path);
                                    startActivity(intent);
                                }
                                } else {
                                    AdManager.adShowCount = 0;
                                    AdManager.lastShownTime = SystemClock.elapsedRealtime();
                                    interstitialAd.show(getActivity());
                                }

                                // The dialog is dismissed after the show or the skip, and only if
                                // the earlier check actually showed it.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // On a load failure the dialog is closed, another ad is requested
                                // and the viewer opens with no ad.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                AdManager.loadAd(getContext());

                                    Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("SavePath", videos.get(position).path);
                                    startActivity(intent);
                            }
                        });
                    } else {
                        // There is neither a preloaded ad nor an on-demand load, so the viewer
                        // opens at once after an ad is requested.
                        AdManager.loadAd(getContext());
                        Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SavePath", videos.get(position).path);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    AdManager.loadAd(getContext());
                    Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("SavePath", videos.get(position).path);
                    startActivity(intent);
                }
            }else{
                // Odd counts skip ads entirely and, unlike the other paths, request no new ad.
                Intent intent = new Intent(getContext(), ViewVideoToolActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("SavePath", videos.get(position).path);
                startActivity(intent);
            }
            // Incremented as soon as the click is handled. In the ad paths the viewer opens later,
            // but the parity for the next click is already set.
            VEditorCreation.openCount += 1;
        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_video, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that repeated resumes do not append duplicate rows.
        videos.clear();
        ContentResolver cr = getContext().getContentResolver();
        // LIKE with %VideoEditor% matches any path that contains that text anywhere, and
        // DATE_ADDED DESC puts the newest first.
        String where = MediaStore.Video.Media.DATA + " like?";
        String[] selectionArgs = new String[]{"%VideoEditor%"};
        String sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
        Cursor mediaCursor = cr.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, where, selectionArgs, sortOrder);

        if (mediaCursor != null) {
            while (mediaCursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column; the lint check for that is
                // suppressed on each lookup.
                @SuppressLint("Range") int dataColumn = mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                @SuppressLint("Range") int displayNameColumn = mediaCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                @SuppressLint("Range") int dateAddedColumn = mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
                @SuppressLint("Range") int sizeColumn = mediaCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                @SuppressLint("Range") int durationColumn = mediaCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                @SuppressLint("Range") int resolutionColumn = mediaCursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);

                String videoPath = mediaCursor.getString(dataColumn);
                String displayName = mediaCursor.getString(displayNameColumn);
                // Size and duration are read as strings and passed to VideoItem unparsed.
                String size = mediaCursor.getString(sizeColumn);
                String duration = mediaCursor.getString(durationColumn);
                String resolution = mediaCursor.getString(resolutionColumn);
                // MediaStore stores DATE_ADDED in seconds since the epoch, not milliseconds.
                long dateAddedSeconds = mediaCursor.getLong(dateAddedColumn);

                VideoItem currentVideo = new VideoItem(displayName, videoPath, duration, size, dateAddedSeconds, resolution);
                videos.add(currentVideo);
            }
            mediaCursor.close();
        }

        // A new adapter is built on each resume over the same videos list, with this fragment as
        // its action listener.
        adapter = new ItemAdapter(getContext(), videos, this);
        recyclerView.setAdapter(adapter);
        if (videos.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Same threshold of four as in removeItem, so both paths report to VEditorCreation the
        // same way.
        if(videos.size()<4){
            VEditorCreation.onFewItems();
        }else{
            VEditorCreation.onManyItems();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound here because onViewCreated runs before onResume, which needs both views.
        emptyView = view.findViewById(R.id.no_gif_data_v);
        recyclerView = view.findViewById(R.id.saveVid_recyclerView);
        // Empty state until onResume fills the list and picks which view to show.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
