/*
 * Requests runtime permissions for an activity and reports the outcome through PermissionCallback.
 * requestPermissions stores the callback and the list, checks the current grants, and launches a
 * system request only if some permission is missing. The answer arrives through
 * onRequestPermissionsResult, which matches the request code and splits the requested permissions
 * into granted and denied. setPermissions must run before any other method that reads the list, or
 * they throw NullPointerException. When everything is already granted, only onAllGranted(true) is
 * called.
 */
package ru.zalrora.lib.base.ui.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;

public class PermissionHelper extends LifecycleAdapter {

    /**
     * Set by launchRequest; results carrying any other code are ignored.
     */
    public int requestCode = 0;
    /**
     * Set the first time a check finds a missing permission; it is never reset here.
     */
    protected boolean permissionDenied = false;
    protected String rationale = null;
    private PermissionCallback callback;
    private List<String> permissions;
    private Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestWithRationale() {
        for (String permission : permissions) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permission);
        }

        // The request is launched whatever the rationale calls returned.
        launchRequest();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permListing,
                                           @NonNull int[] statusList) {
        super.onRequestPermissionsResult(requestCode, permListing, statusList);

        Log.d("PermissionHelper", "onRequestPermissionsResult");

        List<String> granted = new ArrayList<>();
        List<String> notGranted = new ArrayList<>();

        if (requestCode == this.requestCode) {
            // Using the shorter array guards against mismatched lengths. Empty arrays, which the
            // platform sends when the request is interrupted, yield two empty lists.
            for (int i = 0; i < Math.min(permListing.length, statusList.length); i++) {
                String permission = permListing[i];
                boolean gotResult = statusList[i] == PackageManager.PERMISSION_GRANTED;
                // Entries not in the current request are dropped from both lists.
                if (permissions.contains(permission)) {
                    if (gotResult) {
                        // Add only permission that was requested
                        granted.add(permission);
                    } else {
                        notGranted.add(permission);
                    }
                }
            }

            if (callback != null) {
                // For CAMERA and RECORD_AUDIO with only CAMERA allowed, 1 is not 2, so
                // onAllGranted(false) is called, then onResult([CAMERA], [RECORD_AUDIO]).
                callback.onAllGranted(granted.size() == permissions.size());
                callback.onResult(granted, notGranted);
            }
        }
    }

    public void requestPermissions(PermissionCallback callback, String... perms) {
        setCallback(callback);
        setPermissions(perms);
        // checkPermissions already reports full success to the callback, so a request is only made
        // on failure.
        if (!checkPermissions()) {
            requestWithRationale();
        }
    }

    public boolean hasAllPermissions() {
        boolean allPermissionGranted = true;
        for (String permission : permissions) {
            allPermissionGranted &=
                    ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return allPermissionGranted;
    }

    public boolean checkPermissions() {
        boolean result = true;

        // Below API 21 the result stays true and no grant is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = hasAllPermissions();
        }

        if (!result && !permissionDenied) {
            permissionDenied = true;
            // Если приложение показало, что в разрешении отказано
        }

        // Only success is reported here; a failure reaches the callback later through the request
        // result.
        if (callback != null) {
            if (result) {
                callback.onAllGranted(result);
            }
        }

        return result;
    }

    public void launchRequest() {
        // The unsigned shift keeps the top 16 bits of the hash, within 0..65535. A hash of
        // 0x12345678 gives 0x1234 (4660). The same list always gives the same code.
        requestCode = permissions.hashCode() >>> 16;
        ActivityCompat.requestPermissions(
                activity,
                permissions.toArray(new String[permissions.size()]),
                requestCode);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }


    public void setPermissions(String... permissions) {
        // Copies the arguments into a new list, so the stored list does not change if the caller's
        // array does.
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * Интерфейс коббэка на результат запроса на получение новых разрешений
     */
    public interface PermissionCallback {
        /**
         * @param granted True - если все разрешения получены.
         */
        void onAllGranted(boolean granted);

        /**
         * Обратный вызов на случай частичного разрешения
         * @param granted Список разрешений, на которые дано согласие
         * @param denied Список разрешений, на которые получен отказ
         */
        void onResult(List<String> granted, List<String> denied);
    }

}
