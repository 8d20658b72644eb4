/*
 * Declares paired realmGet$/realmSet$ accessors through which Realm reads and writes an
 * UploadBackup queue entry: id, status, fileType and stage as strings.
 */
package io.realm;

public interface ru_zalrora_contactsbase_common_realm_model_queue_UploadBackupRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * Progress and attemptCount are stored as int, unlike the long sid fields of the contact
     * models.
     */
    public int realmGet$progress();
    public void realmSet$progress(int value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
    public int realmGet$attemptCount();
    public void realmSet$attemptCount(int value);
    public String realmGet$stage();
    public void realmSet$stage(String value);
}
