/*
 * Turns queue actions for one file type into bulk calls on the activity-scoped TransferViewModel.
 * Each call applies to one of the status groups that FileQueueStats defines. Each public method
 * picks a group, activeStatuses or pausedStatuses, and routes through a private helper to exactly
 * one view-model call: cancel, pause or resume of downloads or uploads. The two resume paths first
 * ask the load guard and do nothing when it reports unavailable.
 */
package ru.zalrora.mmbbase.main.queue.controller;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.files.viewmodel2.TransferViewModel;

public class FileQueueActions {

    private AppCompatActivity activity;
    private TransferViewModel viewModel;
    private DialogHelper loadGuard;

    public FileQueueActions(AppCompatActivity activity, DialogHelper loadGuard) {
        this.activity = activity;
        this.loadGuard = loadGuard;
        // ViewModelProvider is scoped to the activity, so every fragment of that activity that
        // asks for TransferViewModel shares this instance and its state.
        viewModel = new ViewModelProvider(activity).get(TransferViewModel.class);
    }

    private void addStatuses(FileType fileType, UploadStatus... statuses) {
        viewModel.cancelDownloads(fileType, statuses);
    }

    private void removeStatuses(FileType fileType, UploadStatus... statuses) {
        viewModel.cancelUploads(fileType, statuses);
    }

    private void setStatuses(FileType fileType, UploadStatus... statuses) {
        viewModel.pauseDownloads(fileType, statuses);
    }

    private void resetStatuses(FileType fileType, UploadStatus... statuses) {
        viewModel.pauseUploads(fileType, statuses);
    }

    private void addStatusesIfConnected(FileType fileType, UploadStatus... statuses) {
        // When checkAvailability(true) returns false, nothing is resumed and no retry is scheduled
        // here, so the caller has to trigger the action again.
        if (loadGuard.checkAvailability(true)) {
            viewModel.resumeDownloads(fileType, statuses);
        }
    }

    private void removeStatusesIfConnected(FileType fileType, UploadStatus... statuses) {
        if (loadGuard.checkAvailability(true)) {
            viewModel.resumeUploads(fileType, statuses);
        }
    }

    public void addRunnable(FileType fileType) {
        // For example, addRunnable cancels downloads of this type whose status is run or need_run.
        addStatuses(fileType, FileQueueStats.activeStatuses);
    }

    public void addPaused(FileType fileType) {
        addStatuses(fileType, FileQueueStats.pausedStatuses);
    }

    public void removePaused(FileType fileType) {
        removeStatuses(fileType, FileQueueStats.pausedStatuses);
    }

    public void removeRunnable(FileType fileType) {
        removeStatuses(fileType, FileQueueStats.activeStatuses);
    }

    public void setRunnable(FileType fileType) {
        setStatuses(fileType, FileQueueStats.activeStatuses);
    }

    public void resetRunnable(FileType fileType) {
        resetStatuses(fileType, FileQueueStats.activeStatuses);
    }

    public void addPausedIfConnected(FileType fileType) {
        // This resumes downloads in pause, no_internet or error, and only when the guard allows
        // it.
        addStatusesIfConnected(fileType, FileQueueStats.pausedStatuses);
    }

    public void removePausedIfConnected(FileType fileType) {
        removeStatusesIfConnected(fileType, FileQueueStats.pausedStatuses);
    }

}
