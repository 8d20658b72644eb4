/*
 * Builds one TransferQueueStats per file type over a shared upload repository and download
 * repository, and registers each as a source so the parent publishes a transfer summary per type.
 * The action methods write a target status through the matching repository, each with the given
 * type and statuses. Cancel writes need_cancel, pause writes need_pause, resuming uploads writes
 * need_run, and resuming downloads writes run.
 */
package ru.zalrora.mmbbase.files.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.dao.DownloadDao;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.main.queue.controller.TransferQueueStats;

public class TransferViewModel extends FileListViewModel {

    private final FileType[] fileTypes = {
        FileType.Photo,
        FileType.Video,
        FileType.DVR,
        FileType.Audio,
        FileType.Other
    };

    private UploadRepository uploadManager;
    private DownloadDao downloadManager;

    public TransferViewModel(@NonNull Application application) {
        super(application);
        // Both repositories must exist before the loop, since every source is built over them.
        this.uploadManager = UploadRepository.getUnmanaged();
        this.downloadManager = DownloadDao.createInstance();
        for (FileType type : fileTypes) {
            TransferQueueStats source = new TransferQueueStats(type, uploadManager, downloadManager);
            this.addSource(source);
        }
    }

    /**
     * With no statuses given, an empty array is passed on.
     */
    public void cancelUploads(FileType type, UploadStatus ...statuses) {
        uploadManager.updateStatusAsync(UploadStatus.need_cancel, type, statuses);
    }

    public void pauseDownloads(FileType type, UploadStatus ...statuses) {
        downloadManager.updateStatusAsync(UploadStatus.need_pause, type, statuses);
    }

    public void pauseUploads(FileType type, UploadStatus ...statuses){
        uploadManager.updateStatusAsync(UploadStatus.need_pause, type, statuses);
    }

    public void resumeDownloads(FileType type, UploadStatus ...statuses){
        downloadManager.updateStatusAsync(UploadStatus.run, type, statuses);
    }

    public void resumeUploads(FileType type, UploadStatus ...statuses) {
        uploadManager.updateStatusAsync(UploadStatus.need_run, type, statuses);
    }

    @Override
    protected void onCleared() {
        // The parent's onCleared runs first, detaching and resetting the sources before the
        // repositories they were built over are closed.
        super.onCleared();
        this.uploadManager.close();
        this.downloadManager.close();
    }

    public void cancelDownloads(FileType type, UploadStatus ...statuses) {
        downloadManager.updateStatusAsync(UploadStatus.need_cancel, type, statuses);
    }
}
