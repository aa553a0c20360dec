/*
 * Checks and requests both external-storage permissions together. PERMISSION_GRANTED is 0 and
 * PERMISSION_DENIED is −1, so the sum of the two check results is 0 only when both are granted,
 * and any denial makes it negative.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {

        int permission1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        return permission1 + permission2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests both permissions in one prompt whenever either is missing; the answer arrives in
     * the activity's onRequestPermissionsResult with reqCode.
     */
    public static void requestStoragePermission(Activity activity, int reqCode) {
        int permission1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission1 + permission2 != PackageManager.PERMISSION_GRANTED) {

            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, reqCode);
        }
    }
}
