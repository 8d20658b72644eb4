/*
 * Fetches the subfolders of one folder from the files service and, on a successful reply, replaces
 * the locally stored children of that folder with the returned list. The shared and virtual flags
 * are stamped onto every returned folder and passed to the store. They are read when the reply
 * arrives, so set them through the setters before fetching; a change made later still affects any
 * reply not yet received. An optional callback gets the same response or failure after the store
 * has been updated.
 */
package ru.zalrora.mmbbase.files.actions;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.files.UserFoldersResponse;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.dao.UserFolderDao;

public class FolderLoader {

    private UserFolderDao folderStore;
    private Context context;
    private Logger logger = LoggerManager.getLoggerFor(this);
    private boolean shared = false;
    private boolean virtual = false;

    public FolderLoader(Context context, UserFolderDao folderStore) {
        this.folderStore = folderStore;
        this.context = context;
    }

    public void loadFolders(Long folderId) {
        // With a null callback the reply only updates the store and nobody is told when it
        // arrives.
        fetchFolders(folderId, null);
    }

    public void fetchFolders(Long folderId, final Callback<UserFoldersResponse> callback) {
        ServiceRegistryApi.files()
                .getSubfolders(folderId)
                .enqueue(new Callback<UserFoldersResponse>() {
                    @Override
                    public void onResponse(Call<UserFoldersResponse> call, Response<UserFoldersResponse> response) {
                        if (response.isSuccessful()) {
                            // Both the HTTP status and the body's own success flag must pass
                            // before anything is stored; otherwise the store is untouched but the
                            // callback still gets the response.
                            if (response.body().isSuccess()) {
                                if (shared) {
                                    List<UserFolder> folders = response.body().getFolders();
                                    if (folders != null) {
                                        for (UserFolder folder : folders) {
                                            folder.setShared(shared);
                                        }
                                    }
                                }
                                if (virtual) {
                                    logger.info("loadFolders virtual userId = " + response.body().getUserId() + " date = " + response.body().getCreateDate());
                                    List<UserFolder> folders = response.body().getFolders();
                                    if (folders != null) {
                                        for (UserFolder folder : folders) {
                                            folder.setVirtual(virtual);
                                        }
                                    }
                                }
                                // The folder list is passed on even when it is null; the two loops
                                // above only guard their own iteration.
                                folderStore.replaceFolders(folderId, false, shared, virtual, response.body().getFolders());
                            }
                        }
                        // Runs for every response, successful or not, so callers have to check the
                        // response themselves.
                        if (callback != null) {
                            callback.onResponse(call, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserFoldersResponse> call, Throwable t) {
                        // A failure is only printed and forwarded, and nothing in the store
                        // changes.
                        t.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(call, t);
                        }
                    }
                });
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }
}
