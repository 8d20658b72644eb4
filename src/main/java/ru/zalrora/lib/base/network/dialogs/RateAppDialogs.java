package ru.zalrora.lib.base.network.dialogs;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.network.links.LinkUtils;

public final class RateAppDialogs {

    private RateAppDialogs() {
    }

    /**
     * Asks the user to rate the app; the positive button opens the app's store page, the
     * negative one only closes the dialog.
     */
    public static AlertDialog show(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_positive, (dialog, which) ->
                        LinkUtils.openLink(context, Uri.parse("market://details?id=" + context.getPackageName()), ""))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
