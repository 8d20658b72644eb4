/*
 * Reads and writes UploadFile records held in a Realm that is wrapped through RealmWrapper. The
 * write methods skip null input and otherwise pass a one-argument action object to
 * RealmHelper.executeAsync on this repository's Realm; insertUploadFilesInTransaction is the
 * exception, because it runs a transaction in place. Bulk changes built from RealmResults first
 * copy the ids into a plain array, and the action then queries by those ids inside the Realm it
 * receives. Status and stage are kept as enum name strings, so every query and update uses name().
 * Reads either run on a Realm the caller supplies or return findAllAsync results from this
 * repository's own Realm.
 */
package ru.zalrora.mmbbase.dao;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStage;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.realmbase.wrapper.RealmWrapper;
import ru.zalrora.realmbase.util.RealmExtensions;

public final class UploadRepository extends RealmWrapper {
    /**
     * Single shared factory behind getDefault and getUnmanaged.
     */
    public static final Factory factory = new Factory();

    /**
     * The nested actions reach this logger through the static getLogger.
     */
    private final Logger logger = LoggerManager.getLogger(UploadRepository.class);

    public UploadRepository(Realm realm) {
        super(realm);
    }

    /**
     * createInactive passes false as nativeClose when it wraps the global upload instance.
     */
    public UploadRepository(Realm realm, boolean nativeClose) {
        super(realm, nativeClose);
    }

    /**
     * Runs at once on the given Realm and matches every file with that status, whatever its
     * mainQueue flag; the one-argument overload adds mainQueue and loads asynchronously.
     */
    public RealmResults<UploadFile> findByStatus(Realm realm, UploadStatus uploadStatus) {
        return realm
                .where(UploadFile.class)
                .equalTo("status", uploadStatus.name())
                .findAll();
    }

    /**
     * A null file does nothing. The action looks the file up by localFileId and either marks the
     * stored record need_cancel or inserts the file.
     */
    public void cancelUploadFile(UploadFile uploadFile) {
        if (uploadFile != null) {
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            realmHelper.executeAsync(realm, new CancelOrInsertAction(uploadFile));
        }
    }

    /**
     * A null list does nothing; the size is logged, and the whole list goes to a single
     * InsertAllAction.
     */
    public void insertUploadFiles(List<? extends UploadFile> uploadFiles) {
        if (uploadFiles != null) {
            logger.info("insertUploadFiles " + uploadFiles.size());
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            realmHelper.executeAsync(realm, new InsertAllAction(uploadFiles));
        }
    }

    /**
     * Unlike insertUploadFiles, this writes through executeTransaction on its own Realm before
     * returning, and it returns this so calls can be chained.
     */
    public UploadRepository insertUploadFilesInTransaction(List<? extends UploadFile> uploadFiles) {
        if (uploadFiles != null) {
            logger.info("insertUploadFiles " + uploadFiles.size());
            getRealm().executeTransaction(realm -> insertOrUpdateList(uploadFiles, realm));
        }
        return this;
    }

    /**
     * Records with existing primary keys are overwritten, not duplicated.
     */
    private static void insertOrUpdateList(List<? extends UploadFile> uploadFiles, Realm realm) {
        realm.insertOrUpdate(uploadFiles);
    }

    /**
     * A null collection does nothing. The paths are resolved to LocalFile records inside the
     * action, and parentId becomes each new file's remote folder id.
     */
    public void insertUploadLocalFiles(Collection<String> filePaths, long parentId) {
        if (filePaths != null) {
            logger.info("insertUploadLocalFiles " + filePaths.size());
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            realmHelper.executeAsync(realm, new InsertLocalFilesAction(filePaths, parentId));
        }
    }

    /**
     * The ids are copied out of the results here, and the deletion then goes by id inside the
     * scheduled action.
     */
    public void deleteUploadFiles(RealmResults<UploadFile> uploadFiles) {
        if (uploadFiles != null) {
            String[] ids = collectIds(uploadFiles);
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            realmHelper.executeAsync(realm, new DeleteByIdsAction(ids));
        }
    }

    /**
     * The array has one slot per result, and each IdCollector fills its own slot: three results
     * give ids[0], ids[1] and ids[2].
     */
    private String[] collectIds(RealmResults<UploadFile> realmList) {
        String[] ids = new String[realmList.size()];
        int size = realmList.size();
        for (int index = 0; index < size; index = index + 1) {
            RealmExtensions.let(realmList.get(index), new IdCollector(ids, index));
        }
        return ids;
    }

    /**
     * A null id is ignored; an id with no record is ignored inside DeleteByIdAction.
     */
    public void deleteById(final String id) {
        if (id != null) {
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            realmHelper.executeAsync(realm, new DeleteByIdAction(id));
        }
    }

    /**
     * The null check on uploadStage comes before the id check, so a null status fails even when
     * the id is null.
     */
    public void setStatusById(final String id, final UploadStatus uploadStage) {
        Intrinsics.checkNotNullParameter(uploadStage, "uploadStage");
        if (id != null) {
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            realmHelper.executeAsync(realm, new SetStatusByIdAction(id, this, uploadStage));
        }
    }

    /**
     * t0 is taken before the null check, so the final log reports elapsed time even for null
     * results.
     */
    public void setStatusForResults(final RealmResults<UploadFile> uploadFiles, UploadStatus uploadStatus) {
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        final long t0 = System.currentTimeMillis();
        if (uploadFiles != null) {
            String[] ids = collectIds(uploadFiles);
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            realmHelper.executeAsync(realm, new SetStatusByIdsAction(ids, uploadStatus));
            // Only the time spent collecting ids and handing off the action, logged only for
            // non-null results.
            logger.info("setUploadFilesStatus as delay = " + (System.currentTimeMillis() - t0));
        }
        logger.info("setUploadFilesStatus delay = " + (System.currentTimeMillis() - t0));
    }

    /**
     * If status or fileType is null, nothing is scheduled. Otherwise the action selects main-queue
     * files of that type whose status is any of findUploadStatuses, then overwrites their status
     * in bulk.
     */
    public void updateStatusAsync(final UploadStatus status, final FileType fileType, final UploadStatus... findUploadStatuses) {
        Intrinsics.checkNotNullParameter(findUploadStatuses, "findUploadStatuses");
        if (status != null && fileType != null) {
            RealmHelper realmHelper = RealmHelper.INSTANCE;
            Realm realm = getRealm();
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            final class StatusUpdate extends Lambda implements Function1 {
                StatusUpdate() {
                    super(1);
                }

                public final void update(Realm realm) {
                    Intrinsics.checkNotNullParameter(realm, "realm");
                    UploadRepository uploadRepository = UploadRepository.this;
                    UploadStatus[] statuses = findUploadStatuses;
                    // Arrays.copyOf gives buildFindQuery its own copy of the varargs array.
                    RealmResults<UploadFile> uploadFiles = uploadRepository.buildFindQuery(realm, fileType, Arrays.copyOf(statuses, statuses.length)).findAll();
                    UploadRepository.getLogger(UploadRepository.this).info("setUploadFilesStatusWithCorrectStages find " + uploadFiles.size());
                    uploadFiles.setString("status", status.name());
                }

                @Override
                public Object invoke(Object arg) {
                    this.update((Realm) arg);
                    return Unit.INSTANCE;
                }
            }
            realmHelper.executeAsync(realm, new StatusUpdate());
        }
    }

    /**
     * Runs at once on this repository's Realm; true when at least one record has exactly this
     * path.
     */
    public boolean existsByPath(String path) {
        return getRealm()
                .where(UploadFile.class)
                .equalTo("path", path)
                .count() > 0;
    }

    /**
     * Scheduled through executeAsync. uploadStatuses limits the stage resets only; the final
     * run-to-need_run step ignores it.
     */
    public void resetStatuses(final UploadStatus... uploadStatuses) {
        Intrinsics.checkNotNullParameter(uploadStatuses, "uploadStatuses");
        RealmHelper realmHelper = RealmHelper.INSTANCE;
        Realm realm = getRealm();
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        // Moves files left in an in-progress stage back to the matching pending stage
        final class StageUpdate extends Lambda implements Function1 {
            StageUpdate() {
                super(1);
            }

            /**
             * Each stage group is queried and rewritten in turn, and empty results are skipped, so
             * only files in those in-progress stages change stage.
             */
            public final void reset(Realm realm) {
                Intrinsics.checkNotNullParameter(realm, "realm");
                RealmResults<UploadFile> uploadFiles = UploadRepository.this.findByStagesAndStatuses(realm, uploadStatuses, UploadStage.uploading_file);
                if (!uploadFiles.isEmpty()) {
                    uploadFiles.setString("stage", UploadStage.need_upload_file.name());
                }
                uploadFiles = UploadRepository.this.findByStagesAndStatuses(realm, uploadStatuses, UploadStage.loading_thumb, UploadStage.uploading_thumb);
                if (!uploadFiles.isEmpty()) {
                    uploadFiles.setString("stage", UploadStage.need_upload_thumb.name());
                }
                uploadFiles = UploadRepository.this.findByStagesAndStatuses(realm, uploadStatuses, UploadStage.adding);
                if (!uploadFiles.isEmpty()) {
                    uploadFiles.setString("stage", UploadStage.need_add.name());
                }
                uploadFiles = UploadRepository.this.findByStagesAndStatuses(realm, uploadStatuses, UploadStage.checking_folder);
                if (!uploadFiles.isEmpty()) {
                    uploadFiles.setString("stage", UploadStage.need_check_folder.name());
                }
                // Done last, because the stage queries above filter by status: resetStatuses(run)
                // finds running files before they become need_run. This step covers every run
                // file, whatever its stage.
                uploadFiles = UploadRepository.this.findByStatus(realm, UploadStatus.run);
                if (!uploadFiles.isEmpty()) {
                    uploadFiles.setString("status", UploadStatus.need_run.name());
                }
            }

            @Override
            public Object invoke(Object arg) {
                this.reset((Realm) arg);
                return Unit.INSTANCE;
            }
        }
        realmHelper.executeAsync(realm, new StageUpdate());
    }

    /**
     * All upload files, with no filter; findAllAsync returns results that fill in once Realm
     * finishes the query.
     */
    public RealmResults<UploadFile> findAllUploadFilesAsync() {
        RealmQuery realmQuery = getRealm().where(UploadFile.class);
        RealmResults<UploadFile> findAsync = realmQuery.findAllAsync();
        Intrinsics.checkNotNullExpressionValue(findAsync, "realm.where(UploadFile::…          .findAllAsync()");
        return (RealmResults) findAsync;
    }

    /**
     * Only records that have a localFileId and the given fileType name, loaded asynchronously.
     */
    public RealmResults<UploadFile> findUploads(FileType fileType) {
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        RealmQuery realmQuery = getRealm().where(UploadFile.class)
                .isNotNull("localFileId")
                .equalTo("fileType", fileType.name());
        RealmResults<UploadFile> findAsync = realmQuery.findAllAsync();
        Intrinsics.checkNotNullExpressionValue(findAsync, "realm.where(UploadFile::…          .findAllAsync()");
        return findAsync;
    }

    /**
     * Main-queue files waiting with need_run, loaded asynchronously.
     */
    public RealmResults<UploadFile> findMainQueueNeedRunAsync() {
        RealmQuery realmQuery = getRealm().where(UploadFile.class)
                .equalTo("status", UploadStatus.need_run.name())
                .equalTo("mainQueue", Boolean.valueOf(true));
        RealmResults<UploadFile> findAsync = realmQuery.findAllAsync();
        Intrinsics.checkNotNullExpressionValue(findAsync, "realm.where(UploadFile::…          .findAllAsync()");
        return findAsync;
    }

    /**
     * Unlike the overload that takes a Realm, this one keeps main-queue files only and loads
     * asynchronously on the repository's Realm.
     */
    public RealmResults<UploadFile> findByStatus(UploadStatus uploadStatus) {
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        RealmQuery realmQuery = getRealm().where(UploadFile.class)
                .equalTo("status", uploadStatus.name())
                .equalTo("mainQueue", Boolean.valueOf(true));
        RealmResults<UploadFile> findAsync = realmQuery.findAllAsync();
        Intrinsics.checkNotNullExpressionValue(findAsync, "realm.where(UploadFile::…          .findAllAsync()");
        return findAsync;
    }

    /**
     * The statuses are ORed inside one group, and the group is ANDed with the type and mainQueue
     * filters: (need_run, run) gives (status == need_run OR status == run) AND fileType == type
     * AND mainQueue == true.
     */
    public RealmQuery<UploadFile> buildFindQuery(Realm realm, FileType fileType, UploadStatus... uploadStatus) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        RealmQuery query = realm.where(UploadFile.class);
        query.beginGroup();
        int length = uploadStatus.length;
        for (int index = 0; index < length; ++index) {
            UploadStatus item = uploadStatus[index];
            if (index != 0) {
                query.or();
            }
            query.equalTo("status", item.name());
        }
        query.endGroup()
            .equalTo("fileType", fileType.name())
            .equalTo("mainQueue", true);

        RealmQuery realmQuery = query;
        Intrinsics.checkNotNullExpressionValue(realmQuery, "realmQuery");
        return realmQuery;
    }

    /**
     * Same filter as buildFindQuery on this repository's Realm, returned as asynchronously loaded
     * results.
     */
    public RealmResults<UploadFile> queryByFileType(FileType fileType, UploadStatus... uploadStatus) {
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        Realm realm = getRealm();
        Intrinsics.checkNotNullExpressionValue(realm, "realm");
        RealmQuery realmRealmQuery = buildFindQuery(realm, fileType, Arrays.copyOf(uploadStatus, uploadStatus.length));
        RealmResults<UploadFile> findAsync = realmRealmQuery.findAllAsync();
        Intrinsics.checkNotNullExpressionValue(findAsync, "findUploadFilesAsyncQuer…oadStatus).findAllAsync()");
        return findAsync;
    }

    /**
     * The two groups are ANDed: stages (adding) and statuses (run, pause) give stage == adding AND
     * (status == run OR status == pause). Runs synchronously on the given Realm.
     */
    public RealmResults<UploadFile> findByStagesAndStatuses(Realm realm, UploadStatus[] uploadStatus, UploadStage... uploadStage) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        Intrinsics.checkNotNullParameter(uploadStage, "uploadStage");
        RealmQuery query = realm.where(UploadFile.class);
        query.beginGroup();
        int length = uploadStage.length;
        for (int index = 0; index < length; ++index) {
            if (index != 0) {
                query.or();
            }
            query.equalTo("stage", uploadStage[index].name());
        }
        query.endGroup();
        query.beginGroup();
        for (int index = 0; index < uploadStatus.length; ++index) {
            if (index != 0) {
                query.or();
            }
            query.equalTo("status", uploadStatus[index].name());
        }
        query.endGroup();
        RealmResults<UploadFile> realmResults = query.findAll();
        Intrinsics.checkNotNullExpressionValue(realmResults, "realmQuery\n            .findAll()");
        return realmResults;
    }

    /**
     * Static accessor that lets SetStatusByIdAction and the nested actions log through this
     * repository's private logger.
     */
    public static final Logger getLogger(UploadRepository repository) {
        return repository.logger;
    }

    /**
     * Each call opens a new Realm instance through the factory.
     */
    public static final UploadRepository getDefault() {
        return UploadRepository.factory.get();
    }

    /**
     * Wraps the global upload instance, with nativeClose set to false.
     */
    public static final UploadRepository getUnmanaged() {
        return UploadRepository.factory.createInactive();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Opens a fresh instance through RealmHelper.openInstance and logs the instance count
         * before and after, so any growth from repeated calls shows in the log.
         */
        public final UploadRepository get() {
            Log.d("createDefault", "RealmUploadRepository before active = " + RealmHelper.getInstanceCount());
            UploadRepository realmUploadRepository = new UploadRepository(RealmHelper.openInstance());
            Log.d("createDefault", "RealmUploadRepository after active = " + RealmHelper.getInstanceCount());
            return realmUploadRepository;
        }

        /**
         * Unlike get, this wraps the global upload instance instead of opening a new one.
         */
        public final UploadRepository createInactive() {
            // false is passed for nativeClose, which get leaves at the two-argument constructor's
            // default.
            return new UploadRepository(RealmHelper.getUploadGlobalInstance(), false);
        }
    }


}
