/*
 * Uploads a list of device contacts and their photos to the server inside one upload session. run
 * opens the session, sends all contact data in a single request, then sends each photo in turn,
 * polling isStopped between photos and advancing the progress tracker once per contact. The
 * session id and cookie obtained first are sent with every later request. After run, the caller is
 * expected to call finish, which commits the session only if every step reached the end and
 * otherwise rolls it back.
 */
package ru.zalrora.contactsbase.export.source;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.ContactsContract;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Response;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.rest.model.InitSessionResponse;
import ru.zalrora.contactsbase.common.rest.model.UploadContacts;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.lib.base.http.body.InputStreamRequestBody;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.DeviceInfo;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public abstract class ContactsUploader {
    private Logger logger = LoggerManager.getLogger(ContactsUploader.class);
    /**
     * Polled before each photo; returning true ends the photo loop early, and the upload then
     * counts as not complete.
     */
    public abstract boolean isStopped();

    private ContactsApiImpl api;
    /**
     * Its step count is set to the number of contacts in run, and one step is added per contact in
     * the photo loop.
     */
    private ProgressTracker progressTracker = new ProgressTracker();

    private List<Contact> contacts;
    private Context context;

    /**
     * Value of the Set-Cookie header from the session response, sent with each later request of
     * the session.
     */
    private String sessionCookie;

    private String sessionId;

    /**
     * Upload attempts per contact id; entries persist for the life of this uploader.
     */
    private HashMap<Long, Integer> attemptCounts = new HashMap<>();

    private boolean uploadComplete = false;
    private boolean uploadFailed = false;

    public void setProgressListener(ProgressListener<Integer> listener) {
        progressTracker.setProgressListener(listener);
    }

    /**
     * Tries the contact's own photo URI first and returns that stream only when it reports bytes
     * available. Otherwise, or on an IOException, it falls back to the photo the contacts provider
     * holds for the contact id, preferring the high-resolution version. The result can be null
     * when neither source has a photo.
     */
    private InputStream openPhotoStream(Contact contact) {
        if(contact.getPhotoUri() != null) {
            try {
                ContentResolver cr = context.getContentResolver();
                AssetFileDescriptor photoFD = cr.openAssetFileDescriptor(Uri.parse(contact.getPhotoUri()), "r");

                if (photoFD != null) {
                    FileInputStream photoStream = photoFD.createInputStream();
                    // Marks whether the stream is handed to the caller; on that path the stream
                    // and descriptor stay open, and on every other path the finally block closes
                    // both.
                    boolean returned = false;
                    try {
                        if (photoStream.available() > 0) {
                            logger.info("getPhotoInputStream by photoUri " + contact.getLastName() + contact.getFirstName());
                            returned = true;
                            return photoStream;
                        } else {
                            logger.info("getPhotoInputStream by photoUri not available" + contact.getLastName() + contact.getFirstName());
                        }
                    } finally {
                        if (!returned) {
                            photoStream.close();
                            photoFD.close();
                        }
                    }
                }
            } catch (IOException e) {
                // fall back to the photo stored with the contact
            }
        }

        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.getId());
        return ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri, true);
    }

    /**
     * Init upload session
     */
    private boolean initSession(Context context) throws IOException {
        logger.info("initSession");
        // The device id from DeviceInfo is sent along with the two client type values.
        Call<InitSessionResponse> call = api.initSession("android", "android", DeviceInfo.getDeviceId(context));

        Response<InitSessionResponse> response = call.execute();
        // The session counts as open only on a successful HTTP status with the body's open flag
        // set; the id and cookie are stored only in that case.
        if (response.isSuccessful() && response.body().isOpen()) {
            sessionId = response.body().getSessionId();
            sessionCookie = response.headers().get("Set-Cookie");

            return true;
        }

        return false;
    }

    /**
     * Upload single photo
     */
    private boolean uploadContactPhoto(Contact contact) throws IOException {
        // A contact id with no entry yet starts at 0 attempts.
        Integer attemptCount = attemptCounts.get(contact.getId());
        if (attemptCount == null) {
            attemptCount = 0;
        }

        logger.info("uploadContactPhoto contactId = " + contact.getId() + " attemptCount = " + attemptCount);

        // At most three uploads are tried per contact. Each failure recurses with a count one
        // higher: a contact failing every time is sent at counts 0, 1 and 2, and the fourth call,
        // seeing 3, returns true without sending.
        if (attemptCount < 3) {
            attemptCounts.put(contact.getId(), attemptCount + 1);

            InputStream photoStream = openPhotoStream(contact);
            // A contact with no photo is counted as done and uses up one attempt.
            if (photoStream == null) {
                logger.info("uploadContactPhoto photoStream = null contactId = " + contact.getId());
                return true;
            }

            InputStreamRequestBody requestFile = new InputStreamRequestBody(MediaType.get("image/*"), photoStream);
            Call<Status> call = api.uploadPhoto(sessionCookie, contact.getId(), sessionId, requestFile);

            Response<Status> response = call.execute();
            // Success needs both a successful HTTP status and the body's success flag.
            boolean success = response.isSuccessful() && response.body().isSuccess();
            logger.info("uploadContactPhoto contactId = " + contact.getId() + " success = " + success);
            if (!success) {
                if (response.errorBody() != null) {
                    logger.info("uploadContactPhoto contactId = " + contact.getId() + " errorBody = " + response.errorBody().string());
                }
                logger.info("uploadContactPhoto !success contactId = " + contact.getId() + (response.body() != null ? response.body().getStatus() : "body is null"));
                return uploadContactPhoto(contact);
            }
            logger.info("uploadContactPhoto success contactId = " + contact.getId());
        }
        return true;
    }

    /**
     * Upload all contacts data
     */
    private boolean uploadContacts() throws IOException {
        logger.info("uploadContacts");
        // All contacts go in one request, with 0 as the id argument and the session id and cookie
        // from initSession.
        Call<Status> call = api.uploadContacts(sessionCookie, 0L, sessionId, new UploadContacts(contacts));
        Response<Status> response = call.execute();
        return response.isSuccessful() && response.body().isSuccess();
    }

    /**
     * Upload photos of all contacts
     */
    private boolean uploadContactsPhotos() {
        logger.info("uploadContactsPhoto");
        for (Contact contact: contacts) {
            if (isStopped()) {
                return false;
            }

            try {
                uploadContactPhoto(contact);
            } catch (Exception e) {
                logger.log(Level.SEVERE, "uploadContactPhoto exc: ", e);
            }
            // Progress advances for every contact that was tried, whether or not its photo went
            // up.
            progressTracker.increaseProgress();
        }

        return true;
    }

    /**
     * Commits the upload session if the upload completed, otherwise rolls it back
     */
    public void finish() {
        logger.info("finish start");
        try {
            if (sessionId != null) {
                Call<Status> call = api.sendCommand(sessionCookie, uploadComplete ? "commit" : "rollback", sessionId);
                Response<Status> response = call.execute();
                boolean success = response.isSuccessful() && response.body().isSuccess();

                logger.info("finish success = " + success + " isUploadComplete = " + uploadComplete);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upload all contacts and photos
     */
    public boolean run(Context context, List<Contact> contacts) throws IOException {
        api = ServiceRegistryApi.getService(ContactsApiImpl.class);
        this.contacts = contacts;
        this.context = context;

        progressTracker.setIterationCount(contacts.size());

        if (initSession(context)) {
            logger.info("initSession success sessionId = " + sessionId);
            if (uploadContacts()) {
                logger.info("uploadContactsPhoto success");
                if (uploadContactsPhotos()) {
                    logger.info("uploadContactsPhoto success");
                    uploadComplete = true;
                } else {
                    uploadFailed = true;
                }
            } else {
                uploadFailed = true;
                logger.info("uploadContactsPhoto not success");
            }
        } else {
            uploadFailed = true;
            logger.info("initSession not success sessionId");
        }

        return uploadComplete;
    }
}
