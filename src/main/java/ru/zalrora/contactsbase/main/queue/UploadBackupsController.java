/*
 * Drives uploading of queued contact backups by watching three live Realm queries: rows that need
 * to run, need to pause and need to cancel. Each emission of the run query starts a
 * ContactsImportTask for every row not already in flight, tracked by id in activeRequests so pause
 * and cancel can interrupt it. Pause and cancel emissions first cancel the tracked tasks, then
 * mark the rows paused or delete them. Task completion updates the row, re-queues failures up to
 * an attempt limit of 10 and refreshes the server backup list after a success.
 */
package ru.zalrora.contactsbase.main.queue;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.contactsbase.common.rest.model.BackupResponse;
import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.contactsbase.export.ContactsImportTask;
import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.lib.base.task.SimpleTaskListener;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class UploadBackupsController implements Transformer<Boolean, UploadFile>, LifecycleObserver {

    /**
     * Each wraps a query set in watch() and is observed with observeForever, so its callback keeps
     * firing without a lifecycle owner.
     */
    private RealmResultsLiveData<UploadBackup> watchedBackups, pausedBackups, cancelledBackups;
    private UploadBackupRepository repository;
    private Transformer<Boolean, UploadFile> fileFilter;
    private Context context;
    /**
     * Maps a backup id to its running task; an id present here is treated as in flight and is not
     * started again.
     */
    private HashMap<String, AsyncTask> activeRequests = new HashMap<>();
    private TaskExecutor taskRunner = TaskExecutors.newCachedPool();
    private Logger logger = LoggerManager.getLogger(UploadBackupsController.class);

    /**
     * Only ids with a tracked task are affected: the entry is removed and the task cancelled with
     * interruption allowed; untracked ids and null rows are just logged.
     */
    private void cancelActiveRequests(RealmResults<UploadBackup> results) {
        if (results != null) {
            for (UploadBackup uploadFile : results) {
                if (uploadFile != null) {
                    if (activeRequests.containsKey(uploadFile.getId())) {
                        logger.info("cancelActiveRequests contains " + uploadFile.getId());
                        AsyncTask call = activeRequests.remove(uploadFile.getId());
                        if (call != null) {
                            logger.info("cancelActiveRequests call!=null " + uploadFile.getId());
                            call.cancel(true);
                        }
                    } else {
                        logger.info("cancelActiveRequests activeRequests ! containsKey");
                    }
                } else {
                    logger.info("cancelActiveRequests uploadFile==null");
                }
            }
        }

    }

    /**
     * Running work is cancelled first, then the rows get the pause status.
     */
    private void pauseUploads(RealmResults results) {
        if (results != null) {
            logger.info("uploadFilesNeedPause size = " + results.size());
            cancelActiveRequests(results);
            repository.updateStatus(results, UploadStatus.pause);
        }
    }

    /**
     * Tasks are cancelled before their rows are deleted.
     */
    private void cancelUploads(RealmResults results) {
        if (results != null) {
            cancelActiveRequests(results);
            repository.deleteUploadBackups(results);
        }
    }

    private void uploadFiles(RealmResults<UploadBackup> results) {
        if (results != null) {
            // Without contacts read permission nothing can run, so every row in this emission is
            // deleted from the queue instead.
            if (PermissionUtils.checkReadContacts(context)) {
                logger.info("uploadFiles size = " + results.size());
                for (UploadBackup uploadFile : results) {
                    if (uploadFile != null) {
                        String id = uploadFile.getId();
                        // Skipping ids already in flight keeps repeated emissions of the same
                        // query from starting a second task for one backup.
                        if (!activeRequests.containsKey(id)) {
                            // at most 10 attempts per backup, then it is dropped
                            if (uploadFile.getAttemptCount() < 10) {
                                logger.info("uploadFiles start id = " + id);
                                DialogTask importTask = new ContactsImportTask(context);
                                importTask.addListeners(new SimpleTaskListener<Integer, Boolean>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        // Marks the row running through the repository call that
                                        // also counts the attempt, as soon as the task starts.
                                        repository.updateStatusAndIncrementAttempts(id, UploadStatus.run);
                                    }

                                    @Override
                                    public void onFinish(Boolean success) {
                                        super.onFinish(success);
                                        // The id is freed first so a later need_run emission can
                                        // start this backup again.
                                        activeRequests.remove(id);
                                        UploadBackup backup = repository.findBackupById(id);
                                        if (success)
                                            loadBackups();
                                        logger.info("onPostExecute success = " + success);
                                        // A failure with the row gone or its count below 10 goes
                                        // back to need_run and returns early; for example count 4
                                        // is retried, while count 10 falls through to removal.
                                        if (!success) {
                                            if (backup == null || backup.getAttemptCount() < 10) {
                                                logger.info("onPostExecute restart");
                                                repository.updateStatusAndIncrementAttempts(id, UploadStatus.need_run);
                                                return;
                                            }
                                        }
                                        logger.info("onPostExecute remove");
                                        // Success, or failure past the limit, removes the row
                                        // unless it is no longer valid or was paused meanwhile, so
                                        // a paused backup stays in the queue.
                                        if (backup != null && backup.isValid()) {
                                            if (!UploadStatus.pause.equals(backup.getStatus())) {
                                                repository.deleteUploadBackup(id);
                                            }
                                        }
                                    }
                                });
                                AsyncTask call = taskRunner.execute(importTask, new Void[0]);
                                activeRequests.put(id, call);
                            } else {
                                logger.info("uploadFiles remove id = " + id);
                                repository.deleteUploadBackup(id);
                            }
                        }
                    }
                }
            } else {
                logger.warning("ReadExternalStoragePermissions denied");
                repository.deleteUploadBackups(results);
            }
        }
    }



    /**
     * Attaches the three observers; emissions of each query go to uploadFiles, pauseUploads or
     * cancelUploads respectively.
     */
    private void watch() {
        logger.info("watch");
        watchedBackups.setResults(repository.findNeedRunBackups());
        watchedBackups.observeForever(this::uploadFiles);
        pausedBackups.setResults(repository.findBackupsByStatus(UploadStatus.need_pause));
        cancelledBackups.setResults(repository.findBackupsByStatus(UploadStatus.need_cancel));
        pausedBackups.observeForever(this::pauseUploads);
        cancelledBackups.observeForever(this::cancelUploads);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActive() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onInactive() {
    }

    /**
     * The live data and repository are built before watch(), which uses both; rows left in the
     * running state are reset to need_run only after the observers are attached.
     */
    public UploadBackupsController(Context context) {
        this.watchedBackups = new RealmResultsLiveData<>();
        this.pausedBackups = new RealmResultsLiveData<>();
        this.cancelledBackups = new RealmResultsLiveData<>();
        this.repository = UploadBackupRepository.createInstance();
        this.context = context;
        watch();
        repository.resetRunningToNeedRun();
    }

    public void loadBackups(){
        // Requests the first 100 backups from offset 0 in the device language; a successful body
        // is saved through a BackupRepository that is closed right after, while failures are only
        // logged or printed.
        ServiceRegistryApi.getService(ContactsApiImpl.class).getBackupList(0,100, Locale.getDefault().getLanguage()).enqueue(new Callback<BackupResponse>() {
            @Override
            public void onResponse(Call<BackupResponse> call, Response<BackupResponse> response) {
                if (!response.isSuccessful() || !response.body().isSuccess()){
                    logger.info("loadBackups not success");
                } else {
                    logger.info("loadBackups Response "+response.body().getBackups().size());
                    BackupRepository.createDefault().saveBackups(response.body().getBackups()).close();
                }
            }

            @Override
            public void onFailure(Call<BackupResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public synchronized Boolean apply(UploadFile uploadFile) {
        return fileFilter == null || fileFilter.apply(uploadFile);
    }
}
