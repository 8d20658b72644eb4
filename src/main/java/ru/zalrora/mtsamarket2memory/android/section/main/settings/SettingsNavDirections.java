package ru.zalrora.mtsamarket2memory.android.section.main.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Argument-free navigation actions for the gallery row and the call status row.
 */
public class SettingsNavDirections {

    @NonNull
    public static NavDirections createFirstNavDirections() {
        // ActionOnlyNavDirections carries an action id and an empty argument bundle.
        return new ActionOnlyNavDirections(2131361894);
    }

    @NonNull
    public static NavDirections createSecondNavDirections() {
        return new ActionOnlyNavDirections(2131361897);
    }

}
