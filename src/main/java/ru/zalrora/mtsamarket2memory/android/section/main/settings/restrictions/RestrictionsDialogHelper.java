package ru.zalrora.mtsamarket2memory.android.section.main.settings.restrictions;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import ru.zalrora.contactsbase.prefs.AutoCopySettings;
import ru.zalrora.lib.base.network.ConversionUtils;
import ru.zalrora.mmbbase.common.rest.model.info.Restrictions;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Класс, содержащий методы для включения/выключения автокопирования разных типов файлов
 * с учётом ограничений.
 */
public final class RestrictionsDialogHelper {
    private final Context context;

    public RestrictionsDialogHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Показать сообщение о недоступности опции.
     */
    private void showUnavailableDialog() {
        // The close button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.settings_unavailable))
                .setPositiveButton(context.getString(R.string.close), null)
                .show();
    }

    /**
     * Включить/выключить автокопирование аудио, если оно доступно по ограничениям,
     * иначе показать сообщение о недоступности опции.
     *
     * @param checked признак включения
     * @param restrictions restrictions
     */
    public final void applyAudioRestriction(boolean checked, Restrictions restrictions) {
        // When restrictions is null, null goes to toBoolean, so whether the change is applied then
        // depends on how toBoolean treats null.
        if (ConversionUtils.toBoolean(restrictions == null ? null : Boolean.valueOf(restrictions.isAudioAvailable()))) {
            // checked is stored as given. The availability check guards both enabling and
            // disabling, so an unavailable option cannot be turned off here either.
            AutoCopyPreferences.setAutocopyMusic(checked);
        } else {
            showUnavailableDialog();
        }

    }

    /**
     * Включить/выключить автокопирование контактов.
     *
     * @param checked признак включения
     * @param restrictions restrictions
     */
    public final void applyContactsRestriction(boolean checked, Restrictions restrictions) {
        if (ConversionUtils.toBoolean(restrictions == null ? null : Boolean.valueOf(restrictions.isContactsAvailable()))) {
            // Contacts are stored in AutoCopySettings. Audio, photo and video go to
            // AutoCopyPreferences.
            AutoCopySettings.setAutoCopyEnabled(checked);
        } else {
            showUnavailableDialog();
        }

    }

    /**
     * Включить/выключить автокопирование фото.
     *
     * @param checked признак включения
     * @param restrictions restrictions
     */
    public final void applyPhotoRestriction(boolean checked, Restrictions restrictions) {
        // Same rule as audio: when photo is unavailable the stored value stays unchanged and the
        // dialog is shown.
        if (ConversionUtils.toBoolean(restrictions == null ? null : Boolean.valueOf(restrictions.isPhotoAvailable()))) {
            AutoCopyPreferences.setAutocopyImages(checked);
        } else {
            showUnavailableDialog();
        }

    }

    /**
     * Включить/выключить автокопирование видео.
     *
     * @param checked признак включения
     * @param restrictions restrictions
     */
    public final void applyVideoRestriction(boolean checked, Restrictions restrictions) {
        // Same rule for video: only an available option changes the preference.
        if (ConversionUtils.toBoolean(restrictions == null ? null : Boolean.valueOf(restrictions.isVideoAvailable()))) {
            AutoCopyPreferences.setAutocopyVideo(checked);
        } else {
            showUnavailableDialog();
        }
    }
}
