package ru.zalrora.lib.base.network;

import android.content.Context;

/**
 * Tells the user that an action needs a network connection.
 */
public final class NoNetworkNotifier {

    private NoNetworkNotifier() {
    }

    public static void show(Context context) {
        if (context != null) {
            NetworkDialog.show(context);
        }
    }
}
