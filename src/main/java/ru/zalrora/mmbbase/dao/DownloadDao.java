/*
 * Manages DownloadFile records that make up a download queue, filtering them by the string names
 * of their stage, status and file-type enums. Query methods return live results on the wrapper's
 * Realm. Bulk updates copy the ids out of a result set and query those ids again inside an
 * asynchronous transaction, because managed objects cannot cross to the background thread.
 * updateStatusAsync chains two transactions: after it changes statuses for a file type, main-queue
 * records with the new status that are still in the downloading stage go back to
 * need_download_file.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadStage;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

public class DownloadDao extends RealmWrapper {
    public DownloadDao(Realm realm) {
        super(realm);
    }

    /**
     * Must run inside a transaction on the given Realm. It matches only main-queue records in the
     * downloading_file stage whose status is in allowedStatuses, or any status when the array is
     * null.
     */
    private void resetDownloadingToNeeded(UploadStatus[] allowedStatuses, Realm realm) {
        final RealmResults<DownloadFile> downloadingResults =
                queryMainQueue(realm, allowedStatuses, DownloadStage.downloading_file);
        if (!downloadingResults.isEmpty()) {
            downloadingResults.setString("stage", DownloadStage.need_download_file.name());
        }
    }

    /**
     * Must run inside a transaction. It overwrites status on every record of fileType whose
     * current status is in toReplace.
     */
    private void updateStatusByFileType(FileType fileType, UploadStatus[] toReplace, UploadStatus newStatus, Realm realm) {
        final RealmQuery<DownloadFile> query = buildQueryByStatus(realm, fileType, toReplace);
        query.findAll().setString("status", newStatus.name());
    }

    /**
     * The single status becomes a one-element varargs array, so the reset matches only records
     * whose status is exactly this value.
     */
    private void resetStatusAsync(UploadStatus uploadStatus) {
        resetStatusesAsync(uploadStatus);
    }

    public static DownloadDao create() {
        return new DownloadDao(Realm.getDefaultInstance());
    }

    public static DownloadDao createInstance() {
        // Same as create(): both build a DAO over Realm.getDefaultInstance().
        return new DownloadDao(Realm.getDefaultInstance());
    }

    /**
     * Copies ids into a plain array in result order so they can be captured by a background
     * transaction. A null element leaves a null slot at its index; for example, three results with
     * the second null give {id0, null, id2}.
     */
    private String[] collectIds(RealmResults<DownloadFile> results) {
        String[] result = new String[results.size()];
        DownloadFile df;
        for (int i = 0; i < results.size(); i++) {
            df = results.get(i);
            if (df != null) {
                result[i] = df.getId();
            }
        }
        return result;
    }

    public void saveDownloads(List<DownloadFile> files) {
        if (files != null) {
            // insertOrUpdate replaces rows that have matching primary keys. An empty but non-null
            // list still queues a transaction that writes nothing.
            getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(files));
        }
    }

    public void deleteById(String id) {
        if (id != null) {
            getRealm().executeTransactionAsync(realm -> {
                DownloadFile file = realm.where(DownloadFile.class).equalTo("id", id).findFirst();
                if (file != null) {
                    file.deleteFromRealm();
                }
            });
        }
    }

    public void resetStatusesAsync(UploadStatus... uploadStatus) {
        getRealm().executeTransactionAsync(realm -> resetDownloadingToNeeded(uploadStatus, realm));

    }

    public RealmResults<DownloadFile> findMainQueue() {
        RealmQuery<DownloadFile> query = getRealm().where(DownloadFile.class);
        query.equalTo("mainQueue", true);
        // findAllAsync returns a result that is not loaded yet and fills in later on the wrapper's
        // Realm thread, so callers should observe changes rather than read it immediately.
        return query.findAllAsync();
    }

    public RealmResults<DownloadFile> queryByFileType(FileType fileType, UploadStatus... queryStatuses) {
        final RealmQuery<DownloadFile> query = buildQueryByStatus(getRealm(), fileType, queryStatuses);
        return query.findAllAsync();
    }

    public void deleteResults(RealmResults<DownloadFile> linksResults) {
        if (linksResults != null) {
            // Ids are collected on the calling thread before the transaction is queued. Rows
            // deleted or added in between are not tracked.
            final String[] ids = collectIds(linksResults);
            getRealm().executeTransactionAsync(
                    realm -> realm.where(DownloadFile.class)
                            .in("id", ids)
                            .findAll()
                            .deleteAllFromRealm());
        }
    }

    public void setStageById(String id, DownloadStage stage) {
        if (id != null) {
            getRealm().executeTransactionAsync(realm -> {
                DownloadFile df = realm.where(DownloadFile.class).equalTo("id", id).findFirst();
                if(df != null) {
                    df.setStage(stage);
                }
            });
        }

    }

    public void setStageForResults(RealmResults<DownloadFile> linksResults, DownloadStage newStage) {
        if (linksResults != null) {
            final String[] ids = collectIds(linksResults);
            getRealm().executeTransactionAsync(
                    realm -> realm.where(DownloadFile.class)
                            .in("id", ids)
                            .findAll()
                            .setString("stage", newStage.name()));
        }
    }

    public void setStatusForResults(RealmResults<DownloadFile> linksResults, UploadStatus newStatus) {
        if (linksResults != null) {
            final String[] ids = collectIds(linksResults);
            getRealm().executeTransactionAsync(
                    realm -> realm.where(DownloadFile.class)
                            .in("id", ids)
                            .findAll()
                            .setString("status", newStatus.name()));
        }
    }

    /**
     * Builds (status == s0 OR status == s1 ...) AND fileType == t but runs nothing, so callers can
     * choose findAll inside a transaction or findAllAsync on the UI Realm. Example: statuses {A,
     * B} and type T give (status==A OR status==B) AND fileType==T.
     */
    public RealmQuery<DownloadFile> buildQueryByStatus(Realm realm, FileType fileType, UploadStatus... queryStatuses) {
        final RealmQuery<DownloadFile> query = realm.where(DownloadFile.class);
        query.beginGroup();
        for (int i = 0; i < queryStatuses.length; i++) {
            if (i != 0) {
                query.or();
            }
            query.equalTo("status", queryStatuses[i].name());
        }
        query.endGroup().equalTo("fileType", fileType.name());
        return query;
    }

    public void updateStatusAsync(UploadStatus newStatus, FileType fileType, UploadStatus... toReplace) {
        if (newStatus != null && fileType != null && toReplace != null) {
            // The second lambda is Realm's success callback. It runs only after the status change
            // commits and queues a separate reset transaction.
            getRealm().executeTransactionAsync(
                    realm -> updateStatusByFileType(fileType, toReplace, newStatus, realm),
                    () -> resetStatusAsync(newStatus)
            );
        }
    }

    public DownloadFile findById(String id) {
        return getRealm().where(DownloadFile.class)
                .equalTo("id", id)
                .findFirst();
    }

    /**
     * All three conditions are combined with AND, so only main-queue records with both this stage
     * and this status match.
     */
    public RealmResults<DownloadFile> findByStageAndStatus(DownloadStage downloadStage, UploadStatus uploadStatus) {
        final RealmQuery<DownloadFile> query = getRealm().where(DownloadFile.class);
        query.equalTo("stage", downloadStage.name());
        query.equalTo("status", uploadStatus.name());
        query.equalTo("mainQueue", true);
        return query.findAllAsync();
    }

    public RealmResults<DownloadFile> findByStatus(UploadStatus uploadStatus) {
        final RealmQuery<DownloadFile> query = getRealm().where(DownloadFile.class);
        query.equalTo("status", uploadStatus.name());
        query.equalTo("mainQueue", true);
        return query.findAllAsync();
    }

    /**
     * Stages are ORed within their group, statuses within theirs, and both groups are ANDed with
     * mainQueue. Example: stages {downloading_file} and statuses {X, Y} give mainQueue AND
     * (stage==downloading_file) AND (status==X OR status==Y). It uses the synchronous findAll so
     * it can be called inside a transaction.
     */
    public RealmResults<DownloadFile> queryMainQueue(Realm realm, UploadStatus[] statuses, DownloadStage... stages) {
        final RealmQuery<DownloadFile> query = realm.where(DownloadFile.class);
        query.equalTo("mainQueue", true);
        query.beginGroup();
        for (int i = 0; i < stages.length; i++) {
            if (i != 0) {
                query.or();
            }
            query.equalTo("stage", stages[i].name());
        }
        query.endGroup();

        if (statuses != null) {
            query.beginGroup();
            for (int i = 0; i < statuses.length; i++) {
                if (i != 0) {
                    query.or();
                }
                query.equalTo("status", statuses[i].name());
            }
            query.endGroup();
        }
        return query.findAll();
    }

    public void incrementAttemptCount(DownloadFile linkToUpload) {
        if (linkToUpload != null) {
            // Synchronous transaction on the wrapper's Realm. linkToUpload must be a managed
            // object of that same Realm for the increment to be stored.
            getRealm().executeTransaction(
                    r -> linkToUpload.setAttemptCount(linkToUpload.getAttemptCount() + 1)
            );
        }
    }
}
