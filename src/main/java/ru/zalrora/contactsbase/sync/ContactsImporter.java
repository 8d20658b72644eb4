/*
 * Decides whether to queue a contacts upload. It checks the session, the contacts read permission
 * and the auto-copy setting, then confirms the account through the service registry. Only after
 * that does it ensure an UploadBackup row and record the copy time. When checkDayCopy is set, a
 * queued upload also requires that a day has passed since the last recorded copy.
 */
package ru.zalrora.contactsbase.sync;

import android.content.Context;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.prefs.AutoCopySettings;
import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public class ContactsImporter {

    private Logger logger = LoggerManager.getLogger(this);
    /**
     * When true, runImport queues at most once per day; when false, every qualifying call queues.
     */
    private boolean checkDayCopy = false;

    public ContactsImporter(boolean checkDayCopy) {
        this.checkDayCopy = checkDayCopy;
    }

    /**
     * Skips the account check and does not update the last copy time. The repository is closed
     * right after the async transaction is started.
     */
    public static void ensureUploadBackup() {
        if (AutoCopySettings.isAutoCopyEnabled() && AutoCopySettings.isSyncDue()) {
            UploadBackupRepository.getInstance().ensureUploadBackupAsync().close();
        }
    }

    public void runImport(Context context) {
        logger.info("startImport");
        if (SessionPrefs.hasSession() && PermissionUtils.checkReadContacts(context)
                && AutoCopySettings.isAutoCopyEnabled()) {
            try {
                // The account request is executed inline and awaited; a non-success response ends
                // the import without logging, and any exception is logged and swallowed.
                Boolean isActivated = ServiceRegistryApi.info().getAccountInfo().execute().isSuccessful();
                if (isActivated) {
                    if (AutoCopySettings.isAutoCopyEnabled() && (!checkDayCopy || AutoCopySettings.isSyncDue())) {
                        UploadBackupRepository.getInstance().ensureUploadBackup().close();
                        logger.info("startImport insertSingleUploadBackupSync");
                        // The time is recorded only after the row is ensured, so isSyncDue stays
                        // false for the next 24 hours.
                        AutoCopySettings.setLastAutoCopyTime(System.currentTimeMillis());
                    } else {
                        logger.info("startImport not started"
                            + " isAutoImport = " + AutoCopySettings.isAutoCopyEnabled()
                            + " checkDayCopy = " + checkDayCopy
                            + " isLastSyncContactsMoreThanOneDay = " + AutoCopySettings.isSyncDue()
                        );
                    }
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, "request exc", e);
            }
        } else {
            logger.info("startImport failed"
                + " isAuth = " + SessionPrefs.hasSession()
                + " isPermission = " + PermissionUtils.checkReadContacts(context)
                + " isAutoImport = " + AutoCopySettings.isAutoCopyEnabled()
            );
        }
    }
}
