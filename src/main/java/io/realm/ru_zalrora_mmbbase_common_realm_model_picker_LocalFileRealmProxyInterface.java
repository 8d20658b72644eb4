/*
 * Realm accessors for a picked local file: strings for path, name, parent folder path, sync key,
 * type, artist and title, nullable Long size and modified date, and a primitive long duration.
 * Each field has a setter except parent, a RealmResults of LocalFolder that is exposed read-only.
 */
package io.realm;

import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;

public interface ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface {
    String realmGet$artist();

    long realmGet$duration();

    String realmGet$localFileTypeField();

    Long realmGet$modifiedDate();

    String realmGet$name();

    RealmResults<LocalFolder> realmGet$parent();

    String realmGet$parentFolderPath();

    String realmGet$path();

    Long realmGet$size();

    String realmGet$syncKey();

    String realmGet$title();

    void realmSet$artist(String str);

    void realmSet$duration(long duration);

    void realmSet$localFileTypeField(String str);

    void realmSet$modifiedDate(Long modifiedDate);

    void realmSet$name(String str);

    void realmSet$parentFolderPath(String str);

    void realmSet$path(String str);

    void realmSet$size(Long size);

    void realmSet$syncKey(String str);

    void realmSet$title(String str);
}
