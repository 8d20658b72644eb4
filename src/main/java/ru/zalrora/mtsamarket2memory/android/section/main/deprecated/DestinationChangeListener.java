/*
 * Watches navigation for a visit to the deprecation dialog and fires a completion callback once
 * the user moves on from it. UserInfoNavigationHandler creates one per navigation with a fresh
 * reached flag, registers it, and then navigates to the dialog.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.Unit;

import ru.zalrora.mtsamarket2memory.android.R;

// Runs onComplete once navigation leaves the deprecation dialog after it was shown.
public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {

    final NavigationHelper navigationHelper;
    /**
     * Shared mutable flag, false until the dialog destination is seen; destinations before that,
     * such as the current one reported when the listener is added, are ignored.
     */
    final BooleanRef reached;
    final Function0<Unit> onComplete;

    DestinationChangeListener(NavigationHelper navigationHelper, BooleanRef reached, Function0<Unit> onComplete) {
        this.navigationHelper = navigationHelper;
        this.reached = reached;
        this.onComplete = onComplete;
    }

    @Override
    public void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(navController, "controller");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        int id = navDestination.getId();
        if (id == R.id.deprecatedDialogFragment) {
            NavigationHelper.getLogger(this.navigationHelper).info("onDestinationChanged deprecatedDialogFragment");
            this.reached.element = true;
        } else if (this.reached.element) {
            NavigationHelper.getLogger(this.navigationHelper).info("onDestinationChanged removeOnDestinationChangedListener");
            // Removing the listener before invoking onComplete means the callback runs at most
            // once, even if it navigates again; with a null onComplete only the removal happens.
            navController.removeOnDestinationChangedListener(this);
            Function0<Unit> onComplete = this.onComplete;
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
    }
}
