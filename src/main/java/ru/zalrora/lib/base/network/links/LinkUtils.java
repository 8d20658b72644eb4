package ru.zalrora.lib.base.network.links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

public final class LinkUtils {

    private LinkUtils() {
    }

    /**
     * Opens the link in a browser or another app that handles it. A non-empty title shows the
     * system chooser with that title. Nothing happens when no app can open it.
     */
    public static void openLink(Context context, Uri uri, String chooserTitle) {
        if (context == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (chooserTitle != null && !chooserTitle.isEmpty()) {
            intent = Intent.createChooser(intent, chooserTitle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LinkUtils", "no activity for " + uri, e);
        }
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void openSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LinkUtils", "no settings activity", e);
        }
    }
}
