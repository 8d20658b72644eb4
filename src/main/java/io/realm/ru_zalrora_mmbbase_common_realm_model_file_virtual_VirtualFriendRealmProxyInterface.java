/*
 * Realm get/set accessor pairs for a virtual friend: username and message strings plus a RealmList
 * of VirtualFolder links, which its setter replaces as a whole.
 */
package io.realm;

import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFolder;

public interface ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFriendRealmProxyInterface {
    RealmList<VirtualFolder> realmGet$folders();

    String realmGet$message();

    String realmGet$username();

    void realmSet$folders(RealmList<VirtualFolder> realmList);

    void realmSet$message(String str);

    void realmSet$username(String str);
}
