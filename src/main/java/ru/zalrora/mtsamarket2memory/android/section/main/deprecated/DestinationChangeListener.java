package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.a0.c.a;
import kotlin.a0.d.l;
import kotlin.a0.d.o;
import kotlin.u;

import ru.zalrora.mtsamarket2memory.android.R;

// Runs onComplete once navigation leaves the deprecation dialog after it was shown.
public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {

    final NavigationHelper navigationHelper;
    /**
     * Set once the dialog destination is entered. Until then, changes to other destinations are
     * ignored.
     */
    final o reached;
    final a<u> onComplete;

    DestinationChangeListener(NavigationHelper navigationHelper2, o oVar, a<u> aVar) {
        this.navigationHelper = navigationHelper2;
        this.reached = oVar;
        this.onComplete = aVar;
    }

    @Override
    public void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        l.e(navController, "controller");
        l.e(navDestination, "destination");
        int id = navDestination.getId();
        if (id == R.id.deprecatedDialogFragment) {
            NavigationHelper.getLogger(this.navigationHelper).info("onDestinationChanged deprecatedDialogFragment");
            this.reached.a = true;
        } else if (this.reached.a) {
            NavigationHelper.getLogger(this.navigationHelper).info("onDestinationChanged removeOnDestinationChangedListener");
            // The listener is removed before onComplete runs, so it fires at most once even if
            // onComplete navigates. It is still removed when onComplete is null.
            navController.removeOnDestinationChangedListener(this);
            a<u> aVar = this.onComplete;
            if (aVar != null) {
                aVar.invoke();
            }
        }
    }
}
