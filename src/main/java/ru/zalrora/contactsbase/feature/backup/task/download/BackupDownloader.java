package ru.zalrora.contactsbase.feature.backup.task.download;

import h.d_2;
import h.t;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.rest.model.ContactsResponse;
import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public class BackupDownloader {
    public Logger logger = LoggerManager.getInstanceLogger(this);

    /**
     * Fetches one backup's contacts and replaces the stored contacts for that id. Returns true
     * only when both response checks pass and the replace has run; any exception is logged and
     * yields false.
     */
    public boolean downloadBackup(long backupId) {
        logger.info("downloadBackup " + backupId);
        d_2<ContactsResponse> request = ServiceRegistryApi.getService(ContactsApiImpl.class)
                .getContacts(backupId);

        try {
            t<ContactsResponse> response = request.execute();
            if (response.f() && response.a().isSuccess()) {
                logger.info("downloadBackup success size = " + response.a().getContacts().size());
                // The repository is opened for this one replace and closed right after it.
                BackupRepository.createDefault()
                        .replaceContacts(backupId, response.a().getContacts())
                        .close();
                return true;
            } else {
                logger.info("downloadBackup not success");
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE,"downloadBackup exc:", e);

        }
        return false;
    }
}
