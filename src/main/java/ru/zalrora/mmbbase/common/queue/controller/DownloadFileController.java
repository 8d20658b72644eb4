/*
 * Turns rows of the Realm download queue into running DownloadTask jobs. The constructor resets
 * stored statuses, then watchFiles binds three RealmResultsLiveData (queued, pause-requested,
 * cancel-requested) to forever observers: downloadFiles, handleFilesNeedPause and
 * handleFilesNeedCancel. activeRequests maps a record id to its running AsyncTask; downloadFile
 * adds entries, while the finish listener and cancelActiveRequests remove them, so an id already
 * tracked is not started again. A finished download deletes its record on success or returns it to
 * need_download_file on failure.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.lib.base.task.SimpleTaskListener;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadStage;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.dao.DownloadDao;
import ru.zalrora.mmbbase.download.DownloadTask;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class DownloadFileController implements LifecycleObserver {
    private Logger logger = LoggerManager.getLogger(DownloadFileController.class);
    private DownloadDao repository;
    private Context context;
    private RealmResultsLiveData<DownloadFile> needDownloadFiles;
    private RealmResultsLiveData<DownloadFile> needPauseFiles;
    private RealmResultsLiveData<DownloadFile> needCancelFiles;
    /**
     * Id of each download in flight mapped to its AsyncTask, used to skip duplicates and to cancel
     * on pause or cancel requests.
     */
    private HashMap<String,AsyncTask> activeRequests;
    private TaskExecutor taskExecutor;

    public DownloadFileController(Context context){
        this.repository = DownloadDao.createInstance();
        this.needDownloadFiles = new RealmResultsLiveData<>();
        this.needPauseFiles = new RealmResultsLiveData<>();
        this.needCancelFiles = new RealmResultsLiveData<>();
        this.activeRequests = new HashMap<>();
        this.taskExecutor = TaskExecutors.newCachedPool();
        this.context = context;

        repository.resetStatusesAsync();
        watchFiles();
    }


    /**
     * Start and stop do nothing; the forever observers keep the controller working regardless of
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActive() {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onInactive() {

    }

    /**
     * Each valid record with a tracked task is removed from activeRequests and cancelled with
     * interruption; invalid records and untracked ids are only logged, so calling this for records
     * with no running download has no effect beyond logging.
     */
    private void cancelActiveRequests(RealmResults<DownloadFile> realmResults){
        if (realmResults != null) {
            for (DownloadFile uploadFile : realmResults) {
                if (uploadFile != null && uploadFile.isValid()) {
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
     * Starts a DownloadTask for the record's id on taskExecutor and tracks it under that id; the
     * finish listener frees the id, then deletes the record on success or requeues it for a later
     * pass.
     */
    private void downloadFile(DownloadFile downloadFile){
        String id = downloadFile.getId();
        logger.info("downloadFile id = " + id+" "+downloadFile.getFolderPath());
        DialogTask dw = new DownloadTask(context,id);
        dw.addListeners(new SimpleTaskListener<Void,Boolean>(){
            @Override
            public void onFinish(Boolean data) {
                super.onFinish(data);
                activeRequests.remove(id);
                logger.info("downloadFile complete id = "+ id +" success "+data);
                if (data){// then remove
                    repository.deleteById(id);
                }else{
                    repository.setStageById(id, DownloadStage.need_download_file);
                }
            }
        });
        AsyncTask call = taskExecutor.execute(dw, new Void[0]);
        activeRequests.put(id,call);

    }

    /**
     * With write-storage permission, each valid untracked record is started if it has fewer than
     * 20 attempts, or deleted otherwise; then every record in the results moves to
     * downloading_file, so they stop matching the need_download_file query. Without permission
     * every record in the results is deleted.
     */
    private void downloadFiles(RealmResults<DownloadFile> realmResults) {
        if (realmResults != null) {
            logger.info("downloadFiles size = "+realmResults.size());
            if (PermissionUtils.checkWriteStorage(context)) {
                for (DownloadFile uploadFile : realmResults) {
                    if (uploadFile != null && uploadFile.isValid()) {
                        String id = uploadFile.getId();
                        if (!activeRequests.containsKey(id)) {
                            // Example: attemptCount 19 still downloads; 20 deletes the record.
                            if (uploadFile.getAttemptCount() < 20) {
                                downloadFile(uploadFile);
                            } else {
                                repository.deleteById(id);
                            }
                        }
                    }
                }
                repository.setStageForResults(realmResults, DownloadStage.downloading_file);
            } else {
                logger.warning("WriteExternalStoragePermissions denied");
                repository.deleteResults(realmResults);
            }
        }
    }

    /**
     * Setting pause takes the records out of the need_pause query, so the same records are not
     * cancelled again on the next change.
     */
    private void handleFilesNeedPause(RealmResults realmResults) {
        if (realmResults != null) {
            logger.info("downloadFilesNeedPause size = "+realmResults.size());
            cancelActiveRequests(realmResults);
            repository.setStatusForResults(realmResults,UploadStatus.pause);
        }
    }

    private void handleFilesNeedCancel(RealmResults realmResults) {
        if (realmResults != null) {
            logger.info("downloadFilesNeedCancel size = "+realmResults.size());
            cancelActiveRequests(realmResults);
            repository.deleteResults(realmResults);
        }
    }


    /**
     * Each live data gets its query before its observer is attached, and no observer is removed
     * anywhere in this class.
     */
    private void watchFiles() {
        logger.info("watch");
        needDownloadFiles.setResults(repository.findByStageAndStatus(DownloadStage.need_download_file, UploadStatus.run));
        needDownloadFiles.observeForever(this::downloadFiles);
        needPauseFiles.setResults(repository.findByStatus(UploadStatus.need_pause));
        needCancelFiles.setResults(repository.findByStatus(UploadStatus.need_cancel));
        needPauseFiles.observeForever(this::handleFilesNeedPause);
        needCancelFiles.observeForever(this::handleFilesNeedCancel);

    }
}
