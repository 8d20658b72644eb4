/*
 * Registry-side counterpart of SharedFilesService without URL parameters, stored under
 * SharedFoldersService.class and returned by shared(). registerShared fills this entry with a
 * SharedFilesServiceImpl built around a SharedFilesService proxy. Ids travel as form fields, with
 * lists repeated once per element.
 */
package ru.zalrora.mmbbase.rest.service.file;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedOpenResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.VirtualResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public interface SharedFoldersService extends FileService {
    @FormUrlEncoded
    Call<Status> unshareFolders(@Field("shared_folder_id") List<Long> fileIds);

    @FormUrlEncoded
    Call<Status> shareFolders(@Field("username") String username, @Field("message") String message,
                              @Field("shared_folder_id")List<Long> fileIds);

    @FormUrlEncoded
    Call<SharedOpenResponse> getSharedFolderInfo(@Field("folder_id") long folderId);

    @FormUrlEncoded
    Call<SharedResponse> getSharedFolderById(@Field("folder_id") long folderId);

    @FormUrlEncoded
    @POST
    Call<VirtualResponse> getVirtualFolders();
}
