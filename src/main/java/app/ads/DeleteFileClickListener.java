/*
 * Handles a delete tap for one list item in one of three hosts. The constructor that is used sets
 * type to 0, 1 or 2, and onClick casts host by that type. Each branch stores the position on the
 * host and tries File.delete first. If that returns false, it looks up the item's MediaStore Uri
 * and deletes through the ContentResolver. A SecurityException there becomes a system delete
 * request launched through the host's IntentSender launcher. The confirm dialog is cancelled after
 * the attempt.
 */
package app.ads;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;

import app.saved.AudioListFragment;
import app.saved.SavedVideoFragment;
import app.util.TimeFormatter;

import com.velnonex.kannadastatus.activity.GalleryActivity;

import java.io.File;
import java.util.ArrayList;

// Deletes the chosen file; if direct deletion fails, asks MediaStore (and the user if needed)
public final class DeleteFileClickListener implements View.OnClickListener {
    /**
     * 0 is the gallery activity, 1 the audio fragment and 2 the saved video fragment. Only the
     * constructors set it.
     */
    public final int type;
    /**
     * Kept as Object so one field serves all three hosts; the casts in onClick rely on type
     * matching the constructor used.
     */
    public final Object host;
    /**
     * Index into the host's list. It is copied to the host's selected-index field, and removal
     * reads it back from there.
     */
    public final int position;
    public final Dialog dialog;

    public DeleteFileClickListener(GalleryActivity host, int position, Dialog dialog) {
        this.type = 0;
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    public DeleteFileClickListener(AudioListFragment host, int position, Dialog dialog) {
        this.type = 1;
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    public DeleteFileClickListener(SavedVideoFragment host, int position, Dialog dialog) {
        this.type = 2;
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Shared by all branches: the PendingIntent whose IntentSender asks the user to approve
        // the delete.
        PendingIntent action;
        switch (this.type) {
            case 0:
                GalleryActivity galleryActivity = (GalleryActivity) this.host;
                int galleryPosition = this.position;
                Dialog dialogInterface = this.dialog;
                // Stored on the host before deleting, so onItemDeleted below receives the host's
                // field.
                galleryActivity.selectedPosition = galleryPosition;
                String path = galleryActivity.files.get(galleryPosition).getAbsolutePath();
                try {
                    // A false return, not an exception, is what leads to the MediaStore route.
                    if (!new File(path).delete()) {
                        Uri externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        ContentResolver contentResolver = galleryActivity.getContentResolver();
                        // Maps the file path to its row in the video collection. A null result
                        // only shows a toast.
                        Uri galleryUri = TimeFormatter.getContentUri(externalContentUri, path, galleryActivity);
                        if (galleryUri == null) {
                            Toast.makeText(galleryActivity, "File cannot deleted..", Toast.LENGTH_SHORT).show();
                        }
                        try {
                            // delete returns the number of rows removed; only a positive count
                            // removes the item from the list.
                            if (contentResolver.delete(galleryUri, null, null) > 0) {
                                galleryActivity.onItemDeleted(galleryActivity.selectedPosition);
                            }
                        } catch (SecurityException e) {
                            // On API 30 and above, createDeleteRequest builds a system prompt for
                            // the list of Uris, which here holds one item.
                            if (Build.VERSION.SDK_INT >= 30) {
                                ArrayList<Uri> uris = new ArrayList<>();
                                uris.add(galleryUri);
                                action = MediaStore.createDeleteRequest(contentResolver, uris);
                            } else {
                                // On API 29, a RecoverableSecurityException carries the action
                                // that asks the user for access. Below 29, or for any other
                                // SecurityException, action is null and nothing is launched.
                                action = (Build.VERSION.SDK_INT < 29 || !(e instanceof RecoverableSecurityException)) ? null :
                                        ((RecoverableSecurityException) e).getUserAction().getActionIntent();
                            }
                            if (action != null) {
                                // The system dialog asks the user. In this listener the list item
                                // is removed only after a direct or media-store delete succeeds.
                                galleryActivity.deleteRequestLauncher.launch(new IntentSenderRequest.Builder(action.getIntentSender()).build(), null);
                            }
                        }
                    } else {
                        // The direct delete succeeded, so the item is removed at once.
                        galleryActivity.onItemDeleted(galleryActivity.selectedPosition);
                    }
                } catch (Exception e2) {
                    // Other failures are only logged, and the dialog still closes below.
                    e2.printStackTrace();
                }
                // Closes the confirm dialog whatever the outcome inside the try.
                dialogInterface.cancel();
                return;
            case 1:
                AudioListFragment audioFragment = (AudioListFragment) this.host;
                int audioPosition = this.position;
                Dialog dialogInterface2 = this.dialog;
                audioFragment.selectedIndex = audioPosition;
                // Audio items carry their own path string instead of a File.
                String audioPath = audioFragment.audioItems.get(audioPosition).path;
                try {
                    if (!new File(audioPath).delete()) {
                        // Uses the audio collection; otherwise the steps follow the gallery
                        // branch.
                        Uri externalContentUri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        // getContext returns null on a detached fragment; the resulting exception
                        // is caught below and only logged.
                        ContentResolver contentResolver2 = audioFragment.getContext().getContentResolver();
                        Uri audioUri = TimeFormatter.getContentUri(externalContentUri2, audioPath, audioFragment.getContext());
                        if (audioUri == null) {
                            Toast.makeText(audioFragment.getContext(), "File cannot deleted..", Toast.LENGTH_SHORT).show();
                        }
                        try {
                            if (contentResolver2.delete(audioUri, null, null) > 0) {
                                audioFragment.removeItem(audioFragment.selectedIndex);
                            }
                        } catch (SecurityException e3) {
                            if (Build.VERSION.SDK_INT >= 30) {
                                ArrayList<Uri> audioUris = new ArrayList<>();
                                audioUris.add(audioUri);
                                action = MediaStore.createDeleteRequest(contentResolver2, audioUris);
                            } else if (Build.VERSION.SDK_INT >= 29 && (e3 instanceof RecoverableSecurityException)) {
                                action = ((RecoverableSecurityException) e3).getUserAction().getActionIntent();
                            } else {
                                action = null;
                            }
                            if (action != null) {
                                // The system delete request goes through the fragment's
                                // pickLauncher.
                                audioFragment.pickLauncher.launch(new IntentSenderRequest.Builder(action.getIntentSender()).build(), null);
                            }
                        }
                    } else {
                        audioFragment.removeItem(audioFragment.selectedIndex);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                dialogInterface2.cancel();
                return;
            // Any type other than 0 or 1 lands here; of the constructors, only the saved-video one
            // sets such a type (2).
            default:
                SavedVideoFragment videoFragment = (SavedVideoFragment) this.host;
                int videoPosition = this.position;
                Dialog dialogInterface3 = this.dialog;
                videoFragment.selectedPosition = videoPosition;
                // Saved video items also hold a path string; their lookup uses the video
                // collection, as the gallery branch does.
                String videoPath = videoFragment.videos.get(videoPosition).path;
                try {
                    if (!new File(videoPath).delete()) {
                        Uri externalContentUri3 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        ContentResolver contentResolver3 = videoFragment.getContext().getContentResolver();
                        Uri videoUri = TimeFormatter.getContentUri(externalContentUri3, videoPath, videoFragment.getContext());
                        if (videoUri == null) {
                            Toast.makeText(videoFragment.getContext(), "File cannot deleted..", Toast.LENGTH_SHORT).show();
                        }
                        try {
                            if (contentResolver3.delete(videoUri, null, null) > 0) {
                                videoFragment.removeItem(videoFragment.selectedPosition);
                            }
                        } catch (SecurityException e5) {
                            if (Build.VERSION.SDK_INT >= 30) {
                                ArrayList<Uri> videoUris = new ArrayList<>();
                                videoUris.add(videoUri);
                                action = MediaStore.createDeleteRequest(contentResolver3, videoUris);
                            } else if (Build.VERSION.SDK_INT >= 29 && (e5 instanceof RecoverableSecurityException)) {
                                action = ((RecoverableSecurityException) e5).getUserAction().getActionIntent();
                            } else {
                                action = null;
                            }
                            if (action != null) {
                                // The system delete request goes through this fragment's
                                // activityResultLauncher.
                                videoFragment.activityResultLauncher.launch(new IntentSenderRequest.Builder(action.getIntentSender()).build(), null);
                            }
                        }
                    } else {
                        videoFragment.removeItem(videoFragment.selectedPosition);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                dialogInterface3.cancel();
                return;
        }
    }
}
