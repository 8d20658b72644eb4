/*
 * Translates queue commands into UploadViewModel calls, each for one FileType and a status set
 * from FileQueueStats. The private helpers pick the view model method, and the public ones pick
 * the status set. The IfConnected variants first run the DialogHelper availability check and do
 * nothing when it fails.
 */
package ru.zalrora.contactsbase.main.queue.actions;

import ru.zalrora.contactsbase.main.queue.upload.UploadViewModel;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.main.queue.controller.FileQueueStats;

public class QueueActions {

    private DialogHelper connectivity;
    private UploadViewModel controller;

    /**
     * The connectivity helper is consulted only by the two IfConnected helpers.
     */
    public QueueActions(UploadViewModel controller, DialogHelper connectivity) {
        this.connectivity = connectivity;
        this.controller = controller;
    }

    private void dispatchEnqueue(FileType status, UploadStatus... statuses) {
        controller.onUploadQueued(status, statuses);
    }

    /**
     * Routes to cancelUpload; requestPause uses it with paused statuses and requestRun with active
     * statuses.
     */
    private void dispatchPause(FileType status, UploadStatus... statuses) {
        controller.cancelUpload(status, statuses);
    }

    private void dispatchCancel(FileType status, UploadStatus... statuses) {
        controller.onUploadCanceled(status, statuses);
    }

    /**
     * Routes to pauseUpload with whatever statuses the caller passes; requestRemove passes the
     * active set.
     */
    private void dispatchRemove(FileType status, UploadStatus... statuses) {
        controller.pauseUpload(status, statuses);
    }

    private void dispatchPauseIfConnected(FileType status, UploadStatus... statuses) {
        // checkAvailability is called with true; on a false result the request is dropped, not
        // deferred.
        if (connectivity.checkAvailability(true)) {
            controller.onUploadPaused(status, statuses);
        }
    }

    private void dispatchRunIfConnected(FileType status, UploadStatus... statuses) {
        if (connectivity.checkAvailability(true)) {
            controller.runUpload(status, statuses);
        }
    }

    public void enqueueRun(FileType type) {
        dispatchEnqueue(type, FileQueueStats.activeStatuses);
    }

    public void enqueuePause(FileType type) {
        dispatchEnqueue(type, FileQueueStats.pausedStatuses);
    }

    public void requestPause(FileType type) {
        dispatchPause(type, FileQueueStats.pausedStatuses);
    }

    public void requestRun(FileType type) {
        dispatchPause(type, FileQueueStats.activeStatuses);
    }

    public void requestCancel(FileType type) {
        dispatchCancel(type, FileQueueStats.activeStatuses);
    }

    public void requestRemove(FileType type) {
        dispatchRemove(type, FileQueueStats.activeStatuses);
    }

    public void requestPauseIfConnected(FileType type) {
        dispatchPauseIfConnected(type, FileQueueStats.pausedStatuses);
    }

    /**
     * Uses the paused status set, like requestPauseIfConnected.
     */
    public void requestRunIfConnected(FileType type) {
        dispatchRunIfConnected(type, FileQueueStats.pausedStatuses);
    }

}
