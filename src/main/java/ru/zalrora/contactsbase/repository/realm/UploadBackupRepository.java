/*
 * Realm access for the upload queue of UploadBackup rows, whose status, progress and attempt count
 * drive the contacts upload. Status changes run in async transactions. Progress updates and the
 * "ensure one row" insert have blocking variants on the calling thread. Managed results passed in
 * from the caller's thread are reduced to id arrays before an async transaction re-queries them.
 * Each instance owns a default Realm that the caller must close.
 */
package ru.zalrora.contactsbase.repository.realm;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

public class UploadBackupRepository extends RealmWrapper {

    private Logger logger = LoggerManager.getLogger(UploadBackupRepository.class);

    private UploadBackupRepository(Realm realm) {
        super(realm);
    }

    /**
     * Realm objects cannot cross threads, so ids are copied here on the calling thread for use
     * inside the async transaction. A null entry leaves a null slot in the array.
     */
    private String[] extractIds(RealmResults<UploadBackup> backups) {
        String[] ids = new String[backups.size()];
        for (int i = 0; i < backups.size(); i++) {
            UploadBackup bkp = backups.get(i);
            if (bkp != null) {
                ids[i] = bkp.getId();
            }
        }
        return ids;
    }

    /**
     * Moves every row in status run back to need_run, for example so that uploads interrupted
     * mid-run are queued again.
     */
    public void resetRunningToNeedRun() {
        getRealm().executeTransactionAsync(realm -> {
            applyResetRunningToNeedRun(realm);
        });
    }

    /**
     * Takes the first row without any ordering; both progress methods act on this row only.
     */
    private UploadBackup findFirstUploadBackup(Realm realm) {
        return realm.where(UploadBackup.class).findFirst();
    }

    public void updateStatus(RealmResults<UploadBackup> backups, UploadStatus status) {
        if (backups != null) {
            String[] ids = extractIds(backups);
            getRealm().executeTransactionAsync(realm -> {
                RealmResults<UploadBackup> results = realm
                    .where(UploadBackup.class)
                    .in("id", ids)
                    .findAll();
                // Sets the status on every matched row in one bulk call. Ids that no longer exist
                // are simply not matched.
                results.setString("status", status.name());
            });
        }
    }

    private void resetSyncProgress(Realm realm) {
        UploadBackup uploadBackup = findFirstUploadBackup(realm);
        if (uploadBackup != null && uploadBackup.isValid()) {
            uploadBackup.setProgress(0);
            Log.d("RealmUploadBackupRep", "cleanBackupSyncProgress progress = " + uploadBackup.getProgress());
        }
    }

    private void applyResetRunningToNeedRun(Realm realm) {
        RealmResults<UploadBackup> running = queryByStatus(realm, UploadStatus.run);
        if (!running.isEmpty()) {
            running.setString("status", UploadStatus.need_run.name());
        }
    }

    /**
     * Adds one to the progress, e.g. 4 becomes 5. Nothing happens when the queue is empty.
     */
    private void applyIncreaseProgress(Realm realm) {
        UploadBackup uploadBackup = findFirstUploadBackup(realm);
        if (uploadBackup != null && uploadBackup.isValid()) {
            uploadBackup.setProgress(uploadBackup.getProgress() + 1);
            Log.d("RealmUploadBackupRep", "increaseBackupSyncProgress progress = " + uploadBackup.getProgress());
        }
    }

    /**
     * Blocking transaction, unlike most writes here, and it runs even when the repository is not
     * open.
     */
    public UploadBackupRepository clearSyncProgress() {
        getRealm().executeTransaction(realm -> {
            resetSyncProgress(realm);
        });
        return this;
    }

    public UploadBackupRepository increaseProgress() {
        getRealm().executeTransaction(realm -> {
            applyIncreaseProgress(realm);
        });
        return this;
    }

    private void insertUploadBackupIfEmpty(Realm realm) {
        long count = realm.where(UploadBackup.class).count();
        logger.info("insertSingleUploadBackup count before = " + count);
        // The count and the insert share one write transaction, and Realm serializes write
        // transactions, so two concurrent calls cannot both see zero and both insert.
        if (count == 0) {
            UploadBackup uploadBackup = new UploadBackup(FileType.Contacts);
            realm.insert(uploadBackup);
        }
    }

    /**
     * Async variant. ensureUploadBackup does the same insert in a blocking transaction, so the row
     * exists when it returns.
     */
    public UploadBackupRepository ensureUploadBackupAsync() {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                insertUploadBackupIfEmpty(realm);
            });
        }
        return this;
    }

    private void insertUploadBackupIfEmptySync(Realm realm) {
        long count = realm.where(UploadBackup.class).count();
        logger.info("insertSingleUploadBackup count before = " + count);
        if (count == 0) {
            UploadBackup uploadBackup = new UploadBackup(FileType.Contacts);
            realm.insert(uploadBackup);
        }
    }

    public UploadBackupRepository ensureUploadBackup() {
        if (isOpen()) {
            getRealm().executeTransaction(realm -> {
                insertUploadBackupIfEmptySync(realm);
            });
        }
        return this;
    }

    /**
     * Both factories open a fresh default Realm, and each instance must be closed by its caller.
     */
    public static UploadBackupRepository getInstance() {
        return new UploadBackupRepository(Realm.getDefaultInstance());
    }

    public static UploadBackupRepository createInstance() {
        return new UploadBackupRepository(Realm.getDefaultInstance());
    }

    /**
     * Sets status on every row of fileType whose current status is in need.
     */
    private void applyStatusForFileTypes(FileType fileType, UploadStatus[] need, UploadStatus status, Realm realm) {
        RealmQuery<UploadBackup> rq = buildStatusQuery(realm, fileType, need);
        RealmResults<UploadBackup> rr = rq.findAll();
        rr.setString("status", status.name());
    }

    public RealmResults<UploadBackup> queryByStatus(Realm realm, UploadStatus status) {
        return realm.where(UploadBackup.class)
            .equalTo("status", status.name())
            .findAll();
    }

    public UploadBackup findBackupById(String id) {
        return getRealm().where(UploadBackup.class).equalTo("id", id).findFirst();
    }

    public RealmResults<UploadBackup> findAllUploadBackups() {
        return getRealm().where(UploadBackup.class).findAllAsync();
    }

    public RealmResults<UploadBackup> findBackupsByStatus(UploadStatus status) {
        return getRealm().where(UploadBackup.class).equalTo("status", status.name()).findAllAsync();
    }

    public void deleteUploadBackups(RealmResults<UploadBackup> backups) {
        if (backups != null) {
            String[] ids = extractIds(backups);
            getRealm().executeTransactionAsync(realm -> {
                RealmResults<UploadBackup> bkps = realm.where(UploadBackup.class)
                    .in("id", ids)
                    .findAll();
                bkps.deleteAllFromRealm();
            });
        }
    }

    public RealmResults<UploadBackup> findNeedRunBackups() {
        return getRealm().where(UploadBackup.class)
            .equalTo("status", UploadStatus.need_run.name()).findAllAsync();
    }

    /**
     * Statuses are OR-ed inside a group, and the group is AND-ed with the file type. For statuses
     * {run, need_run} and type Contacts, the query is (status == "run" OR status == "need_run")
     * AND fileType == "Contacts".
     */
    public RealmQuery<UploadBackup> buildStatusQuery(Realm realm, FileType type, UploadStatus... statuses) {
        RealmQuery<UploadBackup> query = realm.where(UploadBackup.class);
        query.beginGroup();
        for (int i = 0; i < statuses.length; ++i) {
            if (i != 0) {
                query.or();
            }
            query.equalTo("status", statuses[i].name());
        }
        query.endGroup()
            .equalTo("fileType", type.name());
        return query;
    }

    /**
     * A null id is ignored, and a missing row is skipped without error.
     */
    public void deleteUploadBackup(String id) {
        if (id != null) {
            getRealm().executeTransactionAsync(realm -> {
                UploadBackup backup = realm.where(UploadBackup.class).equalTo("id", id).findFirst();
                if (backup != null) {
                    backup.deleteFromRealm();
                }
            });
        }
    }

    /**
     * The first argument is the status to write; statuses lists the current statuses to match
     * within fileType.
     */
    public void setStatusForFileTypesAsync(UploadStatus statusNeedRun, FileType fileType, UploadStatus... statuses
    ) {
        if (statusNeedRun != null && fileType != null && statuses != null) {
            getRealm().executeTransactionAsync(realm -> {
                applyStatusForFileTypes(fileType, statuses, statusNeedRun, realm);
            });
        }
    }

    /**
     * Writes the new status and adds one to the attempt count in one transaction, e.g. attempt
     * count 2 becomes 3.
     */
    public void updateStatusAndIncrementAttempts(String id, UploadStatus status) {
        if (id != null) {
            getRealm().executeTransactionAsync(realm -> {
                UploadBackup backup = realm.where(UploadBackup.class).equalTo("id", id).findFirst();
                if (backup != null) {
                    backup.setStatus(status);
                    backup.setAttemptCount(backup.getAttemptCount() + 1);
                }
            });
        }
    }

    public RealmResults<UploadBackup> findByFileTypeAndStatusAsync(FileType fileType, UploadStatus... statuses) {
        return buildStatusQuery(getRealm(), fileType, statuses).findAllAsync();
    }
}
