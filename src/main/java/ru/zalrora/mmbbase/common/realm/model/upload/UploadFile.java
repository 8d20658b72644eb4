/*
 * Persists one queued file upload as a Realm record: source path, type and MIME data, retry count,
 * remote ids and progress. Stage, status and file type are stored as enum name strings and
 * converted back on each read, so the stored strings must match constant names in UploadStage,
 * UploadStatus and FileType. Every constructor chains to the no-argument one, which sets a random
 * UUID id, the current time for both dates, stage need_upload_file, status need_run and the main
 * queue flag. Equality and hashing depend only on the id.
 */
package ru.zalrora.mmbbase.common.realm.model.upload;

import android.net.Uri;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;

/**
 * Класс для хранения информации об отложенной загрузке файла
 */
public class UploadFile extends RealmObject {

    /**
     * Random UUID string from the no-argument constructor; equals and hashCode compare only this
     * value.
     */
    @PrimaryKey
    private String id;
    private String path;
    /**
     * Boxed so that it can stay null; only the four-argument constructor or the setter assigns it.
     */
    private Long localFileId;
    private String mimeType;
    /**
     * Starts at 0 and grows by one on each incAttemptCount call; nothing here caps it.
     */
    private int attemptCount;
    private Date createDate;
    private Date filmingDate;
    /**
     * Holds FileType.name(); getFileType turns it back into the enum through FileType.parse.
     */
    private String fileType;
    private String remoteId;
    private String remoteThumbId;
    /**
     * Holds an UploadStage constant name; getStage rebuilds the enum with valueOf.
     */
    private String stage;
    /**
     * Holds an UploadStatus constant name; getStatus rebuilds the enum with valueOf.
     */
    private String status;
    private long remoteFolderId;
    private String cookie;
    private long duration;
    private String audioArtist;
    private String audioTitle;
    private String getCoordinates;
    private String name;
    private String src;
    private boolean mainQueue;


    /**
     * Sets the defaults that every other constructor inherits by chaining here.
     */
    public UploadFile() {
        this.id = UUID.randomUUID().toString();
        this.createDate = new Date();
        this.filmingDate = new Date();
        // A new record starts at the first step, waiting for its file to be sent.
        this.stage = UploadStage.need_upload_file.name();
        this.status = UploadStatus.need_run.name();
        mainQueue = true;
    }

    public UploadFile(String mimeType, String path) {
        // A null file type makes the next constructor derive the type from the MIME type.
        this(null, mimeType, path);
    }

    public UploadFile(FileType fileType, String mimeType, String path) {
        this();

        this.path = path;
        this.mimeType = mimeType;
        // A non-null fileType is stored as given; for null the type comes from
        // FileType.getFileTypeFromMimeType(mimeType).
        this.setFileType(fileType == null ? FileType.getFileTypeFromMimeType(mimeType) : fileType);

    }

    /**
     * Если нет файла в БД мобильного, то оставляем localFileId = null
     */
    public UploadFile(FileType fileType, String path) {
        this();
        this.path = path;
        // fileType must not be null, since setFileType calls name() on it and the next line reads
        // localType.
        this.setFileType(fileType);
        this.mimeType = fileType.localType;
    }

    /**
     * Нужно указывать если есть файл с localFileId в БД мобильного
     */
    public UploadFile(FileType fileType, String path, long localFileId) {
        // Uses the type's localType as the MIME type, and because fileType is non-null no type is
        // derived.
        this(fileType, fileType.localType, path);
        this.localFileId = localFileId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getLocalFileId() {
        return localFileId;
    }

    public void setLocalFileId(Long localFileId) {
        this.localFileId = localFileId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void incAttemptCount() {
        this.attemptCount++;
    }

    public Uri getUri() {
        // The path must be set. A plain file path becomes a file:// Uri, which ContentResolver can
        // open; a scheme-less Uri it cannot.
        return path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path);
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getFilmingDate() {
        return filmingDate;
    }

    public void setFilmingDate(Date filmingDate) {
        this.filmingDate = filmingDate;
    }

    public long getRemoteFolderId() {
        return remoteFolderId;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public UploadFile setRemoteFolderId(long remoteFolderId) {
        this.remoteFolderId = remoteFolderId;
        return this;
    }

    public String getGetCoordinates() {
        return getCoordinates;
    }

    public void setGetCoordinates(String getCoordinates) {
        this.getCoordinates = getCoordinates;
    }

    public FileType getFileType() {
        return FileType.parse(fileType);
    }

    public void setFileType(FileType fileType) {
        // A null argument throws NullPointerException because name() is called on it.
        this.fileType = fileType.name();
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getRemoteThumbId() {
        return remoteThumbId;
    }

    public void setRemoteThumbId(String remoteThumbId) {
        this.remoteThumbId = remoteThumbId;
    }

    public UploadStage getStage() {
        // Enum.valueOf throws IllegalArgumentException if the stored string is not a constant
        // name, and NullPointerException if it is null.
        return UploadStage.valueOf(stage);
    }

    public void setStage(UploadStage stage) {
        this.stage = stage.name();
    }

    public UploadStatus getStatus() {
        return UploadStatus.valueOf(this.status);
    }

    public void setStatus(UploadStatus status) {
        this.status = status.name();
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAudioArtist() {
        return audioArtist;
    }

    public void setAudioArtist(String audioArtist) {
        this.audioArtist = audioArtist;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadFile)) return false;

        final UploadFile that = (UploadFile) o;

        // True when both ids are null or the ids are equal strings; one null and one non-null id
        // gives false.
        return !(id != null ? !id.equals(that.id) : that.id != null);
    }

    public boolean isMainQueue() {
        return mainQueue;
    }

    public void setMainQueue(boolean mainQueue) {
        this.mainQueue = mainQueue;
    }
}
