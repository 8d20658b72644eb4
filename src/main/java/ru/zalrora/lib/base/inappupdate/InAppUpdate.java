/*
 * Checks Google Play for an app update each time the host activity starts. Depending on what Play
 * and the host permit, it either hands a downloaded update back to the host or starts an update
 * flow. It works as a lifecycle observer: onCreate captures the activity and creates the
 * AppUpdateManager, onStart requests AppUpdateInfo and passes the result to handleUpdateState, and
 * onDestroy drops the manager. Every decision consults the host through InAppUpdateHost, and a
 * finishing activity counts as no host, which stops further calls to it.
 */
package ru.zalrora.lib.base.inappupdate;

import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ru.zalrora.lib.base.network.ConversionUtils;

/**
 * T must be a FragmentActivity, to launch the update flow, and also an InAppUpdateHost, to answer
 * the decisions.
 */
public final class InAppUpdate<T extends FragmentActivity & InAppUpdateHost> implements DefaultLifecycleObserver {

    public static final Companion Companion = new Companion();

    private T host;
    private AppUpdateManager updateManager;
    private InstallStateUpdatedListener installListener;


    /**
     * Needs onCreate to have set host first.
     */
    private InAppUpdateHost getUpdateHost() {
        return !host.isFinishing() ? host : null;
    }

    private boolean isUpdateDownloaded(AppUpdateInfo appUpdateInfo) {
        // Compares the install status with a fixed status code.
        return appUpdateInfo.installStatus() == 11;
    }

    /**
     * Play and the host must both agree. Play is checked first, so the host is not asked when no
     * update is available or the type is not allowed.
     */
    private boolean isFlexibleAllowed(AppUpdateInfo appUpdateInfo, boolean isUpdateAvailable) {
        if (!isUpdateAvailable || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            return false;
        }
        InAppUpdateHost updateHost = getUpdateHost();
        return ConversionUtils.toBoolean(updateHost == null ? null : updateHost.isFlexibleAllowed());
    }

    private boolean isImmediateAllowed(AppUpdateInfo appUpdateInfo, boolean isUpdateAvailable) {
        if (!isUpdateAvailable || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            return false;
        }
        InAppUpdateHost updateHost = getUpdateHost();
        return ConversionUtils.toBoolean(updateHost == null ? null : updateHost.isImmediateAllowed());
    }

    /**
     * The host is asked only when the status says the update is downloaded.
     */
    private boolean shouldCompleteUpdate(boolean isDownloaded) {
        if (!isDownloaded) {
            return false;
        }
        InAppUpdateHost updateHost = getUpdateHost();
        return ConversionUtils.toBoolean(updateHost == null ? null : updateHost.isUpdateDownloaded());
    }

    private boolean isUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        return appUpdateInfo.updateAvailability() == 2;
    }

    /**
     * Example outcomes: downloaded and the host agrees gives onUpdateDownloaded; downloaded but
     * the host declines does nothing; not downloaded with both types allowed gives FLEXIBLE,
     * because flexible is checked first; not downloaded with only immediate allowed gives
     * IMMEDIATE.
     */
    private static void handleUpdateState(InAppUpdate<?> inAppUpdate, AppUpdateInfo appUpdateInfo) {
        boolean isUpdateDownloaded = inAppUpdate.isUpdateDownloaded(appUpdateInfo);
        boolean isUpdateAvailable = inAppUpdate.isUpdateAvailable(appUpdateInfo);
        boolean isFlexibleAllowed = inAppUpdate.isFlexibleAllowed(appUpdateInfo, isUpdateAvailable);
        boolean isImmediateAllowed = inAppUpdate.isImmediateAllowed(appUpdateInfo, isUpdateAvailable);

        if (inAppUpdate.shouldCompleteUpdate(isUpdateDownloaded)) {
            final InAppUpdateHost host = inAppUpdate.getUpdateHost();
            if (host != null) {
                host.onUpdateDownloaded();
            }
        } else if (
            (!isUpdateDownloaded && isFlexibleAllowed) ||
            (!isUpdateDownloaded && isImmediateAllowed)
        ) {
            inAppUpdate.startUpdate(
                appUpdateInfo,
                !isUpdateDownloaded && isFlexibleAllowed
                    ? AppUpdateType.FLEXIBLE
                    : AppUpdateType.IMMEDIATE
            );
        }
    }

    /**
     * Tells the host which kind of update is starting, then launches Play's flow with the host
     * activity and request code 3001, so the result returns to that activity. A
     * SendIntentException is recorded to Crashlytics instead of propagating.
     */
    private void startUpdate(AppUpdateInfo appUpdateInfo, int updateType) {
        try {
            AppUpdateManager updateManager = this.updateManager;
            if (updateManager != null) {
                boolean hasHost = getUpdateHost() != null;
                if (hasHost && updateType == AppUpdateType.FLEXIBLE) {
                    final InAppUpdateHost updateHost = getUpdateHost();
                    if (updateHost != null) {
                        updateHost.startFlexibleUpdate();
                    }
                } else if (hasHost && updateType == AppUpdateType.IMMEDIATE) {
                    final InAppUpdateHost updateHost = getUpdateHost();
                    if (updateHost != null) {
                        updateHost.startImmediateUpdate();
                    }
                }

                // Reuses the earlier host check to drop the manager when the activity is
                // finishing, so no flow is launched for it.
                updateManager = hasHost ? updateManager : null;

                if (updateManager != null) {
                    updateManager.startUpdateFlowForResult(appUpdateInfo, updateType, host, 3001);
                }
            }
        } catch (IntentSender.SendIntentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Unchecked cast: the observer must only be added to the lifecycle of an activity of type
        // T.
        host = (T) owner;
        updateManager = AppUpdateManagerFactory.create(host);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (updateManager != null) {
            updateManager.unregisterListener(installListener);
        }
        // Cleared so that a later onStart does nothing.
        updateManager = null;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        if (updateManager != null) {
            Task updateTask = updateManager.getAppUpdateInfo();

            if (updateTask != null) {
                // The result can arrive after the activity has begun finishing, and getUpdateHost
                // then treats it as having no host.
                updateTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) info -> handleUpdateState(this, info));
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }

}
