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

/**
 * Callback passed to observe. Each delivered UserInfo is routed to handleUserInfo.
 */
final class UserInfoNavigationHandler extends Lambda implements Function1 {

    final NavController controller;
    final boolean first;
    final Function0<Unit> onComplete;
    final NavigationHelper navigationHelper;

    UserInfoNavigationHandler(NavController navController, boolean z, Function0<Unit> aVar, NavigationHelper navigationHelper2) {
        super(1);
        this.controller = navController;
        this.first = z;
        this.onComplete = aVar;
        this.navigationHelper = navigationHelper2;
    }

    // For an active user, opens the deprecation dialog unless it is already shown; otherwise runs onComplete at once.
    public final void handleUserInfo(UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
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
                BooleanRef oVar = new BooleanRef();
                // The listener is added before navigate so it sees the dialog being entered. Each
                // navigation gets its own listener with its own reached state.
                this.controller.addOnDestinationChangedListener(new DestinationChangeListener(this.navigationHelper, oVar, this.onComplete));
                this.controller.navigate(DeprecatedDialogFragmentDirections.deprecatedDialogAction().setFirst(this.first));
            }
        } else {
            Function0<Unit> aVar = this.onComplete;
            if (aVar != null) {
                aVar.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleUserInfo((UserInfo) obj);
        return Unit.INSTANCE;
    }
}
