/*
 * Wraps ContextCompat checks and ActivityCompat requests for a fixed set of permissions. Each
 * check returns false for a null context instead of throwing. Every request uses one shared
 * request code, so the receiving onRequestPermissionsResult has to tell requests apart by their
 * permissions array.
 */
package ru.zalrora.lib.base.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Runtime permission checks and requests. Results of requests made here arrive in the
 * activity's onRequestPermissionsResult with {@link #REQUEST_CODE}.
 */
public final class PermissionUtils {

    /**
     * Both request methods share this code, so their results cannot be told apart by the code
     * alone.
     */
    public static final int REQUEST_CODE = 1001;

    private PermissionUtils() {
    }

    private static boolean check(Context context, String permission) {
        // A null context counts as not granted.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkReadStorage(Context context) {
        return check(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkWriteStorage(Context context) {
        return check(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkReadContacts(Context context) {
        return check(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean checkWriteContacts(Context context) {
        return check(context, Manifest.permission.WRITE_CONTACTS);
    }

    public static boolean checkCamera(Context context) {
        return check(context, Manifest.permission.CAMERA);
    }

    public static boolean checkRecordAudio(Context context) {
        return check(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkFineLocation(Context context) {
        return check(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean checkCoarseLocation(Context context) {
        return check(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * An empty list asks for nothing.
     */
    public static void requestPermissions(Activity activity, List<String> permissions) {
        // A null activity or a null list also does nothing. The list is copied into an array
        // because the platform call takes String[].
        if (activity != null && permissions != null && !permissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Asks for read and write storage together.
     */
    public static void requestStoragePermission(Activity activity) {
        if (activity != null) {
            // Both permissions go in one request, so a single result carries both, with write
            // first.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
    }
}
