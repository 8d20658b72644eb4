/*
 * Fetches the contacts of one backup from the remote contacts API and stores them locally in place
 * of that backup's existing contacts. The Retrofit call runs synchronously, so downloadBackup
 * blocks the calling thread until the response arrives or fails.
 */
package ru.zalrora.contactsbase.feature.backup.task.download;

import retrofit2.Call;
import retrofit2.Response;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.rest.model.ContactsResponse;
import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public class BackupDownloader {
    public Logger logger = LoggerManager.getInstanceLogger(this);

    public boolean downloadBackup(long backupId) {
        logger.info("downloadBackup " + backupId);
        Call<ContactsResponse> request = ServiceRegistryApi.getService(ContactsApiImpl.class)
                .getContacts(backupId);

        try {
            Response<ContactsResponse> response = request.execute();
            // Both the HTTP status and the body's own success flag must hold before local data is
            // touched, so a failed or rejected request leaves the stored backup as it was.
            if (response.isSuccessful() && response.body().isSuccess()) {
                logger.info("downloadBackup success size = " + response.body().getContacts().size());
                // The repository is opened for this single replace and closed straight after.
                BackupRepository.createDefault()
                        .replaceContacts(backupId, response.body().getContacts())
                        .close();
                return true;
            } else {
                logger.info("downloadBackup not success");
            }
        } catch (Exception e) {
            // Any failure, network or storage, is logged and reported as false rather than thrown.
            logger.log(Level.SEVERE,"downloadBackup exc:", e);

        }
        return false;
    }
}
