package ru.zalrora.mmbbase.api.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedOpenResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.VirtualResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.rest.service.SharedFilesService;
import ru.zalrora.mmbbase.rest.service.file.SharedFoldersService;

/**
 * Implements SharedFoldersService by forwarding each call to the SharedFilesService API with a path
 * taken from the ApiRegistry instance. ApiRegistry.setInstance must have run first, or every
 * method here throws a NullPointerException.
 */
public class SharedFilesServiceImpl implements SharedFoldersService {

    private SharedFilesService filesApi;

    public SharedFilesServiceImpl(SharedFilesService filesApi) {
        this.filesApi = filesApi;
    }

    @Override
    public Call<Status> unshareFolders(List<Long> list) {
        return filesApi.unshareFolders(ApiRegistry.getInstance().getSharedClosePath(), list);
    }

    @FormUrlEncoded
    @Override
    public Call<Status> shareFolders(@Field("username") String username,
                                     @Field("message") String message,
                                     @Field("shared_folder_id") List<Long> foldersIds) {
        // The ids list is forwarded as given, so an empty list is sent unchanged.
        return filesApi.shareFolder(ApiRegistry.getInstance().getSharedUserAddPath(),
                username,
                message,
                foldersIds);
    }

    @FormUrlEncoded
    @Override
    public Call<SharedOpenResponse> getSharedFolderInfo(@Field("folder_id") long folderId) {
        return filesApi.openSharedFolder(ApiRegistry.getInstance().getSharedOpenPath(), folderId);
    }

    @FormUrlEncoded
    @Override
    public Call<SharedResponse> getSharedFolderById(@Field("folder_id") long folderId) {
        return filesApi.getSharedFolder(ApiRegistry.getInstance().getSharedListPath(), folderId);
    }

    @Override
    public Call<VirtualResponse> getVirtualFolders() {
        return filesApi.getVirtualFiles(ApiRegistry.getInstance().getSharedFriendsPath());
    }
}
