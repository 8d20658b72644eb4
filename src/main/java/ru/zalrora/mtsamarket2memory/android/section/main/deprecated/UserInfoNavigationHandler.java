package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.a0.c.a;
import kotlin.a0.c.l;
import kotlin.a0.d.m;
import kotlin.a0.d.o;
import kotlin.u;

import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Callback passed to observe. Each delivered UserInfo is routed to handleUserInfo.
 */
final class UserInfoNavigationHandler extends m implements l {

    final NavController controller;
    final boolean first;
    final a<u> onComplete;
    final NavigationHelper navigationHelper;

    UserInfoNavigationHandler(NavController navController, boolean z, a<u> aVar, NavigationHelper navigationHelper2) {
        super(1);
        this.controller = navController;
        this.first = z;
        this.onComplete = aVar;
        this.navigationHelper = navigationHelper2;
    }

    // For an active user, opens the deprecation dialog unless it is already shown; otherwise runs onComplete at once.
    public final void handleUserInfo(UserInfo userInfo) {
        kotlin.a0.d.l.e(userInfo, "it");
        if (userInfo.isUserOn()) {
            boolean z = true;
            NavDestination currentDestination = this.controller.getCurrentDestination();
            // A null current destination counts as the dialog not being shown.
            if (currentDestination == null || currentDestination.getId() != R.id.deprecatedDialogFragment) {
                z = false;
            }
            // If the dialog is already showing, nothing happens and this call does not run
            // onComplete.
            if (!z) {
                o oVar = new o();
                // The listener is added before navigate so it sees the dialog being entered. Each
                // navigation gets its own listener with its own reached state.
                this.controller.addOnDestinationChangedListener(new DestinationChangeListener(this.navigationHelper, oVar, this.onComplete));
                this.controller.navigate(DeprecatedDialogFragmentDirections.deprecatedDialogAction().setFirst(this.first));
            }
        } else {
            a<u> aVar = this.onComplete;
            if (aVar != null) {
                aVar.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleUserInfo((UserInfo) obj);
        return u.a;
    }
}
