/*
 * Accessor contract for a stored user folder: its id, name, file count, three dates, parent folder
 * id, flags and owner id. Realm implements these realmGet$/realmSet$ pairs on the managed object,
 * so every read and write goes to the stored row.
 */
package io.realm;

import java.util.Date;

import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent;

/**
 * Accessors for UserFolder's stored fields. sharedParent and virtualParent are backlinks (no
 * setter here), filled from the SharedParent and VirtualParent side.
 */
public interface ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$filesCount();
    public void realmSet$filesCount(int value);
    public Date realmGet$createdDate();
    public void realmSet$createdDate(Date value);
    public Date realmGet$modifiedDate();
    public void realmSet$modifiedDate(Date value);
    public Date realmGet$deleteDate();
    public void realmSet$deleteDate(Date value);
    /**
     * parentFolderId is a primitive long, so an unset parent reads 0; id, deleted and userId are
     * boxed and can read null.
     */
    public long realmGet$parentFolderId();
    public void realmSet$parentFolderId(long value);
    public Boolean realmGet$deleted();
    public void realmSet$deleted(Boolean value);
    /**
     * virtual and shared are primitive flags that default to false, while deleted is boxed and
     * callers must allow null.
     */
    public boolean realmGet$virtual();
    public void realmSet$virtual(boolean value);
    public boolean realmGet$shared();
    public void realmSet$shared(boolean value);
    public String realmGet$userCreateDate();
    public void realmSet$userCreateDate(String value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public RealmResults<SharedParent> realmGet$sharedParent();
    public RealmResults<VirtualParent> realmGet$virtualParent();
}
