/*
 * Drives the contacts backup upload queue screen. It opens an UploadBackupRepository and registers
 * a BackupQueueStats source that keeps live counts of running and paused backups. The cancel,
 * pause and run commands become need_* status writes on matching queued backups. The repository
 * lives as long as the view model and is closed in onCleared, after the superclass has reset the
 * source.
 */
package ru.zalrora.contactsbase.main.queue.upload;

import android.app.Application;

import androidx.annotation.NonNull;

import io.realm.RealmResults;

import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.files.viewmodel2.FileListViewModel;
import ru.zalrora.mmbbase.main.queue.controller.FileQueueStats;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

/**
 * Contacts counterpart of TransferViewModel: one summary for the contacts backup upload queue.
 * Backups are only uploaded, so the download commands have nothing to act on.
 */
public class UploadViewModel extends FileListViewModel {

    private UploadBackupRepository repository;

    public UploadViewModel(@NonNull Application application) {
        super(application);
        // The stats queries use this repository, so it has to be created before addSource.
        this.repository = UploadBackupRepository.createInstance();
        addSource(new BackupQueueStats(FileType.Contacts, repository));
    }

    public void cancelUpload(FileType type, UploadStatus... statuses) {
        // Passes need_cancel with the file type and the statuses that select which entries are
        // affected.
        repository.setStatusForFileTypesAsync(UploadStatus.need_cancel, type, statuses);
    }

    public void pauseUpload(FileType type, UploadStatus... statuses) {
        // Same call as cancelUpload, but it writes need_pause.
        repository.setStatusForFileTypesAsync(UploadStatus.need_pause, type, statuses);
    }

    public void runUpload(FileType type, UploadStatus... statuses) {
        // Same call as cancelUpload, but it writes need_run, the status a new UploadBackup starts
        // with.
        repository.setStatusForFileTypesAsync(UploadStatus.need_run, type, statuses);
    }

    // Cancel, pause and resume of downloads: there is no download queue for backups.
    public void onUploadQueued(FileType type, UploadStatus... statuses) {
    }

    public void onUploadCanceled(FileType type, UploadStatus... statuses) {
    }

    public void onUploadPaused(FileType type, UploadStatus... statuses) {
    }

    @Override
    protected void onCleared() {
        // super resets the source first, releasing its results before the Realm is closed.
        super.onCleared();
        // This comes after super.onCleared so the results released in reset are let go before the
        // repository is closed.
        repository.close();
    }

    /**
     * Counts running and paused backup uploads into the counters TransferQueueStats uses for
     * uploads.
     */
    private static class BackupQueueStats extends FileQueueStats {

        private RealmResultsLiveData<UploadBackup> uploadRunning = new RealmResultsLiveData<>();
        private RealmResultsLiveData<UploadBackup> uploadPaused = new RealmResultsLiveData<>();

        BackupQueueStats(FileType fileType, UploadBackupRepository repository) {
            super(fileType);
            // Each query selects by file type and by the shared active or paused status sets from
            // FileQueueStats.
            uploadRunning.setResults(repository.findByFileTypeAndStatusAsync(fileType, FileQueueStats.activeStatuses));
            uploadPaused.setResults(repository.findByFileTypeAndStatusAsync(fileType, FileQueueStats.pausedStatuses));
            // observeForever binds these observers to no lifecycle owner; reset is where their
            // results are released.
            uploadRunning.observeForever(this::updateUploadRunning);
            uploadPaused.observeForever(this::updateUploadPaused);
        }

        private int sizeOf(RealmResults results) {
            // A null argument counts as 0.
            return results != null ? results.size() : 0;
        }

        private void updateUploadRunning(RealmResults backups) {
            // Running backups fill the queued counter and paused ones fill failed; invalidate
            // follows each counter change.
            getCounter().setQueued(sizeOf(backups));
            invalidate();
        }

        private void updateUploadPaused(RealmResults backups) {
            getCounter().setFailed(sizeOf(backups));
            invalidate();
        }

        @Override
        public void reset() {
            // Releases both result sets; UploadViewModel.onCleared reaches this through the
            // superclass before it closes the repository.
            RealmResultsLiveData.releaseResults(uploadRunning);
            RealmResultsLiveData.releaseResults(uploadPaused);
        }
    }
}
