/*
 * Turns an error string from the activation flow into a dialog on the given activity. Call
 * setPhone and setCode first: the retry action resends the stored phone through AuthViewModel, and
 * the messages embed the stored code. Known strings get their own dialog, while null or any other
 * string leads to the network-availability message.
 */
package ru.zalrora.mtsamarket2memory.android.ui.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.network.AndroidUtils;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;

public class AuthErrorDialogs {

    private FragmentActivity activity;
    private SimpleDialogHelper authState;
    private String phone;
    private String code;

    public AuthErrorDialogs(FragmentActivity activity, SimpleDialogHelper authState) {
        this.activity = activity;
        this.authState = authState;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void handleAuthResult(String errorString) {
        if (errorString != null) {
            // Matching is exact and case-sensitive. "unregister" and "invalid" share one message,
            // and "invalid code" is a separate case despite the shared prefix.
            switch (errorString) {
                case "invalid code":
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.text_information)
                            .setMessage(AndroidUtils.fromHtml(activity.getString(R.string.text_number_confirmation_request, code)))
                            .setPositiveButton(activity.getString(R.string.text_retry), (dialog, which) -> onRetryConfirmed(dialog, which))
                            .setNegativeButton(activity.getString(R.string.text_change), (dialog, which) -> onRetryCancelled(dialog, which))
                            .create()
                            .show();
                    return;
                case "unregister":
                case "invalid":
                    // Each of these first leaves the current screen, then shows the message on the
                    // same activity.
                    activity.onBackPressed();
                    showMessage(activity.getString(R.string.text_error_phone_activation, code));
                    return;

                case "blocked":
                    activity.onBackPressed();
                    showMessage(activity.getString(R.string.text_error_phone_blocked));
                    return;
            }
        }

        showNetworkError();
    }

    private void onRetryConfirmed(DialogInterface dialog, int which) {
        // Resends the stored phone, so sendMsisdn receives null if setPhone was never called.
        new ViewModelProvider(activity).get(AuthViewModel.class).sendMsisdn(phone);
    }

    private void onRetryCancelled(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    private void showNetworkError() {
        // The message appears only when checkAvailability(true) returns true; otherwise an unknown
        // error shows nothing.
        if (authState.checkAvailability(true)) {
            showMessage(activity.getString(R.string.text_network_not_available));
        }
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.text_information)
                .setMessage(message)
                .setPositiveButton(R.string.text_ok, null)
                .create()
                .show();

    }
}
