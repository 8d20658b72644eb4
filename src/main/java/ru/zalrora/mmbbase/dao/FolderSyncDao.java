/*
 * Writes the fetched files and subfolders of one folder into the user Realm in a single
 * asynchronous transaction, so both lists commit together. Nothing is queued once the wrapper's
 * Realm is closed.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.realmbase.wrapper.RealmWrapper;
import ru.zalrora.realmbase.realm.RealmProvider;

public class FolderSyncDao extends RealmWrapper {

    public FolderSyncDao(Realm realm, boolean shared) {
        super(realm, shared);
    }

    public static FolderSyncDao createDefault() {
        return new FolderSyncDao(RealmProvider.getInstance(), false);
    }

    /**
     * merges the folder's files and subfolders in one async transaction
     */
    public void syncFolderContents(Long folderId, boolean clean, List<UserFolder> subFolders, List<UserFile> subFiles) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                // Files are merged before folders inside the same background transaction, and both
                // calls receive the same folderId and clean flag.
                UserFileDao.mergeUserFiles(realm, folderId, clean, false, false, subFiles);
                UserFolderDao.mergeUserFolders(realm, folderId, clean, false, false, subFolders);
            });
        }
    }

}
