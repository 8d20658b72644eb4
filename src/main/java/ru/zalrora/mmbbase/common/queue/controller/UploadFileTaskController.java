/*
 * Runs uploads from the Realm upload queue one at a time: three RealmResultsLiveData observed
 * forever feed uploadFiles, handleFilesNeedPause and handleFilesNeedCancel. uploadFiles starts an
 * UploadTask on a single-thread executor for each valid need_run record not already in
 * activeRequests, and the task's finish listener either stores the returned user file, puts the
 * record back to need_run for another pass, or just ends. The pause and cancel handlers freeze
 * their results, cancel running tasks by id, then mark the records pause or delete them. The
 * controller is also the file validator given to each task.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.lib.base.task.SimpleTaskListener;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.download.UploadTask;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class UploadFileTaskController implements Transformer<Boolean, UploadFile>, LifecycleObserver{

    private Logger logger;
    private UploadRepository uploadFileRepository;
    private UserFileDao userFileRepository;
    private Context context;

    private RealmResultsLiveData<UploadFile> needRunFiles;
    private RealmResultsLiveData<UploadFile> needPauseFiles;
    private RealmResultsLiveData<UploadFile> needCancelFiles;

    /**
     * Id of each upload in flight mapped to its task; used to skip duplicates and to cancel on
     * pause or cancel requests.
     */
    private HashMap<String,AsyncTask> activeRequests;

    /**
     * Consulted only for active, uncancelled results without a user file; while null, every such
     * result is restarted.
     */
    private Transformer<Boolean,UploadTask.UploadResult> resultCondition;


    /**
    Checked by {@link #apply}; when unset every file is allowed
     */
    private Transformer<Boolean,UploadFile> backgroundConditionCallback;
    /**
     * One worker thread, so started uploads run one after another in the order they were
     * submitted.
     */
    private ExecutorService executor;


    public UploadFileTaskController(Context context){
        this.logger = LoggerManager.getLogger(UploadFileTaskController.class);
        this.uploadFileRepository = UploadRepository.getUnmanaged();
        this.userFileRepository = UserFileDao.createShared();
        this.needRunFiles = new RealmResultsLiveData<>();
        this.needPauseFiles = new RealmResultsLiveData<>();
        this.needCancelFiles = new RealmResultsLiveData<>();
        this.activeRequests = new HashMap<>();
        this.executor = Executors.newSingleThreadExecutor();
        this.context = context;
        watchFiles();
        uploadFileRepository.resetStatuses();
    }


    /**
     * Start and stop do nothing; the forever observers keep uploads going regardless of lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActive() {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onInactive() {

    }

    /**
     * Walks the results from the last index down; callers pass frozen results, so the set cannot
     * change during the loop. Each valid record with a tracked task is removed from activeRequests
     * and cancelled with interruption; others are only logged.
     */
    private void cancelActiveRequests(RealmResults<UploadFile> realmResults){
        if (realmResults != null) {
            for (int i = realmResults.size()-1; i >=0 ; i--) {
                UploadFile uploadFile = realmResults.get(i);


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
     * With read-storage permission, each valid need_run record that is not tracked gets a task if
     * it has fewer than 20 attempts, or is deleted otherwise. Without permission, every record in
     * the results is deleted.
     */
    private void uploadFiles(RealmResults<UploadFile> realmResults) {

        if (realmResults != null) {
            if (PermissionUtils.checkReadStorage(context)) {
                logger.info("uploadFiles size = " + realmResults.size());
                for (UploadFile uploadFile : realmResults) {
                    if (uploadFile != null && uploadFile.isValid() ) {
                        // Records whose status has moved away from need_run by the time this runs
                        // are skipped.
                        if (uploadFile.getStatus() == UploadStatus.need_run) {
                            String id = uploadFile.getId();
                            if (!activeRequests.containsKey(id)) {
                                // Example: 19 previous attempts still starts a task; 20 deletes
                                // the record.
                                if (uploadFile.getAttemptCount() < 20) {
                                    logger.info("uploadFiles start id = " + id);

                                    UploadTask uploadTask = new UploadTask(context, id);
                                    // Each task gets this controller as its validator, so
                                    // backgroundConditionCallback decides per file through apply.
                                    uploadTask.setFileValidator(this);
                                    // On finish the id is freed first; a result with a user file
                                    // stores it, an uncancelled active result goes back to
                                    // need_run when resultCondition is null or accepts it, and
                                    // anything else, including a null result, just ends.
                                    uploadTask.addListeners(new SimpleTaskListener<Void, UploadTask.UploadResult>() {
                                        @Override
                                        public void onFinish(UploadTask.UploadResult result) {
                                            activeRequests.remove(id);

                                            if (result != null) {
                                                if (result.userFile != null) {
                                                    // insert user file to realm
                                                    userFileRepository.insertFiles(result.userFile);
                                                    logger.info("uploadFiles onPostExecute userFile inserted");
                                                } else {
                                                    if (!uploadTask.isCancelled() && result.active) {
                                                        if (resultCondition == null || resultCondition.apply(result)) {
                                                            logger.info("uploadFiles onPostExecute restart id = " + id);
                                                            // The id was already removed from activeRequests, so
                                                            // when the record shows up again as need_run,
                                                            // uploadFiles can start a fresh task for it.
                                                            uploadFileRepository.setStatusById(id, UploadStatus.need_run);
                                                            return; // restart
                                                        }
                                                    }

                                                    logger.info("uploadFiles onPostExecute just done, isCancelled = " + (uploadTask != null ? uploadTask.isCancelled() : "null"));

                                                }
                                            }
                                        }
                                    });
                                    // executeOnExecutor returns the task itself, which is tracked
                                    // so pause or cancel requests can stop it.
                                    AsyncTask call = uploadTask.executeOnExecutor(executor);
                                    activeRequests.put(id, call);
                                } else {
                                    logger.info("uploadFiles remove id = " + id);
                                    uploadFileRepository.deleteById(id);
                                }
                            }
                        }
                    }
                }
            }else{
                logger.warning("ReadExternalStoragePermissions denied");
                // A frozen snapshot is deleted rather than the live results this observer is
                // watching.
                uploadFileRepository.deleteUploadFiles(realmResults.freeze());
            }
        }


    }


    /**
     * The run query is the main-queue need_run query; the other two select need_pause and
     * need_cancel records, and no observer is removed anywhere in this class.
     */
    private void watchFiles() {
        logger.info("watch");
        needRunFiles.setResults(uploadFileRepository.findMainQueueNeedRunAsync());

        needRunFiles.observeForever(this::uploadFiles);

        needPauseFiles.setResults(uploadFileRepository.findByStatus(UploadStatus.need_pause));
        needCancelFiles.setResults(uploadFileRepository.findByStatus(UploadStatus.need_cancel));

        needPauseFiles.observeForever(this::handleFilesNeedPause);
        needCancelFiles.observeForever(this::handleFilesNeedCancel);

    }

    private void handleFilesNeedPause(RealmResults realmResults) {
        if (realmResults != null) {
            logger.info("uploadFilesNeedPause size = "+realmResults.size());
            // The snapshot keeps the list stable while marking the records pause changes which
            // records match the need_pause query.
            realmResults = realmResults.freeze();
            cancelActiveRequests(realmResults);
            // mark to pause
            uploadFileRepository.setStatusForResults(realmResults,UploadStatus.pause);
        }
    }

    private void handleFilesNeedCancel(RealmResults realmResults) {
        if (realmResults != null) {
            // Freezing first means cancellation and deletion both work on the same records.
            realmResults = realmResults.freeze();
            cancelActiveRequests(realmResults);
            // just delete
            uploadFileRepository.deleteUploadFiles(realmResults);
        }
    }


    @Override
    synchronized public Boolean apply(UploadFile it) {
        if (backgroundConditionCallback != null) {
            return backgroundConditionCallback.apply(it);
        }
        return true;
    }

    /**
     * Passing null makes apply allow every file again.
     */
    public void setBackgroundConditionCallback(Transformer<Boolean, UploadFile> backgroundConditionCallback) {
        this.backgroundConditionCallback = backgroundConditionCallback;
    }
}
