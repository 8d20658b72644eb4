/*
 * Shows the settings screen's dialogs: an info or support message chosen from a bottom menu, the
 * rate-app dialog, and a light or dark theme chooser that saves the theme and recreates the
 * activity. The constructor observes the menu view model's selected item for the fragment's view
 * lifecycle, so it must be called after the fragment's view exists. It also creates a
 * ReviewRequester, which starts fetching review data at once.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.zalrora.lib.base.network.DeviceInfo;
import ru.zalrora.lib.base.network.dialogs.InfoDialogs;
import ru.zalrora.lib.base.network.dialogs.RateAppDialogs;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

/**
 * Класс для вызова диалогов из экрана настроек.
 */
public class AppearanceDialogs {
    /**
     * Used for strings, dialogs and the toast, and recreated in onThemeSelected when the theme
     * changes.
     */
    private FragmentActivity activity;

    private ReviewRequester reviewRequester;

    /**
     * Конструктор класса, получает из него контекст, меню на нижней панели (viewModel),
     * и следит за тем, какое меню сейчас выбрано.
     *
     * @param activity		контекст
     * @param fragment		фрагмент
     * @param viewModel		модель выбранного пункта меню
     */
    public AppearanceDialogs(FragmentActivity activity, Fragment fragment, MenuItemViewModel viewModel) {
        this.activity = activity;
        reviewRequester = new ReviewRequester(activity);

        // Observes only while the fragment's view is alive, so the observer is removed when that
        // view is destroyed.
        viewModel.getSelectedItem().observe(fragment.getViewLifecycleOwner(), id -> {
            String title = null;
            String header = null;
            String message = null;

            switch (id) {
                case R.id.jira_problem:
                    title = activity.getString(R.string.settings_info_unhandled_error);
                    header = activity.getString(R.string.settings_info_unhandled_error_informative);
                    // Both support items fill the message with the device name, the SDK level and
                    // a fixed version string; only the header differs between them.
                    message = activity.getString(R.string.settings_info_message, DeviceInfo.getDeviceName(), Build.VERSION.SDK_INT, "4.0.9-9");
                    break;
                case R.id.jira_request:
                    title = activity.getString(R.string.settings_info_unhandled_error);
                    header = activity.getString(R.string.settings_info_improve_informative);
                    message = activity.getString(R.string.settings_info_message, DeviceInfo.getDeviceName(), Build.VERSION.SDK_INT, "4.0.9-9");
                    break;
                case R.id.rate_app:
                    // Rate app shows its own dialog and returns, skipping the info dialog below;
                    // any other id does nothing.
                    RateAppDialogs.show(activity);
                    return;
                default:
                    return;
            }

            InfoDialogs.show(activity, title, header, message, activity.getString(R.string.ok));
        });
    }

    private void onThemeSelected(DialogInterface dialog, int which) {
        // Defaults to the light theme, so a position other than 0 or 1 also picks light.
        int themeId = R.style.Theme_MyMegaBackup;

        switch (which) {
            case 0:
                themeId = R.style.Theme_MyMegaBackup;
                break;
            case 1:
                themeId = R.style.Theme_MyMegaBackup_Night;
                break;
        }

        // The theme is saved and the activity recreated only when the choice differs from the
        // stored theme; choosing the current theme just closes the dialog and shows a toast.
        if (AppPrefs.getThemeV2() != themeId) {
            AppPrefs.setThemeV2(themeId);
            dialog.dismiss();
            activity.recreate();
        } else {
            dialog.dismiss();
            Toast.makeText(activity, R.string.settings_choose_theme_already, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Показать информационное меню в нижней панели.
     *
     * @param fragmentManager	менеджер фрагментов
     */
    public void showInfoDialog(FragmentManager fragmentManager) {
        MenuBottomSheet.showWithText(fragmentManager, R.menu.zzz_checking, true, null, activity.getString(R.string.settings_which_theme_info));
    }

    /**
     * Выбор темы
     */
    public void showThemeChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String[] themesArray = new String[]{activity.getString(R.string.settings_choose_theme_light), activity.getString(R.string.settings_choose_theme_dark)};
        builder.setTitle(R.string.settings_choose_theme);
        // Any saved theme other than the light style checks the dark row, position 1.
        int checkedItem = AppPrefs.getThemeV2() == R.style.Theme_MyMegaBackup ? 0 : 1;
        // Row positions 0 and 1 map to the themes in onThemeSelected, so the order of this array
        // must match that switch.
        builder.setSingleChoiceItems(new ArrayAdapter<>(activity, R.layout.item_checked, themesArray), checkedItem, this::onThemeSelected);
        builder.setNegativeButton(R.string.cancel_string, (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
