/*
 * Keeps the Realm copy of the folder tree: lists a folder's children, replaces them with server
 * lists, soft-deletes, deletes, renames and saves folders. Writes run as async transactions, and
 * every write except renameFolder is skipped when the wrapper is closed. mergeUserFolders deletes
 * stored folders that match a parent and flags but are missing from the new list, then upserts the
 * list. findFolders treats parent id 0 as the root, and how it filters the root depends on whether
 * the shared tree is requested.
 */
package ru.zalrora.mmbbase.dao;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.holder.FolderNameHolder;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmQueryHelper;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

public class UserFolderDao extends RealmWrapper {

    public UserFolderDao(Realm realm) {
        super(realm);
    }

    public UserFolderDao(Realm realm, boolean isDefaultInstance) {
        super(realm, isDefaultInstance);
    }

	/**
	 * Must be called inside a write transaction. For example, if parent 7 holds folders 1, 2 and 3
	 * with equal flags and the list is 2 and 4, then 1 and 3 are deleted and 2 and 4 are upserted.
	 * An empty list adds no key exclusion, so every matching folder is removed. Unlike the file
	 * merge, offline data is not carried over.
	 */
	public static void mergeUserFolders(Realm realm, Long parentId, boolean isDeleted, boolean isShared, boolean isVirtual, List<UserFolder> userFolders) {
    	RealmQuery<UserFolder> query = realm.where(UserFolder.class);
        if (parentId != null) {
            query.equalTo("parentFolderId", parentId);
        }
        query.equalTo("deleted", isDeleted);
        query.equalTo("shared", isShared);
        query.equalTo("virtual", isVirtual);
        if (!userFolders.isEmpty()) {
            query.beginGroup();
            query = RealmQueryHelper.notEqualToPrimaryKeys(UserFolder.class, query, userFolders);
            query.endGroup();
        }
        RealmResults<UserFolder> e = query.findAll();
        Log.d("mergeUserFolders", "mergeUserFolders " + e.size());
        if (e.size() > 0) {
            e.deleteAllFromRealm();
        }
        realm.insertOrUpdate(userFolders);
    }

    /**
     * Wraps RealmProvider's shared instance rather than Realm.getDefaultInstance.
     */
    public static UserFolderDao createDefault() {
    	return new UserFolderDao(RealmProvider.getInstance(), false);
	}

    /**
     * For parent 0 on the shared tree, it returns folders whose sharedParent list is not empty and
     * applies no parent filter. For parent 0 otherwise, it drops the folder named after the Audio
     * type and keeps parentFolderId 0. A null parent applies no parent filter. Any other id
     * filters by parentFolderId.
     */
    public RealmResults<UserFolder> findFolders(Long parentId, boolean isDeleted, boolean isSharedTree, boolean isVirtual) {
        RealmQuery<UserFolder> query = getRealm().where(UserFolder.class);
        query.equalTo("deleted", isDeleted);
        if (parentId != null && parentId.equals(0L)) {
            if (isSharedTree) {
                query.isNotEmpty("sharedParent");
            } else {
                query.notEqualTo("name", FolderNameHolder.getProvider().getFolderName(FileType.Audio));
            }
        }
        query.equalTo("virtual", isVirtual);
        // True in every case except parent 0 on the shared tree.
        if (parentId == null || !parentId.equals(0L) || !isSharedTree) {
            if (parentId != null) {
                query.equalTo("parentFolderId", parentId);
            }
        }
        query.sort("createdDate", Sort.DESCENDING);
        return query.findAllAsync();
    }

    public void setFoldersDeleted(List<Long> items, boolean deleted) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(r -> {
                RealmQuery<UserFolder> q = r.where(UserFolder.class);
                q = RealmQueryHelper.applyPrimaryKeyQuery(UserFolder.class, "equalTo", q, items);
                q.findAll().setBoolean("deleted", deleted);
            });
        }
    }

    /**
     * Empty lists are skipped here, so this path never wipes every matching folder the way a
     * direct mergeUserFolders call with an empty list would.
     */
    public void replaceFolders(Long parentId, boolean isDeleted, boolean isShared, boolean isVirtual, List<UserFolder> userFolders) {
        if (userFolders != null && !userFolders.isEmpty() && isOpen()) {
            getRealm().executeTransactionAsync(r -> mergeUserFolders(r, parentId, isDeleted, isShared, isVirtual, userFolders));
        }
    }

    public void deleteFoldersByIds(List<Long> folderIds) {
        if (folderIds != null && !folderIds.isEmpty() && isOpen()) {
            getRealm().executeTransactionAsync(r -> {
                RealmQuery<UserFolder> q = r.where(UserFolder.class);
                q = RealmQueryHelper.applyPrimaryKeyQuery(UserFolder.class, "equalTo", q, folderIds);
                q.findAll().deleteAllFromRealm();
            });
        }
    }

    public void deleteFolders(List<UserFolder> folders) {
        if (folders != null && !folders.isEmpty()) {
            List<Long> folderIds = new ArrayList<>(folders.size());
            for (UserFolder folder : folders) {
                if (folder != null) {
                    folderIds.add(folder.getId());
                }
            }
            deleteFoldersByIds(folderIds);
        }
    }

    /**
     * Runs even when the wrapper is closed. A missing id changes nothing.
     */
    public void renameFolder(final Long itemId, final String name) {
        getRealm().executeTransactionAsync(r -> {
            UserFolder folder = r.where(UserFolder.class).equalTo("id", itemId).findFirst();
            if (folder != null) {
                folder.setName(name);
            }
        });
    }

    public void insertFolders(UserFolder... userFolders) {
        saveFolders(Arrays.asList(userFolders));
    }

    public void saveFolders(List<UserFolder> userFolders) {
        if (userFolders != null && !userFolders.isEmpty() && isOpen()) {
            getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(userFolders));
        }
    }

    /**
     * Returns the shared-parent rows whose folder id is any of the given ids.
     */
    public RealmResults<SharedParent> findSharedParents(Long... parentIds) {
        return getRealm().where(SharedParent.class).in("folder.id", parentIds).findAll();
    }

    /**
     * Returns live async results rather than one object, so callers can watch the folder change.
     * The list is empty when the id is unknown.
     */
    public RealmResults<UserFolder> findFolderAsync(Long folderId) {
        return getRealm().where(UserFolder.class).equalTo("id", folderId).findAllAsync();
    }

    /**
     * Non-deleted, non-virtual subfolders, loaded asynchronously. A parentId of 0 lists the root
     * without the Audio-named folder.
     */
    public RealmResults<UserFolder> findSubfoldersAsync(Long parentId) {
        return findFolders(parentId, false, false, false);
    }

    public RealmResults<UserFolder> findSubfoldersFiltered(Long parentId, boolean showDeleted) {
        return findFolders(parentId, showDeleted, false, false);
    }
}
