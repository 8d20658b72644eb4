/*
 * Wraps a Realm to store and query the picker's local folders and files. Writes run in synchronous
 * transactions only while the Realm is open, and they return the repository for chaining. Folder
 * queries and file-by-folder queries load asynchronously, newest modifiedDate first. The path
 * lookup loads synchronously on a Realm the caller supplies. clearOtherSyncKeys deletes every
 * folder and file whose syncKey differs from the given key, so records that the latest merge did
 * not tag with that key are removed.
 */
package ru.zalrora.mmbbase.dao

import android.util.Log
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.kotlin.oneOf
import java.util.logging.Logger
import ru.zalrora.lib.base.extensions.LoggerProvider
import ru.zalrora.lib.base.logger.LoggerManager
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder
import ru.zalrora.mmbbase.common.realm.model.picker.PickerMediaType
import ru.zalrora.mmbbase.upload.realm.RealmHelper
import ru.zalrora.realmbase.realm.RealmQueryHelper
import ru.zalrora.realmbase.wrapper.RealmWrapper

class RealmPickerRepository(realm: Realm, ownsRealm: Boolean = true) : RealmWrapper(realm, ownsRealm) {
    private val logger: Logger = LoggerManager.getLogger(this)

    fun mergeLocalFolders(localFolders: Collection<LocalFolder>) = also {
        LoggerProvider.INSTANCE.getLogger(this).info("mergeLocalFoldersSync")
        // A closed Realm or an empty collection skips the transaction entirely and leaves the data
        // unchanged.
        if (isOpen() && localFolders.isNotEmpty()) {
            realm.executeTransaction { transactionRealm ->
                localFolders.forEach { folder ->
                    transactionRealm.where(LocalFolder::class.java).equalTo("path", folder.path).findFirst()?.let {
                        it.syncKey = folder.syncKey
                        // Files are upserted by primary key first. removeAll followed by addAll
                        // keeps each file once in the folder's list: a file already present moves
                        // to the end instead of being duplicated.
                        val localFiles = transactionRealm.copyToRealmOrUpdate(folder.localFiles)
                        it.localFiles.removeAll(localFiles)
                        it.localFiles.addAll(localFiles)
                    } ?: run { transactionRealm.insertOrUpdate(folder) }
                }
            }
        }
    }

    fun findLocalFoldersByType(localFileType: Array<PickerMediaType>): RealmResults<LocalFolder> {
        // The link path matches a folder when at least one of its files has a type whose enum name
        // is in the given array.
        return realm.where(LocalFolder::class.java)
            .oneOf("localFiles.localFileTypeField", localFileType.map { it.name }.toTypedArray())
            .sort("modifiedDate", Sort.DESCENDING)
            .findAllAsync()
    }

    fun findLocalFilesByFolder(folderPath: String?): RealmResults<LocalFile> {
        return realm.where(LocalFile::class.java).equalTo("parentFolderPath", folderPath)
            .sort("modifiedDate", Sort.DESCENDING)
            .findAllAsync()
    }

    /**
     * Runs on the realm parameter, not the wrapped instance, and loads synchronously.
     * RealmQueryHelper builds the path filter.
     */
    fun findLocalFilesByPaths(realm: Realm, paths: Collection<String>?): RealmResults<LocalFile> {
        return RealmQueryHelper.applyPrimaryKeyQuery(LocalFile::class.java, "equalTo", realm.where(LocalFile::class.java), paths).findAll()
    }

    fun findLocalFolderByPath(path: String?): RealmResults<LocalFolder> {
        return realm.where(LocalFolder::class.java).equalTo("path", path).findAllAsync()
    }

    fun clearOtherSyncKeys(syncKey: String) = also {
        if (isOpen()) {
            // Folders and files are deleted in the same transaction, so either both deletions take
            // effect or neither does.
            realm.executeTransaction { transactionRealm ->
                transactionRealm.where(LocalFolder::class.java).notEqualTo("syncKey", syncKey)
                    .findAll()
                    .deleteAllFromRealm()
                transactionRealm.where(LocalFile::class.java).notEqualTo("syncKey", syncKey)
                    .findAll()
                    .deleteAllFromRealm()
            }
        }
    }

    companion object {
        fun createDefault(): RealmPickerRepository {
            Log.d("createDefault", "RealmPickerRepository before active = ${RealmHelper.getInstanceCount()}")
            // Opens a new Realm instance and keeps ownsRealm at its default of true. The log lines
            // record the instance count before and after the open.
            val repository = RealmPickerRepository(RealmHelper.openInstance())
            Log.d("createDefault", "RealmPickerRepository after active = ${RealmHelper.getInstanceCount()}")
            return repository
        }

        @JvmStatic
        fun current(): RealmPickerRepository {
            // Wraps the shared upload instance and passes ownsRealm as false, unlike
            // createDefault.
            return RealmPickerRepository(RealmHelper.getUploadGlobalInstance(), false)
        }
    }
}
