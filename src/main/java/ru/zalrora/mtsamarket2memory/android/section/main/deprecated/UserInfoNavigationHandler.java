/*
 * Receives user info as a Kotlin Function1 and decides whether to route through the deprecation
 * dialog. For an active user it registers a DestinationChangeListener with a fresh reached flag
 * and navigates with the first flag; otherwise it calls onComplete directly.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.Unit;

import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mtsamarket2memory.android.R;

final class UserInfoNavigationHandler extends Lambda implements Function1 {

    final NavController controller;
    final boolean first;
    final Function0<Unit> onComplete;
    final NavigationHelper navigationHelper;

    UserInfoNavigationHandler(NavController navController, boolean first, Function0<Unit> onComplete, NavigationHelper navigationHelper) {
        super(1);
        this.controller = navController;
        this.first = first;
        this.onComplete = onComplete;
        this.navigationHelper = navigationHelper;
    }

    // For an active user, opens the deprecation dialog unless it is already shown; otherwise runs onComplete at once.
    public final void handleUserInfo(UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        if (userInfo.isUserOn()) {
            boolean dialogShown = true;
            NavDestination currentDestination = this.controller.getCurrentDestination();
            // A null current destination counts as the dialog not being shown. When the dialog is
            // already current nothing happens here: no listener is added and onComplete is not
            // called.
            if (currentDestination == null || currentDestination.getId() != R.id.deprecatedDialogFragment) {
                dialogShown = false;
            }
            if (!dialogShown) {
                BooleanRef reached = new BooleanRef();
                // The listener is added before navigate so it sees the dialog destination; a new
                // flag per navigation keeps earlier listeners' state apart.
                this.controller.addOnDestinationChangedListener(new DestinationChangeListener(this.navigationHelper, reached, this.onComplete));
                this.controller.navigate(DeprecatedDialogFragmentDirections.deprecatedDialogAction().setFirst(this.first));
            }
        } else {
            Function0<Unit> onComplete = this.onComplete;
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to UserInfo, so any other type fails with ClassCastException, and a
        // null fails the parameter check.
        handleUserInfo((UserInfo) obj);
        return Unit.INSTANCE;
    }
}
