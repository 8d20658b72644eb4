/*
 * Builds argument-free navigation actions for the settings list: the first leads to the gallery
 * settings destination, the second to the call status settings destination.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings;

import ru.zalrora.mtsamarket2memory.android.R;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SettingsNavDirections {

    @NonNull
    public static NavDirections createFirstNavDirections() {
        return new ActionOnlyNavDirections(R.id.settings_gallery);
    }

    @NonNull
    public static NavDirections createSecondNavDirections() {
        return new ActionOnlyNavDirections(R.id.settings_call_status);
    }

}
