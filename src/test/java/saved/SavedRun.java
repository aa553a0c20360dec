/*
 * Holds the steps the saved-video tests share: resetting storage and static ad state, writing
 * saved videos, tapping views, reading rows and dialogs, and answering delete requests. reset()
 * must run first in every test, because the activities keep their counters and ad ids in static
 * fields that outlive a single test. click and row idle the main looper, so work the screens post
 * runs before the test reads the result. Call confirmDelete only after a click that opened a
 * delete dialog, and answerDeleteRequest only after a refused delete. RefusingMediaStore replaces
 * the media store provider so that a delete throws and a delete request returns a pending intent.
 */
package saved;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VEditorCreation;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.storage.AppStorage;
import testsupport.Screens;
import testsupport.TestMedia;

/** Steps the gallery, creations and player tests share. */
final class SavedRun {
    /**
     * Only static helpers; no instances.
     */
    private SavedRun() {
    }

    /** The app's folders under this run's shared storage, and ad state as after a fresh start without ads. */
    static void reset() throws Exception {
        Screens.resetStorage();
        // This makes sure the output folder exists before savedVideo writes into it.
        AppStorage.outputDir.mkdirs();
        Screens.noAds();
        SplashScreenActivity.fullscreenVidToolCreAdId = "11";
        SplashScreenActivity.fullscreenViewVdoBackAdId = "11";
        // The counters go back to 0, so each test counts Back presses, opens and clicks from the
        // start; the every-other-press rule in ViewVideoTest depends on this.
        ViewVideoActivity.backPressCount = 0;
        ViewVideoActivity.backAdMode = "1";
        VEditorCreation.openCount = 0;
        VEditorCreation.adIntervalMode = "1";
        HomeActivity.clickCount = 0;
    }

    /** A tiny video saved where the app's tools save theirs. */
    static File savedVideo(String name) throws IOException {
        // The file lands in AppStorage.outputDir, the folder the gallery lists.
        return TestMedia.video(AppStorage.outputDir, name, 2);
    }

    /** A saved file the system will not let the app remove directly (a folder with something in it refuses File.delete()). */
    static File refused(File dir, String name) throws IOException {
        File file = new File(dir, name);
        // Putting a child inside the entry turns it into a non-empty folder, which File.delete()
        // cannot remove.
        new File(file, "keep").mkdirs();
        return file;
    }

    /** A tap past the screens' one-second guard (the clock moves on; the player's 10 ms updater runs once, not a hundred times). */
    static void click(View view) {
        // 1100 ms clears the one-second guard. advanceBy moves the clock in one step, so a 10 ms
        // repeating task runs once at the idle that follows instead of a hundred times.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        idle();
        // performClick returns false when no listener is set, so a view the screen never wired up
        // fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    static void idle() {
        // idle runs only the tasks that are due now; delayed tasks wait for the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out and bind its holders;
        // findViewHolderForAdapterPosition returns null for an unbound position, and .itemView
        // would then throw.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps Yes in the delete dialog on screen. */
    static void confirmDelete() {
        // This is the most recently shown dialog, so if the previous click opened none, an older
        // dialog is used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.yes));
    }

    /** The next screen the activity started. */
    static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls give
        // successive screens, and null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the delete request the activity (or a fragment in it) made; fails when none was made. */
    static void answerDeleteRequest(ComponentActivity activity, int resultCode) throws Exception {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertTrue("no delete request", request != null);
        // Dispatching through the registry with the recorded request code reaches the callback
        // registered for the launcher; the result data is null.
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, resultCode, null);
        idle();
    }

    /** The media store as on a device where the app may not delete rows itself: a delete throws, and a delete request comes back as a pending intent. */
    public static class RefusingMediaStore extends TestMedia.FakeMediaStore {
        static void install() {
            // Registered under MediaStore.AUTHORITY, so resolver calls on media URIs reach this
            // provider instead of the regular fake.
            Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The throw is what pushes the gallery into its delete-request path.
            throw new SecurityException("not the owner");
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // Every call answers with a pending intent under "result", whatever the method is. The
            // intent's action is just the method name. FLAG_IMMUTABLE is given because recent
            // Android versions require a mutability flag on new pending intents.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    }
}
