/*
 * Realm get/set accessor pairs for a virtual parent: a long id, a username string and one linked
 * UserFolder.
 */
package io.realm;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

public interface ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxyInterface {
    UserFolder realmGet$folder();

    long realmGet$id();

    String realmGet$username();

    void realmSet$folder(UserFolder userFolder);

    void realmSet$id(long id);

    void realmSet$username(String str);
}
