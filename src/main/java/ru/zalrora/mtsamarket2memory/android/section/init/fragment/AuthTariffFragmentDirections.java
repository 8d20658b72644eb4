/*
 * Builds the navigation action, with no arguments, that AuthTariffFragment uses to open the
 * deprecated screen when its tariff-missing event fires.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.zalrora.mtsamarket2memory.android.R;

public class AuthTariffFragmentDirections {

    @NonNull
    public static NavDirections toDeprecated() {
        return new ActionOnlyNavDirections(R.id.to_deprecated);
    }

}
