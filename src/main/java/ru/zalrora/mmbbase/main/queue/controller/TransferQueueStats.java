/*
 * Keeps live per-type transfer counts in the shared FileSummary counter. Four Realm queries, for
 * uploads or downloads in the active or paused status group, feed LiveData wrappers. Each
 * wrapper's observer copies a result size into one counter field and calls invalidate(). The
 * observers are attached with observeForever in the constructor, so updates flow without any
 * lifecycle owner. reset() releases the query results.
 */
package ru.zalrora.mmbbase.main.queue.controller;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.dao.DownloadDao;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class TransferQueueStats extends FileQueueStats {

    private Logger logger = LoggerManager.getLogger(TransferQueueStats.class);

    private UploadRepository uploadRepository;
    private DownloadDao downloadRepository;

    private RealmResultsLiveData<UploadFile> uploadRunning = new RealmResultsLiveData<>();
    private RealmResultsLiveData<UploadFile> uploadPaused = new RealmResultsLiveData<>();
    private RealmResultsLiveData<DownloadFile> downloadRunning = new RealmResultsLiveData<>();
    private RealmResultsLiveData<DownloadFile> downloadPaused = new RealmResultsLiveData<>();

    public TransferQueueStats(FileType fileType, UploadRepository uploadRepository, DownloadDao downloadRepository) {
        super(fileType);
        this.uploadRepository = uploadRepository;
        this.downloadRepository = downloadRepository;

        // Each query selects rows of this file type whose status is in the given group; for
        // example, uploadRunning holds uploads in run or need_run.
        uploadRunning.setResults(uploadRepository.queryByFileType(fileType, FileQueueStats.activeStatuses));
        uploadPaused.setResults(uploadRepository.queryByFileType(fileType, FileQueueStats.pausedStatuses));
        downloadPaused.setResults(downloadRepository.queryByFileType(fileType, FileQueueStats.pausedStatuses));
        downloadRunning.setResults(downloadRepository.queryByFileType(fileType, FileQueueStats.activeStatuses));

        // observeForever keeps each observer registered regardless of any lifecycle, so counts
        // update from construction onward.
        uploadRunning.observeForever(this::updateUploadRunning);
        uploadPaused.observeForever(this::updateUploadPaused);
        downloadPaused.observeForever(this::updateDownloadRunning);
        downloadRunning.observeForever(this::updateDownloadPaused);
    }

    private int sizeOf(RealmResults results) {
        // Null results count as 0 instead of throwing.
        return results != null ? results.size() : 0;
    }

    private void updateUploadRunning(RealmResults uploadFiles) {
        // Each update sets one field and then republishes the whole counter, so one Realm change
        // leads to one invalidate().
        getCounter().setQueued(sizeOf(uploadFiles));
        invalidate();
    }

    private void updateUploadPaused(RealmResults uploadFiles) {
        // The size of the paused-upload results is stored as the counter's failed value.
        getCounter().setFailed(sizeOf(uploadFiles));
        invalidate();
    }

    private void updateDownloadRunning(RealmResults downloadFiles) {
        // This is the observer of downloadPaused; it stores that result size as the counter's
        // running value.
        getCounter().setRunning(sizeOf(downloadFiles));
        invalidate();
    }

    private void updateDownloadPaused(RealmResults downloadFiles) {
        // This is the observer of downloadRunning; it stores that result size as the counter's
        // uploaded value.
        getCounter().setUploaded(sizeOf(downloadFiles));
        invalidate();
    }

    @Override
    public void reset() {
        // This releases the Realm results held by each of the four wrappers.
        RealmResultsLiveData.releaseResults(uploadRunning);
        RealmResultsLiveData.releaseResults(uploadPaused);
        RealmResultsLiveData.releaseResults(downloadRunning);
        RealmResultsLiveData.releaseResults(downloadPaused);
    }
}
