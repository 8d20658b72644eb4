/*
 * Supplies the two navigation actions FirstFragment uses: a jump to the unsupported screen with no
 * arguments, and a global auth-tariff action that forwards msisdn and requestId, either of which
 * may be null.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.zalrora.mtsamarket2memory.android.NavGraphDirections;
import ru.zalrora.mtsamarket2memory.android.R;

public class FirstFragmentDirections {

    @NonNull
    public static NavDirections toUnsupported() {
        return new ActionOnlyNavDirections(R.id.toUnsupported);
    }

    @NonNull
    public static NavGraphDirections.ActionAuthTariff toAuthTariff(@Nullable String msisdn, @Nullable String requestId) {
        return NavGraphDirections.actionAuthTariffFragment(msisdn, requestId);
    }
}
