/*
 * Reads and stores shared-folder data: VirtualFriend entries, and UserFolder records that are
 * flagged virtual and not marked deleted. Incoming lists of SharedParent and VirtualFriend are
 * passed to RealmQueryHelper.mergeAsync on the wrapper's Realm.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.realmbase.wrapper.RealmWrapper;
import ru.zalrora.realmbase.realm.RealmQueryHelper;

public class SharedFolderDao extends RealmWrapper {

    private SharedFolderDao(Realm realm) {
        super(realm);
    }

    public static SharedFolderDao create() {
        return new SharedFolderDao(Realm.getDefaultInstance());
    }

    public RealmResults<VirtualFriend> findVirtualFriends() {
        // Synchronous and unfiltered: returns every VirtualFriend in the Realm.
        return getRealm().where(VirtualFriend.class).findAll();
    }

    /**
     * A null username returns the virtual folders of every friend. Otherwise the query matches the
     * username of the linked virtualParent. Results are sorted newest first by createdDate and
     * load asynchronously.
     */
    public RealmResults<UserFolder> findVirtualFolders(String friendUsername) {
        final RealmQuery<UserFolder> query = getRealm().where(UserFolder.class);
        query.equalTo("deleted", false);
        query.equalTo("virtual", true);
        if (friendUsername != null) {
            query.equalTo("virtualParent.username", friendUsername);
        }
        query.sort("createdDate", Sort.DESCENDING);
        return query.findAllAsync();
    }

    public void saveSharedParents(List<SharedParent> allFolders) {
        RealmQueryHelper.mergeAsync(getRealm(), SharedParent.class, allFolders);
    }

    public void saveVirtualFriends(List<VirtualFriend> friends) {
        RealmQueryHelper.mergeAsync(getRealm(), VirtualFriend.class, friends);
    }
}
