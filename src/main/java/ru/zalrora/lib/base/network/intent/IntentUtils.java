package ru.zalrora.lib.base.network.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the content in an app that views its mime type, with read access to the uri. A
     * non-empty title shows the system chooser with that title. Nothing happens when no app can
     * open it.
     */
    public static void openActivity(Context context, Uri uri, String mimeType, String chooserTitle) {
        if (context == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (chooserTitle != null && !chooserTitle.isEmpty()) {
            intent = Intent.createChooser(intent, chooserTitle);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("IntentUtils", "no activity for " + uri + " " + mimeType, e);
        }
    }
}
