/*
 * Realm accessors for a picked local folder that can form a tree: RealmLists of child LocalFile
 * and LocalFolder entries, which their setters replace as a whole, plus path, name, thumbnail
 * path, sync key and nullable Long size and date. Parent is a read-only RealmResults of
 * LocalFolder with no setter.
 */
package io.realm;

import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;

public interface ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface {
    RealmList<LocalFile> realmGet$localFiles();

    RealmList<LocalFolder> realmGet$localFolders();

    Long realmGet$modifiedDate();

    String realmGet$name();

    RealmResults<LocalFolder> realmGet$parent();

    String realmGet$parentFolderPath();

    String realmGet$path();

    Long realmGet$size();

    String realmGet$syncKey();

    String realmGet$thumbPath();

    void realmSet$localFiles(RealmList<LocalFile> realmList);

    void realmSet$localFolders(RealmList<LocalFolder> realmList);

    void realmSet$modifiedDate(Long modifiedDate);

    void realmSet$name(String str);

    void realmSet$parentFolderPath(String str);

    void realmSet$path(String str);

    void realmSet$size(Long size);

    void realmSet$syncKey(String str);

    void realmSet$thumbPath(String str);
}
