/*
 * Describes the contacts backup service calls for Retrofit, which builds an implementation from
 * the annotations. Every method takes its endpoint as a @Url argument, so no address is fixed here
 * and the caller supplies it per call. Form-encoded methods send @Field values in the request
 * body, while the two uploads send a body and put the id and session id in the query string.
 * Nothing is sent until the returned Call is executed or enqueued.
 */
package ru.zalrora.contactsbase.rest.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

import ru.zalrora.contactsbase.common.rest.model.BackupResponse;
import ru.zalrora.contactsbase.common.rest.model.ContactsResponse;
import ru.zalrora.contactsbase.common.rest.model.ContactsTrashResponse;
import ru.zalrora.contactsbase.common.rest.model.InitSessionResponse;
import ru.zalrora.contactsbase.common.rest.model.UploadContacts;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public interface ContactsApi {

    /**
     * Init session
     *
     * @return session information
     */
    @POST
    @FormUrlEncoded
    Call<InitSessionResponse> initSession(@Url String url, @Field("platform") String platform, @Header("platform") String platformHeader, @Field("device_id") String deviceId);

    /**
     * Send command
     *
     * @return status
     */
    @POST
    @FormUrlEncoded
    Call<Status> sendCommand(@Url String url, @Header("Cookie") String session, @Field("command") String command, @Field("session_id") String sessionId);

    /**
     * Get backup contacts
     *
     * @return get contacts
     */
    @POST
    @FormUrlEncoded
    Call<ContactsResponse> getContacts(@Url String url, @Field("backup") long count);

    /**
     * Download file
     *
     * @return response body
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Upload contacts backup
     *
     * @return status
     */
    @POST
    Call<Status> uploadContacts(@Url String url, @Header("Cookie") String session, @Query("id") long id, @Query("session_id") String sessionId, @Body UploadContacts uploadContacts);

    /**
     * Get backup list
     *
     * @return backup list
     */
    @POST
    @FormUrlEncoded
    Call<BackupResponse> getBackupList(@Url String url, @Field("page") int page, @Field("count") int count, @Field("locale") String locale);

    /**
     * Upload photo
     *
     * @return status
     */
    @POST
    Call<Status> uploadPhoto(@Url String url, @Header("Cookie") String session, @Query("photo_contact_id") long id, @Query("session_id") String sessionId, @Body RequestBody uploadPhoto);

    /**
     * Get contacts from trash
     *
     * @return ContactsTrashResponse
     */
    @GET
    Call<ContactsTrashResponse> getTrash(@Url String url);

    /**
     * Restore contacts
     *
     * @return status
     */
    @POST
    @FormUrlEncoded
    Call<Status> restoreContacts(@Url String url, @Field("id") List<Long> idsList);

    /**
     * Purge contacts
     *
     * @return status
     */
    @POST
    @FormUrlEncoded
    Call<Status> purgeContacts(@Url String url, @Field("id") List<Long> idsList);

    /**
     * Merge contacts
     *
     * @return status
     */
    @POST
    @FormUrlEncoded
    Call<Status> mergeContacts(@Url String url, @Field("id") List<Long> idsList);

    /**
     * Get backup
     *
     * @return status
     */
    @GET
    Call<Status> getBackup(@Url String url, @Query("backup") long count);
}
