/*
 * Realm get/set accessor pairs for a virtual folder's long id and the VirtualParent it links to.
 */
package io.realm;

import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent;

public interface ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxyInterface {
    VirtualParent realmGet$folder();

    long realmGet$id();

    void realmSet$folder(VirtualParent virtualParent);

    void realmSet$id(long id);
}
