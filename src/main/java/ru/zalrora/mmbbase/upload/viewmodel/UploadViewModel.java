/*
 * Backs an upload and download screen. It keeps the current remote folder as its tree-node parent
 * and stamps that folder id onto new uploads before passing them to the upload repository. It also
 * turns selected user files into DownloadFile records saved through the download DAO. The three
 * data-access objects are created with the view model and closed in onCleared, together with the
 * task executor.
 */
package ru.zalrora.mmbbase.upload.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.dao.DownloadDao;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.livedata.TreeNode;

public class UploadViewModel extends ContentListViewModel implements TreeNode<Long> {
    /**
     * Starts at -1 until setParent is called. setParent maps null to 0, so setParent(null)
     * followed by getParent() returns 0.
     */
    private long parentFolderId = -1;
    private TaskExecutor subscriptions = TaskExecutors.newLimitedPool();
    private Logger logger = LoggerManager.getLogger(UploadViewModel.class);
    private UploadRepository uploadFileDao = UploadRepository.getUnmanaged();
    private DownloadDao downloadDao = DownloadDao.createInstance();
    private UserFileDao fileDao = UserFileDao.createShared();

    public UploadViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public Long getParent() {
        return parentFolderId;
    }

    @Override
    public void setParent(Long parent) {
        parentFolderId = parent == null ? 0 : parent;
    }


    public void addFilesByIds(Collection<String> remoteFilesIds) {
        // The ids go to the repository as given, together with the boxed current folder id.
        uploadFileDao.insertUploadLocalFiles(remoteFilesIds, getParent());
    }

    public void addUploads(List<UploadFile> uploadFiles) {
        if (uploadFiles != null) {
            for (UploadFile uploadFile : uploadFiles) {
                if (uploadFile != null) {
                    // Null entries are skipped here, but the whole list, nulls included, is still
                    // passed to insertUploadFiles.
                    uploadFile.setRemoteFolderId(parentFolderId);
                }
            }
            uploadFileDao.insertUploadFiles(uploadFiles);
        }
    }

    public void addUpload(UploadFile uploadFile) {
        if (uploadFile != null) {
            uploadFile.setRemoteFolderId(parentFolderId);
            uploadFileDao.cancelUploadFile(uploadFile);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        uploadFileDao.close();
        downloadDao.close();
        fileDao.close();
        subscriptions.cancelAll();
    }

    public void clearAll() {
        // The DAOs are created only in field initializers, so after this call the view model keeps
        // the closed instances.
        onCleared();
    }

    /**
     * queues download records for the given files
     * @param absolutePath local destination for files
     * @param useCache     downloaded file in cache
     */
    public void enqueueDownloads(List<Long> fileIds, String absolutePath, boolean useCache) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        // Each returned user file yields one DownloadFile that shares the same destination path
        // and cache flag.
        List<UserFile> userFiles = fileDao.findFilesByIds(fileIds);
        for (UserFile source : userFiles) {
            downloadFiles.add(DownloadFile.fromUserFile(source, absolutePath, useCache));
        }

        // Skips the save transaction when no file was found.
        if (!downloadFiles.isEmpty()) {
            downloadDao.saveDownloads(downloadFiles);
        }
    }

    public void downloadFiles(List<Long> fileIds, boolean useCache) {
        Context cr = getApplication();
        // Cache mode targets the app's private cache directory; otherwise files go to the
        // app-specific external Downloads directory. That path and the same useCache flag are
        // passed on to enqueueDownloads.
        File dir = useCache ? cr.getCacheDir() : cr.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final CharSequence path = dir.getAbsolutePath();
        enqueueDownloads(fileIds, path.toString(), useCache);
    }
}
