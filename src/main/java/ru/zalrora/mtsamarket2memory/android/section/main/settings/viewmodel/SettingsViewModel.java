/*
 * Holds the settings screen's list state and unbinds the device. fetchSettings asks the AuthApi
 * service to unbind, and when the call ends in either success or failure it resets and restarts
 * the app through LogoutDialog.resetAndRestart. The callback's setLoading feeds the inherited
 * refreshing value, which lets the screen show progress while the call runs.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Response;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.callback.ApiCallback;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.network.api.AuthApi;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs.LogoutDialog;

public class SettingsViewModel extends ContentListViewModel {

    TaskExecutor settingsHelper = TaskExecutors.newCpuPool();
    private Logger log = LoggerManager.getLogger(SettingsViewModel.class);

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    // The app is reset and restarted whether the request fails or succeeds
    public void fetchSettings() {
        // enqueue returns at once, and the outcome arrives later through the ApiCallback methods
        // below.
        ServiceRegistryApi.createService(AuthApi.class).unbindDevice().enqueue(new ApiCallback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // The base callback's failure handling runs first; after logging, the app is reset
                // regardless of the error.
                super.onFailure(call, throwable);
                log.log(Level.SEVERE, "onFailure = ", throwable);
                throwable.printStackTrace();
                LogoutDialog.resetAndRestart(getApplication());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The base handling runs first; the body and message are only logged, and any HTTP
                // status still leads to the reset.
                super.onResponse(call, response);
                log.info("response = " + response.body() + " " + response.message());
                LogoutDialog.resetAndRestart(getApplication());
            }

            @Override
            public void setLoading(boolean loading) {
                // Loading changes reported through ApiCallback are pushed into the refreshing
                // value inherited from ContentListViewModel.
                getRefreshing().setValue(loading);
            }
        });
    }
}
