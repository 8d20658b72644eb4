/*
 * Persists field changes to upload-file records kept in Realm, and looks up and deletes them by
 * id. Each setter changes the given UploadFile object in memory, then hands it to saveAsync, which
 * writes it in a transaction on the realm the wrapper's getRealm returns. A null file skips both
 * the change and the write. Instances come from the static factory, which wraps a realm from
 * RealmHelper.openInstance, and most methods log the milliseconds they took.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;

import java.util.Date;
import java.util.logging.Logger;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.network.NetworkHelper;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStage;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

/**
 * DAO работы с файлами с Realm через обертку
 */
public final class UploadFileCache extends RealmWrapper {


    /**
     * Logger is obtained once per instance from LoggerProvider keyed by this object; the
     * transaction lambdas reach it through getLogger.
     */
    private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);

    public UploadFileCache(@NotNull Realm realm ) {
        super( realm);
    }

    /**
     * Delegates to the shared factory, so each call builds a new wrapper around whatever realm
     * RealmHelper.openInstance returns.
     */
    @NotNull
    public static UploadFileCache newInstance(){
        return factory.create() ;
    }

    /**
     * Сохраняет изменения файла
     * @param file
     */
    private void saveAsync(UploadFile file) {
        // The start time is taken before the null check, so the delay logged inside the
        // transaction covers waiting for the write as well as running it.
        long start = System.currentTimeMillis();
        if (file != null) {
                final Realm strreal = getRealm();
                // executeTransaction runs the lambda as one write transaction and commits when it
                // returns; insertOrUpdate replaces the stored record with the same primary key, so
                // repeated setter calls keep one row per file.
                strreal.executeTransaction(realm -> {
                    realm.insertOrUpdate(file);
                    long delay = System.currentTimeMillis() - start;
                    getLogger().info("insertUploadFileSync as delay = " + delay);
                });
        }
    }

    public void setMimeType(UploadFile file, String mimeType) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setMimeType(mimeType);
            // DVR files keep their type; any other file has its type re-derived from the new mime
            // type, so a file typed as an image can change type when its mime type is set.
            if (FileType.DVR != file.getFileType()) {
                file.setFileType(FileType.getFileTypeFromMimeType(mimeType));
            }
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileMimeType delay = " + delay);
    }

    public void setName(UploadFile file, String name) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setName(name);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileFilmingAndCreatedDate delay = " + delay);
    }

    public void setRemoteFolderId(UploadFile file, long remoteFolderId) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setRemoteFolderId(remoteFolderId);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileRemoteFolderIdSync delay = " + delay);
    }


    /**
     * Remote id and cookie are changed together and saved in a single transaction.
     */
    public void setRemoteIdAndCookie(UploadFile file, String remoteId, String cookie) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setRemoteId(remoteId);
            file.setCookie(cookie);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileRemoteIdSync delay = " + delay);
    }


    public void setRemoteThumbId(UploadFile file, String remoteThumbId) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setRemoteThumbId(remoteThumbId);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileRemoteIdSync delay = " + delay);
    }

    public void setStageAndStatus(UploadFile file, UploadStage stage, @NotNull UploadStatus uploadStatus) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setStage(stage);
            file.setStatus(uploadStatus);
            saveAsync(file);
            // Here the delay is computed and logged only for a non-null file, while the other
            // setters log in both cases.
            long delay = System.currentTimeMillis() - start;
            logger.info("setUploadFileStageAndStatusSync delay = " + delay);
        }
    }


    //попытки только добавляются
    public void setStageWithAttempt(UploadFile file, UploadStage stage, boolean addAttempt) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setStage(stage);
            // The attempt counter only grows through this method; passing false changes the stage
            // alone.
            if (addAttempt) {
                file.incAttemptCount() ;
            }
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileStageSync delay = " + delay);
    }

    public void setStatus(UploadFile file, @NotNull UploadStatus uploadStage) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setStatus(uploadStage);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileStatusSync delay = " + delay);
    }

    public void setAudioTitleAndArtist(UploadFile file, String audioTitle, String audioArtist) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setAudioTitle(audioTitle);
            file.setAudioArtist(audioArtist);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileTitleAndArtist delay = " + delay);
    }

    public void setDuration(UploadFile file, long duration) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setDuration(duration);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileDuration delay = " + delay);
    }

    /**
     * The filming date comes from the caller, but the create date is set to the moment of this
     * call, overwriting any earlier value.
     */
    public void setFilmingDateAndCreateDate(UploadFile file, Date filmingDate) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setFilmingDate(filmingDate);
            file.setCreateDate(new Date());
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileFilmingAndCreatedDate delay = " + delay);
    }

    public void setGeoCoordinates(UploadFile file, String getCoordinates) {
        long start = System.currentTimeMillis();
        if (file != null) {
            file.setGetCoordinates(getCoordinates);
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setUploadFileGeoCoordinates delay = " + delay);
    }

    public UploadFile findFileById(@NotNull Realm realm, String fileId) {
        // findFirst returns null when no record has that id, so callers must handle a null result.
        return realm.where(UploadFile.class).equalTo("id", fileId).findFirst();
    }

    public UploadFile findFileByIdInNewRealm(String fileId) {
        // The query runs on the wrapper's realm, so the returned object belongs to that realm and
        // is read through it.
        final Realm realm = getRealm();
        return findFileById(realm, fileId);
    }

    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public UploadFileCache create() {
            // Each factory call wraps the realm returned by RealmHelper.openInstance.
            return new UploadFileCache(RealmHelper.openInstance());
        }

    }

    public Logger getLogger() {
        return logger;
    }

    public void removeFileById(String fileId) {
        long start = System.currentTimeMillis();
        if (fileId != null) {
                // Lookup and delete run inside the lambda passed with this wrapper to
                // RealmHelper.executeIfOpen; the lambda returns Unit.INSTANCE because it
                // implements a Kotlin function type returning Unit. An id with no stored record
                // leads to no deletion, since the lookup yields null.
                RealmHelper.INSTANCE.executeIfOpen(this, realm -> {
                    final UploadFile file = findFileById(realm, fileId);
                    if (file != null) {
                        file.deleteFromRealm();
                    }
                    long delay = System.currentTimeMillis() - start;
                    getLogger().info("removeUploadFilesSync as delay = " + delay);
                    return Unit.INSTANCE;
                });
        }
        // This second log runs after executeIfOpen returns and also when fileId is null, so a
        // single call can log twice.
        long delay = System.currentTimeMillis() - start;
        logger.info("removeUploadFilesSync delay = " + delay);
    }

    public void renameAndReAdd(UploadFile file) {
        long start = System.currentTimeMillis();
        if (file != null) {
            // The need_add stage and the name produced by NetworkHelper.generateNewName from the
            // old name are stored together in one transaction.
            file.setStage(UploadStage.need_add);
            file.setName(NetworkHelper.generateNewName(file.getName()));
            saveAsync(file);
        }
        long delay = System.currentTimeMillis() - start;
        logger.info("setRenameUploadFileAndAddAgain delay = " + delay);
    }

}
