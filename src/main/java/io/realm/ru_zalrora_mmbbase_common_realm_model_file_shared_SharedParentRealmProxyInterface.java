/*
 * Realm get/set accessor pairs for a shared parent's long id and the UserFolder it links to.
 */
package io.realm;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

public interface ru_zalrora_mmbbase_common_realm_model_file_shared_SharedParentRealmProxyInterface {
    UserFolder realmGet$folder();

    long realmGet$id();

    void realmSet$folder(UserFolder userFolder);

    void realmSet$id(long id);
}
