/*
 * Asks the user to confirm logout in a bottom sheet. On confirmation it calls fetchSettings on the
 * activity-scoped settings view model and closes the sheet. A separate static method wipes local
 * data and session state, cancels scheduled auto-import and starts the init activity.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.logging.Logger;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.db.setup.RealmSetup;
import ru.zalrora.mtsamarket2memory.android.section.common.autoimport.AutoImportScheduler;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.viewmodel.SettingsViewModel;

/**
 * This class is intended to provide dialog with yes/no buttons in order to
 * logout a user from application
 */
public class LogoutDialog extends LifecycleAdapter {

    private Logger logger = LoggerManager.getLogger(LogoutDialog.class);

    private FragmentActivity activity;

    private SettingsViewModel viewModel;


    /**
     * Class constructor
     */
    public LogoutDialog(FragmentActivity activity) {
        this.activity = activity;
        // Scoped to the activity, so this shares the settings view model with any fragment of that
        // activity that requests it the same way.
        viewModel = new ViewModelProvider(activity).get(SettingsViewModel.class);
    }

    public static void resetAndRestart(Context context) {
        // Steps run in this order: database, session, scheduled auto-import, and only then the
        // init screen.
        RealmSetup.clearAll();
        SessionPrefs.clearSync();
        AutoImportScheduler.cancelAll(context);
        InitActivity.launch(context);
    }

    private void onLogoutConfirmed(MessageBottomSheetFragment fragment, final View v) {
        // Confirmation calls fetchSettings first and then dismisses the sheet.
        viewModel.fetchSettings();
        fragment.dismiss();
    }

    public void showLogoutDialog() {
        // The cancel button only dismisses the sheet; the positive button goes to
        // onLogoutConfirmed.
        new MessageBottomSheetFragment.Builder(activity)
                .setLayoutRes(R.layout.bottom_sheet_default_extended)
                .setTitle(R.string.profile_exit_confirmation_title)
                .setMessage(R.string.profile_exit_confirmation_message)
                .setPositiveButton(R.string.profile_exit_accept_button, this::onLogoutConfirmed)
                .setCancelButton(R.string.cancel_string, (fragment, v) -> fragment.dismiss())
                .show();
    }
}
