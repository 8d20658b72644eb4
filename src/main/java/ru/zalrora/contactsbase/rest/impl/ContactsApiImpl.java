/*
 * Wraps the Retrofit contacts service so callers need not pass endpoint addresses. Each method
 * fetches the matching URL from the provider held by ImageUrlHolder and forwards it, together with
 * its other arguments unchanged. create builds the service through ServiceRegistryApi, while the
 * constructor accepts any ContactsApi.
 */
package ru.zalrora.contactsbase.rest.impl;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.Query;

import java.util.List;

import ru.zalrora.contactsbase.common.rest.model.BackupResponse;
import ru.zalrora.contactsbase.common.rest.model.ContactsResponse;
import ru.zalrora.contactsbase.common.rest.model.ContactsTrashResponse;
import ru.zalrora.contactsbase.common.rest.model.InitSessionResponse;
import ru.zalrora.contactsbase.common.rest.model.UploadContacts;
import ru.zalrora.contactsbase.holder.ImageUrlHolder;
import ru.zalrora.contactsbase.rest.api.ContactsApi;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.rest.service.file.FileService;

public class ContactsApiImpl implements FileService {


    /**
     * Every call goes through this one service; it is set once in the constructor and never
     * reassigned here.
     */
    private ContactsApi service;

    public ContactsApiImpl(ContactsApi service) {
        this.service = service;
    }

    /**
     * Gives an instance backed by the registry's service; callers with their own ContactsApi use
     * the constructor instead.
     */
    public static ContactsApiImpl create() {
        ContactsApi serviceApi = ServiceRegistryApi.createService(ContactsApi.class);
        return new ContactsApiImpl(serviceApi);
    }

    /**
     * The Retrofit annotations on these parameters are not read; how each value is sent is decided
     * by the ContactsApi declaration.
     */
    public Call<InitSessionResponse> initSession(@Field("platform") String platform, @Header("platform") String platformHeader, @Field("device_id") String deviceId) {
        // The provider is looked up on every call, so whatever ImageUrlHolder returns at that
        // moment supplies the URL, with no need to recreate this object.
        return service.initSession(ImageUrlHolder.getImageUrlProvider().getInitSessionUrl(), platform, platformHeader, deviceId);
    }

    public Call<Status> sendCommand(@Header("Cookie") String session, @Field("command") String command, @Field("session_id") String sessionId) {
        // The session goes out as the Cookie header and the session id as a form field, as
        // ContactsApi declares.
        return service.sendCommand(ImageUrlHolder.getImageUrlProvider().getCommandUrl(), session, command, sessionId);
    }

    public Call<ContactsResponse> getContacts(@Field("backup") long count) {
        return service.getContacts(ImageUrlHolder.getImageUrlProvider().getContactsUrl(), count);
    }

    public Call<Status> uploadContacts(@Header("Cookie") String session, @Query("id") long id, @Query("session_id") String sessionId, @Body UploadContacts uploadContacts) {
        return service.uploadContacts(ImageUrlHolder.getImageUrlProvider().getUploadContactsUrl(), session, id, sessionId, uploadContacts);
    }

    public Call<BackupResponse> getBackupList(@Field("page") int page, @Field("count") int count, @Field("locale") String locale) {
        return service.getBackupList(ImageUrlHolder.getImageUrlProvider().getBackupListUrl(), page, count, locale);
    }

    public Call<Status> uploadPhoto(@Header("Cookie") String session, @Query("photo_contact_id") long id, @Query("session_id") String sessionId, @Body RequestBody uploadPhoto) {
        return service.uploadPhoto(ImageUrlHolder.getImageUrlProvider().getUploadPhotoUrl(), session, id, sessionId, uploadPhoto);
    }

    public Call<ContactsTrashResponse> getTrash() {
        return service.getTrash(ImageUrlHolder.getImageUrlProvider().getTrashUrl());
    }

    /**
     * The id list is forwarded as given; restore, purge and merge differ only in the URL taken
     * from the provider.
     */
    public Call<Status> restoreContacts(@Field("id") List<Long> idsList) {
        return service.restoreContacts(ImageUrlHolder.getImageUrlProvider().getRestoreContactsUrl(), idsList);

    }

    public Call<Status> purgeContacts(@Field("id") List<Long> idsList) {
        return service.purgeContacts(ImageUrlHolder.getImageUrlProvider().getPurgeContactsUrl(), idsList);
    }

    public Call<Status> mergeContacts(@Field("id") List<Long> idsList) {
        return service.mergeContacts(ImageUrlHolder.getImageUrlProvider().getMergeContactsUrl(), idsList);
    }

    public Call<Status> getBackup(@Query("backup") long count) {
        // Returns a Status call made with GET, unlike getContacts, which posts the same backup
        // number as a form field.
        return service.getBackup(ImageUrlHolder.getImageUrlProvider().getBackupUrl(), count);
    }

}
