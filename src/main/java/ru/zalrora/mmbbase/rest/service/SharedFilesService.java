/*
 * Retrofit interface in which each endpoint takes its full address at call time through @Url; a
 * relative url is resolved against the Retrofit builder's base URL. Four endpoints POST
 * form-encoded fields, and one is a plain GET. registerShared turns it into a proxy that backs the
 * SharedFoldersService registry entry.
 */
package ru.zalrora.mmbbase.rest.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedOpenResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.VirtualResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public interface SharedFilesService {
    @GET
    Call<VirtualResponse> getVirtualFiles(@Url String url);

    /**
     * Retrofit sends a List field as one pair per element with the same name, so fileIds [5, 9]
     * become shared_folder_id=5&shared_folder_id=9; an empty list sends no such pair.
     */
    @FormUrlEncoded
    @POST
    Call<Status> shareFolder(@Url String url, @Field("username") String username, @Field("message") String message,
                             @Field("shared_folder_id")List<Long> fileIds);

    @FormUrlEncoded
    @POST
    Call<SharedResponse> getSharedFolder(@Url String url, @Field("folder_id") long folderId);

    @FormUrlEncoded
    @POST
    Call<SharedOpenResponse> openSharedFolder(@Url String url, @Field("folder_id") long folderId);

    @FormUrlEncoded
    @POST
    Call<Status> unshareFolders(@Url String url, @Field("shared_folder_id")List<Long> fileIds);
}
