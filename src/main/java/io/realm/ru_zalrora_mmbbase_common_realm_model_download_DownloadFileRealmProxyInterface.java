/*
 * Declares one getter and setter pair per stored field of a download record, covering identity,
 * location, type, progress and queue flags.
 */
package io.realm;

/**
 * Accessors for DownloadFile's stored fields; stage, status and fileType hold enum constant
 * names.
 */
public interface ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * A boxed Long, unlike the primitive attemptCount, so a missing file id reads as null rather
     * than zero.
     */
    public Long realmGet$fileId();
    public void realmSet$fileId(Long value);
    public String realmGet$folderPath();
    public void realmSet$folderPath(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
    public String realmGet$stage();
    public void realmSet$stage(String value);
    public int realmGet$attemptCount();
    public void realmSet$attemptCount(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public boolean realmGet$addToOffline();
    public void realmSet$addToOffline(boolean value);
    public boolean realmGet$mainQueue();
    public void realmSet$mainQueue(boolean value);
}
