/*
 * Backs the account screen: user info and file counts are bound to the repository's async queries
 * when the model is built, and tariff data is bound on first observe. Retrofit callbacks only
 * write fetched results through the repository, and the screen reads them from there. Tariff
 * requests set the loading flag, while a tariff change sets the refreshing flag that also drives
 * the wait overlay. After a tariff change the model fetches user info with the delayed refreshed
 * event and reloads tariffs. onCleared closes the repository and releases or clears each live data
 * source it bound.
 */
package ru.zalrora.mmbbase.account;

import android.app.Application;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.file.FileCount;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.TariffStatus;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.dao.AccountDao;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.core.scan.ScanTask;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class AccountViewModel extends ContentListViewModel {

    private final Logger logger = LoggerManager.getLogger(AccountViewModel.class);

    private RealmSingleLiveData<UserInfo> userInfo;
    private RealmSingleLiveData<FileCount> fileCount;
    private RealmSingleLiveData<Tariff> tariff;
    /**
     * Shared by observeTariffs and observeAllTariffs; whichever runs first while it is empty
     * decides which query it holds for the life of the model.
     */
    private RealmResultsLiveData<Tariff> tariffs;

    private AccountDao repository;

    /**
     * One-shot events: refreshed is only set from fetchUserInfo(true), and tariffMissing only from
     * searchTariffs.
     */
    private SingleLiveEvent<Boolean> refreshed = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> tariffMissing = new SingleLiveEvent<>();

    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    private TaskExecutor executor;

    /**
     * The repository is created before the two setResults calls that query it; tariff data is left
     * unbound here.
     */
    public AccountViewModel(@NonNull Application application) {
        super(application);
        this.userInfo = new RealmSingleLiveData<>();
        this.fileCount = new RealmSingleLiveData<>();
        this.tariff = new RealmSingleLiveData<>();
        this.tariffs = new RealmResultsLiveData<>();
        this.repository = AccountDao.createShared();
        // Pool that runs the scan started by startAutoImport.
        this.executor = TaskExecutors.newCpuPool();
        logger.info("construct");
        this.userInfo.setResults(this.repository.findUserInfosAsync());
        this.fileCount.setResults(this.repository.findFileCountsAsync());
    }

    /**
     * Scans in order and returns the first non-null tariff whose status is current. For a list
     * with a null entry followed by a current tariff, the second entry is returned; a null or
     * empty list gives null.
     */
    private Tariff findActiveTariff(List<Tariff> tariffs) {
        if (tariffs != null) {
            for (Tariff tariff : tariffs) {
                if (tariff != null && TariffStatus.current == tariff.getStatus()) {
                    return tariff;
                }
            }
        }
        return null;
    }

    // When refresh is set, the refreshed event fires one second after the response.
    public void fetchUserInfo(boolean refresh) {
        ServiceRegistryApi.info().getAccountInfo().enqueue(new Callback<UserInfo>() {

            private void markRefreshed() {
                refreshed.setValue(true);
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // Failure only logs the trace, so refreshed does not fire even when refresh is
                // true.
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // The constant comes first in equals, so a null status is simply not saved instead
                // of throwing.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    repository.saveUserInfo(response.body());
                }
                // Fires whether or not the user info was saved.
                if (refresh) {
                    // new Handler() binds to the looper of the thread running this callback.
                    new Handler().postDelayed(() -> markRefreshed(), 1000);
                }
            }
        });
    }

    public SingleLiveEvent<Boolean> getRefreshed() {
        return refreshed;
    }

    public SingleLiveEvent<Boolean> getTariffMissing() {
        return tariffMissing;
    }

    public RealmSingleLiveData<UserInfo> getUserInfoLiveData() {
        return this.userInfo;
    }

    public void fetchFileCount() {
        ServiceRegistryApi.files().getFileCount().enqueue(new Callback<FileCount>() {
            @Override
            public void onFailure(Call<FileCount> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<FileCount> call, Response<FileCount> response) {
                // Saved only when the HTTP call succeeds and the body's own status reports
                // success.
                if (response.isSuccessful() && response.body().getStatus().isSuccess()) {
                    repository.saveFileCount(response.body());
                }
            }
        });
    }

    public void searchTariffs(String search) {
        // Loading goes on before the request and is cleared in both callbacks.
        getLoading().setValue(true);
        ServiceRegistryApi.info().getTariffsByUdid(search).enqueue(new Callback<List<Tariff>>() {
            @Override
            public void onFailure(Call<List<Tariff>> call, Throwable t) {
                t.printStackTrace();
                getLoading().setValue(false);
            }

            @Override
            public void onResponse(Call<List<Tariff>> call, Response<List<Tariff>> response) {
                getLoading().setValue(false);
                if (response.isSuccessful()) {
                    Tariff at = findActiveTariff(response.body());
                    // An empty or null body also counts as missing, and the event is set before
                    // the tariffs are saved.
                    tariffMissing.setValue(at == null);
                    repository.saveTariffs(response.body());
                }
            }
        });

    }

    /**
     * Synchronous lookup in the repository, unlike the async queries the live data holds.
     */
    public Tariff findTariff(Long id) {
        return this.repository.findTariff(id);
    }

    public void loadTariffs() {
        // Same loading handling as searchTariffs, but the result is only saved.
        getLoading().setValue(true);
        ServiceRegistryApi.info().getAllTariffs().enqueue(new Callback<List<Tariff>>() {
            @Override
            public void onFailure(Call<List<Tariff>> call, Throwable t) {
                t.printStackTrace();
                getLoading().setValue(false);
            }

            @Override
            public void onResponse(Call<List<Tariff>> call, Response<List<Tariff>> response) {
                getLoading().setValue(false);
                if (response.isSuccessful()) {
                    repository.saveTariffs(response.body());
                }
            }
        });
    }

    public void loadUserInfo() {
        // Without the delayed refreshed event.
        this.fetchUserInfo(false);
    }

    /**
     * Reloads user info and the tariff list.
     */
    public void refresh() {
        loadUserInfo();
        loadTariffs();
    }

    /**
     * The wait overlay is shown while a tariff change is in progress.
     */
    public MutableLiveData<Boolean> getWaitViewVisible() {
        // Same flag that changeTariff sets, so the overlay stays up from the request until either
        // callback runs.
        return getRefreshing();
    }

    public UserInfo getCachedUserInfo() {
        return this.repository.findUserInfo();
    }

    public void observeTariffs(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<Tariff>> observer) {
        // Bound only while empty, so repeated calls reuse one query; observeAllTariffs fills the
        // same field with a different query.
        if(this.tariffs.getValue() == null) {
            this.tariffs.setResults(this.repository.findAvailableTariffs());
        }
        this.tariffs.observe(owner, observer);
    }

    public void observeActiveTariff(@NonNull LifecycleOwner owner, @NonNull Observer<? super Tariff> observer) {
        // The single tariff is taken from the current-tariffs query and bound only once.
        if(this.tariff.getValue() == null) {
            this.tariff.setResults(this.repository.findCurrentTariffs());
        }
        this.tariff.observe(owner, observer);
    }

    public void observeAllTariffs(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<Tariff>> observer) {
        if(this.tariffs.getValue() == null) {
            this.tariffs.setResults(this.repository.findTariffsAsync());
        }
        this.tariffs.observe(owner, observer);
    }

    public void changeTariff(long tariffId) {
        // Cleared in both callbacks; the failure path also shows an error toast.
        getRefreshing().setValue(true);
        ServiceRegistryApi.info().getDownloadUrl(tariffId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
                getRefreshing().setValue(false);
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any response, whatever its HTTP status, ends the wait and refreshes user info
                // with the delayed event. It also reloads the tariff list, which toggles loading
                // again.
                getRefreshing().setValue(false);
                fetchUserInfo(true);
                loadTariffs();
            }
        });

    }

    public void startAutoImport() {
        logger.info("startAutoImport");
        ScanTask task = new ScanTask(getApplication());
        // The task gets an empty argument array and runs on the CPU pool created in the
        // constructor.
        this.executor.execute(task, new Void[0]);
    }

    @Override
    protected void onCleared() {
        logger.info("onCleared");
        super.onCleared();
        // The repository is closed before the live data built on its queries is released; tariff
        // is cleared rather than released, and observers are dropped from the three events.
        this.repository.close();
        RealmSingleLiveData.release(this.userInfo);
        RealmSingleLiveData.release(this.fileCount);
        RealmResultsLiveData.releaseResults(this.tariffs);
        this.tariff.clear();
        this.refreshed.removeAllObservers();
        this.tariffMissing.removeAllObservers();
        this.errorMessage.removeAllObservers();
    }

}
