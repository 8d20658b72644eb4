/*
 * Backs a screen of server-side contact backups by mirroring server data into a local Realm store
 * and exposing it as live data. Network answers from the contacts API are written through
 * BackupRepository, and the live queries bound to that repository then carry the new rows to
 * observers. setParent selects one backup: it binds its contacts and its single record, then
 * refreshes the contacts from the server. Two background tasks, BackupTask and ContactsImportTask,
 * run on a CPU pool and report start, progress and result through their own flags, progress values
 * and one-shot events. onCleared closes both repositories and releases every Realm-backed live
 * data.
 */
package ru.zalrora.contactsbase.backup;

import android.app.Application;
import android.os.AsyncTask;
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
import java.util.Locale;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.R;
import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.realm.model.trash.ContactsTrash;
import ru.zalrora.contactsbase.common.rest.model.BackupResponse;
import ru.zalrora.contactsbase.common.rest.model.ContactsResponse;
import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.contactsbase.backup.task.BackupTask;
import ru.zalrora.contactsbase.export.ContactsImportTask;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.network.callback.ApiCallback;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.lib.base.task.SimpleTaskListener;
import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

/**
 * The TreeNode parent is the id of the selected backup; it starts null and is changed only through
 * setParent.
 */
public class BackupViewModel extends ContentListViewModel implements ObservableCollection<Contact, RealmResults<Contact>>, TreeNode<Long> {
    private Logger logger = LoggerManager.getLogger(BackupViewModel.class);

    protected AsyncTask uploadTask;
    protected AsyncTask downloadTask;
    protected TaskExecutor executor;
    private BackupRepository contactsStore;
    private UploadBackupRepository settingsStore;

    /**
     * Each live data holds Realm results and must be released in onCleared; backupsLiveData and
     * contactsLiveData are bound lazily, trashLiveData is created but never bound here.
     */
    private RealmResultsLiveData<Backup> backupsLiveData;
    private RealmSingleLiveData<Backup> backupsData;
    private RealmResultsLiveData<Contact> contactsLiveData;
    private RealmResultsLiveData<ContactsTrash> trashLiveData;

    /**
     * One-shot results: restoreSuccess gets the BackupTask result and deleteSuccess gets the
     * import task result, so a consumed value is not replayed to a new observer.
     */
    private SingleLiveEvent<Boolean> deleteSuccess;
    private SingleLiveEvent<Boolean> restoreSuccess;

    /**
     * Import task state; downloading and downloadProgress below carry the BackupTask state, with
     * progress on a 0 to 100 scale.
     */
    private MutableLiveData<Boolean> loadingFlag;
    private MutableLiveData<Integer> progressValue;

    private MutableLiveData<Boolean> downloading;
    private MutableLiveData<Integer> downloadProgress;

    private Long parentId;

    /**
     * Passed as a flag to the contacts query; it is set to true here and never changed in this
     * class.
     */
    private boolean cleanTrashPending;

    public BackupViewModel(@NonNull Application application) {
        super(application);
        executor = TaskExecutors.newCpuPool();
        contactsStore = BackupRepository.createWithConfig();
        settingsStore = UploadBackupRepository.createInstance();
        backupsLiveData = new RealmResultsLiveData<>();
        backupsData = new RealmSingleLiveData<>();
        contactsLiveData = new RealmResultsLiveData<>();
        trashLiveData = new RealmResultsLiveData<>(true);
        deleteSuccess = new SingleLiveEvent<>();
        restoreSuccess = new SingleLiveEvent<>();

        loadingFlag = new MutableLiveData<>(false);
        progressValue = new MutableLiveData<>(0);

        downloading = new MutableLiveData<>(false);
        downloadProgress = new MutableLiveData<>(0);

        cleanTrashPending = true;
    }

    /**
     * Binds the local query first, so cached contacts show right away, then fetches the same
     * backup from the server. A successful answer replaces that backup's contacts asynchronously
     * and the bound results pick up the change. The loading flag is set before the call and
     * cleared in both callbacks.
     */
    private void loadContacts(final long backupId) {
        contactsLiveData.setResults(contactsStore.findContactsForBackup(backupId, cleanTrashPending));

        getLoading().setValue(true);
        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);

        Call<ContactsResponse> call = api.getContacts(backupId);
        call.enqueue(new Callback<ContactsResponse>() {
            @Override
            public void onFailure(Call<ContactsResponse> call, Throwable throwable) {
                throwable.printStackTrace();
                getLoading().setValue(false);
            }

            @Override
            public void onResponse(Call<ContactsResponse> call, Response<ContactsResponse> response) {
                // A failed HTTP status or a body whose success flag is false leaves the local
                // contacts untouched and only logs.
                if (!response.isSuccessful() || !response.body().isSuccess()) {
                    logger.info("loadContacts onResponse not success");
                } else {
                    contactsStore.replaceContactsAsync(backupId, response.body().getContacts());
                    logger.info("loadContacts onResponse success size = " + response.body().getContacts().size());
                }
                getLoading().setValue(false);
            }
        });
    }

    /**
     * A null parentId falls back to the currently selected backup, so downloadContacts(true, null,
     * false) after setParent(7L) downloads backup 7.
     */
    public void downloadContacts(boolean withUI, Long parentId, boolean watiForBackup) {
        if (parentId == null) {
            parentId = getParent();
        }

        logger.info("downloadContacts " + parentId);
        final BackupTask task = new BackupTask(getApplication(), parentId, withUI, watiForBackup);
        task.addListeners(new SimpleTaskListener<Integer, Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                downloading.setValue(true);
                downloadProgress.setValue(0);
            }

            @Override
            public void onFinish(Boolean result) {
                super.onFinish(result);
                // A cancelled task leaves downloading, progress and restoreSuccess as they were,
                // so observers see no result for it.
                if (!task.isCancelled()) {
                    downloading.setValue(false);
                    restoreSuccess.setValue(result);
                    downloadProgress.setValue(100);
                }
            }

            @Override
            public void onProgress(Integer... values) {
                // Only the first progress value is used; a null array or null first value is
                // ignored.
                if (values != null && values[0] != null) {
                    downloadProgress.setValue(values[0]);
                }
            }
        });

        // The running task is kept in uploadTask.
        uploadTask = executor.execute(task, new Void[0]);
    }

    public RealmSingleLiveData<Backup> getBackupsData() {
        return backupsData;
    }

    public MutableLiveData<Boolean> getDownloading() {
        return downloading;
    }

    @Override
    public Long getParent() {
        return parentId;
    }

    public void loadBackups() {
        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);
        // Asks for the first 100 backups, from offset 0, in the device's language code.
        Call<BackupResponse> call = api.getBackupList(0, 100, Locale.getDefault().getLanguage());
        call.enqueue(new ApiCallback<BackupResponse>() {
            @Override
            public void onFailure(Call<BackupResponse> call, Throwable throwable) {
                super.onFailure(call, throwable);
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<BackupResponse> call, Response<BackupResponse> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful() || !response.body().isSuccess()) {
                    logger.info("loadBackups not success");

                } else {
                    logger.info("loadBackups Response " + response.body().getBackups().size());
                    // Saves the list of backups and stores the trash count as a ContactsTrash
                    // record, both from the same response.
                    contactsStore.saveBackups(response.body().getBackups());
                    contactsStore.saveTrash(new ContactsTrash(response.body().getTrashCount()));
                }
            }

            @Override
            public void setLoading(boolean progress) {
                getLoading().setValue(progress);
            }
        });
    }

    /**
     * The backups query is bound only on the first call, sorted by date; later observers share
     * that same query.
     */
    public void observeBackups(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<Backup>> observer) {
        if (backupsLiveData.getValue() == null) {
            backupsLiveData.setResults(contactsStore.findBackupsSortedByDate());
        }
        backupsLiveData.observe(owner, observer);
    }

    /**
     * Passes the currently selected backup id to deleteBackup; with no backup selected, the id is
     * null.
     */
    public void restoreBackup() {
        deleteBackup(parentId);
    }

    /**
     * Sends the id through the getBackup API call and shows the refreshing state while it runs. On
     * a successful status the backup is deleted locally and the selection moves to 0, which
     * through setParent triggers a contacts load for id 0. Transport failures show an error toast;
     * an unsuccessful status only clears refreshing.
     */
    public void deleteBackup(final Long id) {
        getRefreshing().setValue(true);
        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);

        Call<Status> call = api.getBackup(id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onFailure(Call<Status> call, Throwable throwable) {
                getRefreshing().setValue(false);
                throwable.printStackTrace();
                Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                getRefreshing().setValue(false);

                if (response.isSuccessful() && response.body().isSuccess()) {
                    contactsStore.deleteBackup(id);
                    setParent(0L);
                }
            }
        });
    }

    /**
     * Sends the ids through the mergeContacts call; on a successful status the same ids are marked
     * deleted locally with markContactsDeleted(ids, true).
     */
    public void deleteBackups(final List<Long> ids) {
        getRefreshing().setValue(true);
        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);

        Call<Status> call = api.mergeContacts(ids);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onFailure(Call<Status> call, Throwable throwable) {
                getRefreshing().setValue(false);
                throwable.printStackTrace();
                Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                getRefreshing().setValue(false);

                if (response.isSuccessful() && response.body().isSuccess()) {
                    contactsStore.markContactsDeleted(ids, true);
                }
            }
        });
    }

    @Override
    public void setParent(Long parent) {
        logger.info("setParent " + parent);
        if (parent != null && !parent.equals(parentId)) {
            this.parentId = parent;
            logger.info("setParent1 " + parentId);

            loadContacts(parent);
            backupsData.setResults(contactsStore.findBackupsById(parent));
        }
    }

    public void emptyTrash() {
        // Hands off to the upload settings store asynchronously and gives no result back to the
        // caller.
        settingsStore.ensureUploadBackupAsync();
    }

    /**
     * Runs the contacts import on the executor and maps its start, progress and finish to
     * loadingFlag, progressValue and deleteSuccess, skipping the finish update if the task was
     * cancelled.
     */
    public void importContacts() {
        final ContactsImportTask task = new ContactsImportTask(getApplication());
        task.addListeners(new DialogTask.TaskListener<Integer, Boolean>() {
            @Override
            public void onStart() {
                loadingFlag.setValue(true);
                progressValue.setValue(0);
            }

            @Override
            public void onFinish(Boolean result) {
                if (!task.isCancelled()) {
                    loadingFlag.setValue(false);
                    progressValue.setValue(100);
                    deleteSuccess.setValue(result);
                }
            }

            @Override
            public void onProgress(Integer... values) {
                if (values != null && values[0] != null) {
                    progressValue.setValue(values[0]);
                }
            }
        });

        downloadTask = executor.execute(task, new Void[0]);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<Contact>> observer) {
        contactsLiveData.observe(owner, observer);
    }

    @Override
    public void setLoading(boolean progress) {
        loadBackups();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        contactsStore.close();
        settingsStore.close();
        RealmResultsLiveData.releaseResults(backupsLiveData);
        RealmResultsLiveData.releaseResults(contactsLiveData);
        RealmResultsLiveData.releaseResults(trashLiveData);
        RealmSingleLiveData.release(backupsData);
    }
}
