package ru.zalrora.lib.base.network;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ru.zalrora.lib.base.R;

public final class NetworkDialog {

    private NetworkDialog() {
    }

    /**
     * Shows the "no network" dialog with one OK button that closes it, and returns it.
     */
    public static AlertDialog show(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.network_dialog_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
