/*
 * Starts the phone-number request through the activity-scoped AuthViewModel when a network is
 * available. With no network, it shows an alert only if showWarn is true, and otherwise does
 * nothing.
 */
package ru.zalrora.mtsamarket2memory.android.ui.auth;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.NetworkUtils;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;

public class CellularWarning {
    private FragmentActivity activity;
    private Logger logger = LoggerManager.getLogger(this);

    public CellularWarning(FragmentActivity activity) {
        this.activity = activity;
    }

    public void checkEnrichment(boolean showWarn) {
        logger.info("enrichment showWarn = " + showWarn);

        if (NetworkUtils.isNetworkAvailable(activity)) {
            logger.info("enrichment isCellular = true");
            // Scoping to the activity gives the same AuthViewModel instance its fragments share,
            // so the request's result reaches whichever of them observes it.
            new ViewModelProvider(activity)
                    .get(AuthViewModel.class)
                    .startMsisdnRequest();
        } else if (showWarn) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.caption_authorization)
                    .setMessage(R.string.alert_data_not_available)
                    .setPositiveButton(R.string.text_ok, null)
                    .create()
                    .show();
        }
    }
}
