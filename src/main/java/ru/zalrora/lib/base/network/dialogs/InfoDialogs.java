package ru.zalrora.lib.base.network.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class InfoDialogs {

    private InfoDialogs() {
    }

    /**
     * An information dialog: the header is the first paragraph of the body and the message the
     * second; the button only closes the dialog. A null header or message is left out.
     */
    public static AlertDialog show(Context context, String title, String header, String message, String buttonText) {
        StringBuilder body = new StringBuilder();
        if (header != null) {
            body.append(header);
        }
        if (message != null) {
            if (body.length() > 0) {
                body.append("\n\n");
            }
            body.append(message);
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
