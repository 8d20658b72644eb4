/*
 * Realm accessors for one queued upload: local path, name, MIME and file type, audio artist and
 * title, dates, a string id, remote ids and target folder, plus progress fields such as attempt
 * count, stage, status and a main-queue flag. Each getter has a setter of the same type.
 */
package io.realm;

import java.util.Date;

public interface ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface {
    int realmGet$attemptCount();

    String realmGet$audioArtist();

    String realmGet$audioTitle();

    String realmGet$cookie();

    Date realmGet$createDate();

    long realmGet$duration();

    String realmGet$fileType();

    Date realmGet$filmingDate();

    String realmGet$getCoordinates();

    String realmGet$id();

    /**
     * The boxed Long can hold null, while the primitive remoteFolderId below always holds some
     * number, so callers must check this one before unboxing.
     */
    Long realmGet$localFileId();

    boolean realmGet$mainQueue();

    String realmGet$mimeType();

    String realmGet$name();

    String realmGet$path();

    long realmGet$remoteFolderId();

    String realmGet$remoteId();

    String realmGet$remoteThumbId();

    String realmGet$src();

    String realmGet$stage();

    String realmGet$status();

    void realmSet$attemptCount(int attemptCount);

    void realmSet$audioArtist(String str);

    void realmSet$audioTitle(String str);

    void realmSet$cookie(String str);

    void realmSet$createDate(Date date);

    void realmSet$duration(long duration);

    void realmSet$fileType(String str);

    void realmSet$filmingDate(Date date);

    void realmSet$getCoordinates(String str);

    void realmSet$id(String str);

    void realmSet$localFileId(Long localFileId);

    void realmSet$mainQueue(boolean mainQueue);

    void realmSet$mimeType(String str);

    void realmSet$name(String str);

    void realmSet$path(String str);

    void realmSet$remoteFolderId(long remoteFolderId);

    void realmSet$remoteId(String str);

    void realmSet$remoteThumbId(String str);

    void realmSet$src(String str);

    void realmSet$stage(String str);

    void realmSet$status(String str);
}
