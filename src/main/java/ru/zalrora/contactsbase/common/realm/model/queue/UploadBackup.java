package ru.zalrora.contactsbase.common.realm.model.queue;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStage;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;

/**
 * A pending upload of the phone book as a contacts backup; UploadBackupRepository keeps at most
 * one. status, stage and fileType hold enum constant names, queried by those names.
 */
public class UploadBackup extends RealmObject {

    @PrimaryKey
    private String id;
    private String status;
    private int progress;
    private String fileType;
    private int attemptCount;
    private String stage;

    /**
     * A new backup gets a random id and starts at need_upload_file with status need_run.
     */
    public UploadBackup() {
        this.id = UUID.randomUUID().toString();
        this.stage = UploadStage.need_upload_file.name();
        this.status = UploadStatus.need_run.name();
    }

    public UploadBackup( FileType fileType ) {
        this();
        this.fileType = fileType.name();
    }

    public String getId() {
        return id;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount( int attemptCount ) {
        this.attemptCount = attemptCount;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress( int progress ) {
        this.progress = progress;
    }

    /**
     * valueOf throws if the stored status is null or not a current UploadStatus name.
     */
    public UploadStatus getStatus() {
        return UploadStatus.valueOf( status );
    }

    public void setStatus( UploadStatus status ) {
        this.status = status.name();
    }
}
