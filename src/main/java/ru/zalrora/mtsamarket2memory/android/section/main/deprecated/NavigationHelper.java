/*
 * Starts the check that may send an active user through the deprecation dialog before continuing.
 * It keeps lazy handles to AccountViewModel and DeprecatedDialogViewModel in the activity's store.
 * navigateIfNeeded passes the cached user info, through a RealmHelperKt observe helper, to a
 * UserInfoNavigationHandler that makes the decision and wires a DestinationChangeListener. The
 * helper's logger is shared with those classes through the static getLogger.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;

import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.realmbase.extensions.RealmHelperKt;

public final class NavigationHelper {

    private final FragmentActivity activity;
    private final Lazy userViewModel;
    private final Lazy dialogViewModel;
    private final Logger logger;

    public NavigationHelper(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        UserViewModelFactorySupplier userViewModelFactorySupplier = new UserViewModelFactorySupplier(activity);
        // ViewModelLazy asks for the store and factory only when getValue is first called, not
        // during construction.
        this.userViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AccountViewModel.class),
                new UserViewModelStoreSupplier(activity),
                userViewModelFactorySupplier
        );
        DialogViewModelFactorySupplier dialogViewModelFactorySupplier = new DialogViewModelFactorySupplier(activity);
        this.dialogViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(DeprecatedDialogViewModel.class),
                new DialogViewModelStoreSupplier(activity),
                dialogViewModelFactorySupplier
        );
        this.logger = LoggerProvider.INSTANCE.getLogger(this);
    }

    /**
     * Static accessor so classes in this package, such as the two handlers, can log through this
     * helper's logger.
     */
    public static final Logger getLogger(NavigationHelper navigationHelper) {
        return navigationHelper.logger;
    }

    private AccountViewModel getUserViewModel() {
        return (AccountViewModel) userViewModel.getValue();
    }

    /**
     * Default-argument entry point. If defaultsMask has bit 2 set, first becomes false. If bit 4
     * is set, onComplete becomes null. unused is ignored. Example: defaultsMask = 6 navigates with
     * first false and no callback.
     */
    public static void navigateIfNeededDefault(NavigationHelper navigationHelper, NavController navController, boolean first, Function0 onComplete, int defaultsMask, Object unused) {
        if ((defaultsMask & 2) != 0) {
            first = false;
        }
        if ((defaultsMask & 4) != 0) {
            onComplete = null;
        }
        navigationHelper.navigateIfNeeded(navController, first, onComplete);
    }

    /**
     * Only the observer is registered here; first and onComplete are captured by the handler,
     * which decides from the user info whether to show the dialog or complete right away.
     */
    public final void navigateIfNeeded(NavController navController, boolean first, Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        RealmHelperKt.observe(getUserViewModel().getCachedUserInfo(), new UserInfoNavigationHandler(navController, first, onComplete, this));
    }
}
