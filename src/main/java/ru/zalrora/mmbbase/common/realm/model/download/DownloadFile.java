/*
 * Persists one queued file download as a Realm object: the remote file id, the target folder and
 * file name, the file type, a stage, a status, an attempt count and two flags. Enum values are
 * kept as their name strings and parsed back when read, so the stored strings must match constant
 * names. Every constructor first runs the no-arg constructor, which assigns a random id and the
 * starting stage, status and queue flag, and then layers on its own fields. Public getters and
 * setters go through the realmGet$/realmSet$ pairs, which Realm's proxy subclass overrides for
 * managed objects.
 */
package ru.zalrora.mmbbase.common.realm.model.download;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface;

import java.io.File;
import java.util.UUID;

import ru.zalrora.lib.base.ui.enums.EnumUtils;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;

public class DownloadFile extends RealmObject
        implements ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface {
    /**
     * Each constructed object gets a fresh random UUID here, so two downloads of the same fileId
     * are separate records.
     */
    @PrimaryKey
    private String id;
    private Long fileId;
    private String folderPath;
    private String name;
    /**
     * Holds a FileType name; getFileType reads it back with FileType.Other passed as the fallback.
     */
    private String fileType;
    /**
     * Holds a DownloadStage constant name, which getStage parses with valueOf.
     */
    private String stage;
    /**
     * Starts at 0; this class only changes it through setAttemptCount and never increments it
     * itself.
     */
    private int attemptCount;
    private String status;
    private boolean addToOffline;
    /**
     * Public with no plain getter or setter here; the constructor sets it to true.
     */
    public boolean mainQueue;

    public DownloadFile() {
        // For a Realm proxy subclass, the object context is injected first, so the setters below
        // go through the proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults are set before any overload applies its own fields, so an object that skips
        // setStage or setStatus still parses in getStage and getStatus.
        setId(UUID.randomUUID().toString());
        realmSet$stage(DownloadStage.need_download_file.name());
        realmSet$status(UploadStatus.run.name());
        realmSet$mainQueue(true);
    }

    public DownloadFile(Long fileId) {
        this();
        setFileId(fileId);
    }

    public DownloadFile(Long fileId, String folderPath) {
        this();
        setFileId(fileId);
        setFolderPath(folderPath);
    }

    public DownloadFile(Long fileId, String fileName, String folderPath) {
        this();
        setFileId(fileId);
        setName(fileName);
        setFolderPath(folderPath);
    }

    public DownloadFile(Long fileId, String fileName, String folderPath, String fileType) {
        this();
        setFileId(fileId);
        setName(fileName);
        setFolderPath(folderPath);
        setFileType(fileType);
    }

    /**
     * The constructor with the most fields; the shorter overloads leave name, fileType or
     * addToOffline at null or false.
     */
    public DownloadFile(Long fileId, String fileName, String folderPath, String fileType, boolean addToOffline) {
        this();
        setFileId(fileId);
        setName(fileName);
        setFolderPath(folderPath);
        setFileType(fileType);
        setAddToOffline(addToOffline);
    }

    /**
     * A null userFile gives null. Otherwise the id, name and file type name come from the
     * UserFile, and the folder and offline flag come from the caller.
     */
    public static DownloadFile fromUserFile(UserFile userFile, String folderPath, boolean addToOffline){
        return userFile != null ? new DownloadFile(userFile.getId(), userFile.getName(), folderPath, userFile.getFileType().name(), addToOffline) : null;
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public Long getFileId() {
        return realmGet$fileId();
    }

    public void setFileId(Long fileId) {
        realmSet$fileId(fileId);
    }

    public String getFolderPath() {
        return realmGet$folderPath();
    }

    public void setFolderPath(String folderPath) {
        realmSet$folderPath(folderPath);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setFileType(String fileType) {
        realmSet$fileType(fileType);
    }

    /**
     * Enum.valueOf throws NullPointerException for a null stored value and
     * IllegalArgumentException for a string that is not a constant name.
     */
    public DownloadStage getStage() {
        return DownloadStage.valueOf(realmGet$stage());
    }

    public void setStage(DownloadStage stage) {
        realmSet$stage(stage.name());
    }

    public int getAttemptCount() {
        return realmGet$attemptCount();
    }

    /**
     * Status is stored as an UploadStatus name even for downloads; parsing fails the same way as
     * getStage on null or unknown strings.
     */
    public UploadStatus getStatus() {
        return UploadStatus.valueOf(realmGet$status());
    }

    public void setStatus(UploadStatus status) {
        realmSet$status(status.name());
    }

    public void setAddToOffline(boolean addToOffline) {
        this.realmSet$addToOffline(addToOffline);
    }

    public void setAttemptCount(int attemptCount) {
        realmSet$attemptCount(attemptCount);
    }

    public boolean isAddToOffline() {
        return realmGet$addToOffline();
    }

    public FileType getFileType() {
        return EnumUtils.valueOfOrDefault(FileType.class, realmGet$fileType(), FileType.Other);
    }

    /**
     * For example, folderPath "/data/dl" and name "a.jpg" give /data/dl/a.jpg. The File
     * constructors throw NullPointerException if either value is null.
     */
    public File getFile() {
        return new File(new File(realmGet$folderPath()), realmGet$name());
    }

    /**
     * A relative folderPath is resolved against the process working directory by getAbsolutePath.
     */
    public String getFilePath(){
        return getFile().getAbsolutePath();
    }
    /**
     * Plain field access here. On a managed object, Realm's proxy overrides these methods to read
     * and write the database instead.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public Long realmGet$fileId() {
        return fileId;
    }

    @Override
    public void realmSet$fileId(Long fileId) {
        this.fileId = fileId;
    }

    @Override
    public String realmGet$folderPath() {
        return folderPath;
    }

    @Override
    public void realmSet$folderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$fileType() {
        return fileType;
    }

    @Override
    public void realmSet$fileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public String realmGet$stage() {
        return stage;
    }

    @Override
    public void realmSet$stage(String stage) {
        this.stage = stage;
    }

    @Override
    public int realmGet$attemptCount() {
        return attemptCount;
    }

    @Override
    public void realmSet$attemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public boolean realmGet$addToOffline() {
        return addToOffline;
    }

    @Override
    public void realmSet$addToOffline(boolean addToOffline) {
        this.addToOffline = addToOffline;
    }

    @Override
    public boolean realmGet$mainQueue() {
        return mainQueue;
    }

    @Override
    public void realmSet$mainQueue(boolean mainQueue) {
        this.mainQueue = mainQueue;
    }
}
