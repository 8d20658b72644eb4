/*
 * Loads folder and file data for a folder view, either through local loaders or through service
 * calls. The constructor builds a folder loader and a gallery loader and puts both into shared or
 * virtual mode. Opening root id 0 requests shared folders from the service and saves them through
 * the SharedFolderDao; any other id goes to the two loaders. The friend list request also ends in
 * the DAO, and the user-folder request ends in the gallery loader. Retrofit callbacks run after
 * the calling method has returned.
 */
package ru.zalrora.mtsamarket2memory.android.folder.dialog;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.zalrora.mmbbase.dao.SharedFolderDao;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.dao.UserFolderDao;
import ru.zalrora.mmbbase.files.actions.FolderLoader;
import ru.zalrora.mmbbase.files.actions.GalleryLoader;
import ru.zalrora.mmbbase.common.rest.model.files.UserFoldersResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.VirtualResponse;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.ui.auth.SecurityCodes;

public class FolderSharingLoader {

    private GalleryLoader fileStore;
    private FolderLoader folderStore;
    private boolean shared;
    private boolean sharedLoading = false;
    private boolean busy = false;
    private SharedFolderDao callbacks;

    public FolderSharingLoader(Context context, boolean shared, SharedFolderDao callbacks, UserFileDao userFileDao, UserFolderDao userFolderDao) {
        this.fileStore = new GalleryLoader(context, userFileDao);
        this.folderStore = new FolderLoader(context, userFolderDao);
        this.shared = shared;
        this.callbacks = callbacks;
        // Shared and virtual are always set to opposite values, on both loaders.
        this.folderStore.setShared(shared);
        this.folderStore.setVirtual(!shared);
        this.fileStore.setShared(shared);
        this.fileStore.setVirtual(!shared);
    }

    public void openFolder(Long parentId) {
        if (parentId == 0) {
            // A root request that is already in flight is not repeated. sharedLoading is set in
            // loadSharedFolders and cleared in both of its callbacks.
            if (!sharedLoading) {
                loadSharedFolders(parentId);
            }
        } else {
            folderStore.loadFolders(parentId);
            fileStore.loadShared(parentId);
        }
    }

    public void loadUserFolders(Long parentId) {
        // Root id 0 makes no request here.
        if (parentId != 0) {
            folderStore.fetchFolders(parentId, new Callback<UserFoldersResponse>() {
                @Override
                public void onResponse(Call<UserFoldersResponse> call, Response<UserFoldersResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // On a successful body, a code built from the response's user id and
                            // create date becomes the gallery loader's source before that loader
                            // loads shared files for the same parent.
                            String json = SecurityCodes.generateCode(response.body().getUserId(), response.body().getCreateDate());
                            fileStore.setSrc(json);
                            fileStore.loadShared(parentId);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserFoldersResponse> call, Throwable t) {

                }
            });
        }
    }

    public void loadFriends() {
        ServiceRegistryApi.shared().getVirtualFolders().enqueue(new Callback<VirtualResponse>() {
            @Override
            public void onResponse(Call<VirtualResponse> call, Response<VirtualResponse> response) {
                // Friends are saved only when both the HTTP status and the body report success.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    callbacks.saveVirtualFriends(response.body().getFriends());
                }
            }

            @Override
            public void onFailure(Call<VirtualResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void loadSharedFolders(final Long parentId) {
        sharedLoading = true;
        ServiceRegistryApi.shared().getSharedFolderById(parentId).enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        callbacks.saveSharedParents(response.body().getSharedFolders());
                    }
                }
                // The flag is cleared whatever the response contains, so an unsuccessful answer
                // does not block the next root request.
                sharedLoading = false;
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                t.printStackTrace();
                sharedLoading = false;
            }
        });
    }

}
