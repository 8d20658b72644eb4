/*
 * Forces an activity into portrait and ignores a null activity, so callers need not check.
 */
package ru.zalrora.lib.base.network;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public final class OrientationUtils {

    private OrientationUtils() {
    }

    public static void lockPortrait(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
