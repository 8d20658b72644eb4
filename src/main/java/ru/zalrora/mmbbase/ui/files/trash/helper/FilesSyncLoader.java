/*
 * Loads folder and file listings from the server and stores them locally through the shared
 * FolderSyncDao, with every received item flagged as deleted. syncRoot fetches the whole folder
 * tree and stores it with a null parent. syncFolder fetches one folder and stores it under that
 * id. Requests run on the io scheduler, and the merge runs on the main thread. Subscriptions are
 * not kept anywhere, and failures are only printed.
 */
package ru.zalrora.mmbbase.ui.files.trash.helper;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.files.UserFilesFoldersResponse;
import ru.zalrora.mmbbase.dao.FolderSyncDao;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public class FilesSyncLoader {

    private Logger logger = LoggerManager.getLogger(this);
    private Context context;
    private FolderSyncDao repository;

    public FilesSyncLoader(Context context, FolderSyncDao repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * A null body or a body reporting failure leaves the store untouched. Otherwise both lists are
     * expected to be non-null, since their sizes are read before any check. A null parentId stands
     * for the root.
     */
    private void mergeResponse(UserFilesFoldersResponse response, Long parentId) {
        if (response == null || !response.isSuccess()) {
            return;
        }
        List<UserFolder> userFolders = response.getFolders();
        List<UserFile> userFiles = response.getFiles();

        logger.info("merge userFolders size = " + userFolders.size() +
                " userFiles size = " + userFiles.size());

        // everything received here is stored as deleted
        for (UserFolder folder : userFolders) {
            folder.setDeleted(true);
        }
        for (UserFile file : userFiles) {
            file.setDeleted(true);
        }
        repository.syncFolderContents(parentId, true, userFolders, userFiles);
    }

    /**
     * Non-2xx responses are dropped without logging; only transport errors reach onError.
     */
    public void syncRoot() {
        ServiceRegistryApi.files()
                .getFolderTree()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Response<UserFilesFoldersResponse>>() {

                    @Override
                    public void onNext(Response<UserFilesFoldersResponse> body) {
                        if (body.isSuccessful()) {
                            mergeResponse(body.body(), null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * folderId is captured by the observer so the merge files the contents under the folder that
     * was requested.
     */
    public void syncFolder(final Long folderId) {
        ServiceRegistryApi.files()
                .getFoldersTree(folderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Response<UserFilesFoldersResponse>>() {

                    @Override
                    public void onNext(Response<UserFilesFoldersResponse> body) {
                        if (body.isSuccessful()) {
                            mergeResponse(body.body(), folderId);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

}
