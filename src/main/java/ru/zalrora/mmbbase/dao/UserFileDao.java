/*
 * Keeps Realm records of user files in step with server pages and with files found on the device.
 * Server lists arrive through saveFiles, savePageByDateAndId or the static mergeUserFiles. The
 * merge paths first delete stored rows that match a filter but are missing from the new list, and
 * then insert the list. Before any insert, attachOfflinePaths copies each stored offlinePath onto
 * the incoming copy, so paths to downloaded files survive the overwrite. Device files enter
 * through insertLocalFiles with the local flag set. Reads repeat one file-type OR filter, and
 * every instance write is skipped when the wrapper is not open.
 */
package ru.zalrora.mmbbase.dao;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmQueryHelper;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

public class UserFileDao extends RealmWrapper {

	private Logger logger = LoggerManager.getLogger(this);
	private UserFileDao(Realm realm) {
		super(realm);
	}

	public UserFileDao(Realm realm, boolean isDefaultInstance) {
		super(realm, isDefaultInstance);
	}

	/**
	 * Mutates a managed object, so it must run inside a write transaction. findLocalFile is called
	 * with false, so only non-local rows ever get a link.
	 */
	private void applyPublicLink(Long id, String publicLink, Realm r) {
		UserFile userFile = findLocalFile(r, id, false);
		if (userFile != null) {
			userFile.setPublink(publicLink);
		}
	}

	/**
	 * Must be called inside a write transaction. It deletes rows under the parent (or in any
	 * folder when parentFolderId is null) whose deleted and virtual flags match and whose keys are
	 * not in userFiles, then upserts the list. For example, if folder 5 holds ids 1, 2 and 3 and
	 * the list is 2 and 4, then 1 and 3 are deleted, 2 is updated and 4 is inserted. An empty list
	 * adds no key exclusion, so every matching row is deleted. A null list throws at size().
	 */
	public static void mergeUserFiles(Realm realm, Long parentFolderId, boolean isDeleted, boolean isLocal,
									  boolean isShared, List<UserFile> userFiles) {
		Log.d("mergeUserFiles", "mergeUserFiles " + userFiles.size());
		RealmQuery<UserFile> q;
		q = realm.where(UserFile.class);
		if (parentFolderId != null) {
			q.equalTo("folder.id", parentFolderId);
		}
		q.equalTo("deleted", isDeleted);
		q.equalTo("virtual", isShared);
		if (!userFiles.isEmpty()) {
			q.beginGroup();
			// The helper returns the query that the later steps must use, so it is assigned back
			// to q.
			q = RealmQueryHelper.notEqualToPrimaryKeys(UserFile.class, q, userFiles);
			q.endGroup();
		}
		RealmResults<UserFile> removeUserFiles = q.findAll();
		removeUserFiles.deleteAllFromRealm();
		realm.insertOrUpdate(attachOfflinePaths(realm, userFiles));
	}

	/**
	 * The local flag is matched exactly, so false means non-local rows only, not "either".
	 */
	private UserFile findLocalFile(Realm realm, Long id, boolean isLocalOnly) {
		return realm.where(UserFile.class).equalTo("id", id)
				.equalTo("local", isLocalOnly)
				.findFirst();
	}

	public static UserFileDao createDefault() {
		return new UserFileDao(Realm.getDefaultInstance());
	}

	public static UserFileDao createShared() {
		return new UserFileDao(RealmProvider.getInstance(), false);
	}

	/**
	 * Changes the given list in place and returns it. Pairs are found with List.indexOf, so
	 * UserFile's equals decides which stored row matches which incoming object.
	 */
	private static List<UserFile> attachOfflinePaths(Realm realm, List<UserFile> userFileList) {
		RealmResults<UserFile> offlineUserFiles = queryOfflineFiles(realm, userFileList);
		if (offlineUserFiles.isEmpty()) {
			return userFileList;
		}
		for (UserFile offlineUserFile : offlineUserFiles) {
			int idx = userFileList.indexOf(offlineUserFile);
			if (idx >= 0) {
				userFileList.get(idx).setOfflinePath(offlineUserFile.getOfflinePath());
			}
		}
		return userFileList;
	}

	/**
	 * Builds "offlinePath not null AND (id = a OR id = b ...)". With an empty list there is no id
	 * group, so every row with a path comes back. indexOf then finds nothing, so the list is left
	 * unchanged.
	 */
	private static RealmResults<UserFile> queryOfflineFiles(Realm realm, List<UserFile> userFileList) {
		RealmQuery<UserFile> query = realm.where(UserFile.class)
				.isNotNull("offlinePath");
		if (!userFileList.isEmpty()) {
			query.beginGroup();
			for (int i = 0; i < userFileList.size(); i++) {
				if (i != 0) {
					query.or();
				}
				query.equalTo("id", userFileList.get(i).getId());
			}
			query.endGroup();
		}
		return query.findAll();
	}

	/**
	 * Keeps non-deleted, non-virtual files of any of the given types, newest first, by creation
	 * date or filming date. When isLocal is null, both local and remote files are returned.
	 */
	private RealmQuery<UserFile> buildFileQuery(Boolean isLocal, boolean prohibitNullPath, boolean resortByCreated, FileType... fileTypes) {
		RealmQuery<UserFile> query = getRealm().where(UserFile.class);
		query.beginGroup();
		for (int i = 0; i < fileTypes.length; i++) {
			if (i != 0) query.or();
			query.equalTo("type.type", fileTypes[i].name());
		}
		query.endGroup();
		if (prohibitNullPath) {
			query.isNotNull("offlinePath");
		}
		if (isLocal != null) {
			query.equalTo("local", isLocal);
		}
		query.equalTo("deleted", false);
		query.equalTo("virtual", false);
		query.sort(resortByCreated ? "createdDateMillis" : "filmingDateMillis", Sort.DESCENDING);
		return query;
	}

	/**
	 * The flags are matched exactly: includeDeleted true returns only deleted files, and
	 * excludeVirtual true returns only virtual ones. Local files are always left out. A null
	 * parentId means any folder, a non-zero id means that folder, and 0 means the root. When
	 * parentId is 0 and skipRoot is true, it returns null instead of a query.
	 */
	private RealmQuery<UserFile> buildChildFileQuery(Long parentId, boolean includeDeleted, boolean skipRoot, boolean excludeVirtual, FileType... fileTypes) {
		RealmQuery<UserFile> query = getRealm().where(UserFile.class);
		query.beginGroup();
		for (int i = 0; i < fileTypes.length; i++) {
			if (i != 0) query.or();
			query.equalTo("type.type", fileTypes[i].name());
		}
		query.endGroup();
		query.equalTo("deleted", includeDeleted);
		query.equalTo("local", false);
		query.equalTo("virtual", excludeVirtual);
		if (parentId != null) {
			if (parentId != 0) {
				query.equalTo("folder.id", parentId);
			} else {
				// parent id 0 selects files without a folder
				if (!skipRoot) {
					query.isNull("folder");
				} else {
					return null;
				}
			}
		}
		query.sort("createdDateMillis", Sort.DESCENDING);
		return query;
	}

	public void saveFiles(List<UserFile> userFiles) {
		Log.d("insertUserFiles", "insertUserFiles " + this.isOpen());
		if (userFiles != null && !userFiles.isEmpty() && isOpen()) {
			// The transaction passes its own background Realm to attachOfflinePaths, so the
			// offline-path lookup and the insert see the same snapshot. Failures are only printed.
			getRealm().executeTransactionAsync(r -> r.insertOrUpdate(attachOfflinePaths(r, userFiles)), Throwable::printStackTrace);
		}
	}

	/**
	 * Blocking read of non-deleted rows when includeDeleted is false, non-virtual rows, in the
	 * given folder. skipRoot is false, so a query is always built and the result is never null.
	 */
	public RealmResults<UserFile> findFilesInFolder(Long parentId, boolean includeDeleted, FileType... fileTypes) {
		return findFiles(parentId, includeDeleted, false, false, fileTypes);
	}

	/**
	 * Sets or clears the soft-delete flag. Only non-local rows with the given ids are changed.
	 * Rows are kept, so markFilesDeleted(ids, false) restores them.
	 */
	public void markFilesDeleted(final List<Long> toDelete, final boolean deleted) {
		if (isOpen()) {
			if (toDelete != null && !toDelete.isEmpty()) {
				getRealm().executeTransactionAsync(r -> {
					RealmQuery<UserFile> q;
					q = r.where(UserFile.class);
					if (!toDelete.isEmpty()) {
						q.beginGroup();
						q = RealmQueryHelper.applyPrimaryKeyQuery(UserFile.class, "equalTo", q, toDelete);
						q.endGroup();
					}
					q.equalTo("local", false);
					RealmResults<UserFile> affectedFiles = q.findAll();
					affectedFiles.setBoolean("deleted", deleted);
				});
			}
		}
	}

	/**
	 * The given millis goes into the oldestCreatedMills slot, so it becomes the date upper bound,
	 * and no id bound is applied.
	 */
	public void savePageByDate(List<UserFile> userFiles, String dateField, Long newestCreatedMills, int pageSize, FileType... fileTypes) {
		savePageByDateAndId(userFiles, dateField, newestCreatedMills, null, pageSize, fileTypes);
	}

	/**
	 * Replaces one page of remote files. It takes up to pageSize stored rows of these types that
	 * are not deleted, local or virtual, are older than oldestCreatedMills on dateField, have ids
	 * below newestCreatedMills, and are missing from the new list. It deletes those rows and
	 * inserts the new list. For example, with pageSize 3, stored dates 990, 980, 970, 960 and 950,
	 * and 980 in the new list, it removes 990, 970 and 960 and keeps 950. The logging reads
	 * fileTypes[0], so at least one type must be passed.
	 */
	public void savePageByDateAndId(List<UserFile> userFiles, String dateField, Long oldestCreatedMills, Long newestCreatedMills, int pageSize, FileType... fileTypes) {
		if (userFiles != null && !userFiles.isEmpty() && this.isOpen()) {
			Log.d("mergeUserFiles", "mergeUserFiles fileType[0] = " + fileTypes[0].localType + " new files count = " + userFiles.size() + " start");
			getRealm().executeTransactionAsync(r -> {
				RealmQuery<UserFile> q = r.where(UserFile.class);
				q.beginGroup();
				for (int i = 0; i < fileTypes.length; i++) {
					if (i != 0) q.or();
					q.equalTo("type.type", fileTypes[i].name());
				}
				q.endGroup();
				q.equalTo("deleted", false);
				q.equalTo("local", false);
				q.equalTo("virtual", false);
				if (oldestCreatedMills != null) {
					q.lessThan(dateField, oldestCreatedMills);
				}
				if (newestCreatedMills != null) {
					q.lessThan("id", newestCreatedMills);
				}
				if (!userFiles.isEmpty()) {
					q.beginGroup();
					q = RealmQueryHelper.notEqualToPrimaryKeys(UserFile.class, q, userFiles);
					q.endGroup();
				}
				// Sorting by id after the date makes the page boundary stable when several rows
				// share the same date value.
				q.sort(dateField, Sort.DESCENDING, "id", Sort.DESCENDING);
				// The limit applies to the sorted candidates, so only the newest pageSize stale
				// rows are removed and older pages stay untouched.
				q.limit(pageSize);
				RealmResults<UserFile> removeUserFiles = q.findAll();
				Log.d("mergeUserFiles", "mergeUserFiles fileType[0] = " + fileTypes[0].localType + " new files count = " + userFiles.size() + " merge remove = " + removeUserFiles.size());
				removeUserFiles.deleteAllFromRealm();
				r.insertOrUpdate(attachOfflinePaths(r, userFiles));
				Log.d("mergeUserFiles", "mergeUserFiles fileType[0] = " + fileTypes[0].localType + " new files count = " + userFiles.size() + " finish");
			});
		}
	}

	/**
	 * Only reattaches when closed. It wraps RealmProvider's shared instance with the
	 * default-instance flag false, as createShared does.
	 */
	public void ensureOpen() {
		if (!this.isOpen()) {
			setRealm(RealmProvider.getInstance(), false);
		}
	}

	public void clearPublicLink(Long fileId) {
		setPublicLink(fileId, null);
	}

	public UserFileDao deleteFile(Long fileId) {
		return deleteFilesByIds(Collections.singletonList(fileId));
	}

	/**
	 * Hard delete by id, whatever the local or deleted flags. The transaction is async, so rows
	 * may still be present when this returns.
	 */
	public UserFileDao deleteFilesByIds(List<Long> fileIds) {
		if (fileIds != null && !fileIds.isEmpty() && this.isOpen()) {
			getRealm().executeTransactionAsync(r -> {
				RealmQuery<UserFile> q = r.where(UserFile.class);
				q = RealmQueryHelper.applyPrimaryKeyQuery(UserFile.class, "equalTo", q, fileIds);
				q.findAll().deleteAllFromRealm();
			});
		}
		return this;
	}

	/**
	 * Null entries are skipped. If every entry is null, the id list is empty and deleteFilesByIds
	 * does nothing.
	 */
	public void deleteFiles(List<UserFile> userFiles) {
		if (userFiles != null && !userFiles.isEmpty()) {
			List<Long> fileIds = new ArrayList<>(userFiles.size());
			for (UserFile userFile : userFiles) {
				if (userFile != null) {
					fileIds.add(userFile.getId());
				}
			}
			deleteFilesByIds(fileIds);
		}
	}


	/**
	 * Blocking transaction that changes the given managed results directly, so they must come from
	 * this wrapper's Realm on the current thread.
	 */
	public UserFileDao clearOfflinePaths(RealmResults<UserFile> userFiles) {
		if (isOpen() && userFiles != null) {
			getRealm().executeTransaction(r -> userFiles.setNull("offlinePath"));
		}
		return this;
	}


	/**
	 * Blocking, and it matches by id only, so local and remote rows alike can get a path. Passing
	 * null clears the path.
	 */
	public UserFileDao setOfflinePath(Long fileId, String offlinePath) {
		if (isOpen()) {
			getRealm().executeTransaction(r -> {
				UserFile userFile = r.where(UserFile.class).equalTo("id", fileId).findFirst();
				if (userFile != null) {
					userFile.setOfflinePath(offlinePath);
				}
			});
		}
		return this;
	}

	/**
	 * Returns one row per distinct value of the chosen date bucket, newest first, among files that
	 * are not local, deleted or virtual. For example, isDay false with isCreatedDate true groups
	 * by createdDateMonth.
	 */
	public RealmResults<UserFile> findDistinctDatePeriods(boolean isDay, boolean isCreatedDate, FileType... fileTypes) {
		RealmQuery<UserFile> q = getRealm().where(UserFile.class);
		q.beginGroup();
		for (int i = 0; i < fileTypes.length; i++) {
			if (i != 0) q.or();
			q.equalTo("type.type", fileTypes[i].name());
		}
		q.endGroup();
		String fieldName;
		if (isDay) {
			if (isCreatedDate) {
				fieldName = "createdDateDay";
			} else {
				fieldName = "filmingDateDay";
			}
		} else {
			if (isCreatedDate) {
				fieldName = "createdDateMonth";
			} else {
				fieldName = "filmingDateMonth";
			}
		}
		q.distinct(fieldName);
		q.equalTo("local", false);
		q.equalTo("deleted", false);
		q.equalTo("virtual", false);
		q.sort(fieldName, Sort.DESCENDING);
		return q.findAll();
	}

	/**
	 * Deleted rows are not filtered out. Rows whose coordinate string is the pair
	 * "0.000000:0.000000" are dropped.
	 */
	public RealmResults<UserFile> findGeoTaggedPhotos() {
		RealmResults<UserFile> query = getRealm().where(UserFile.class)
				.equalTo("type.type", FileType.Photo.name())
				.equalTo("virtual", false)
				.isNotNull("geoCoordinates")
				.notEqualTo("geoCoordinates", "0.000000:0.000000")
				.findAll();
		return query;
	}

	/**
	 * Async. clearPublicLink passes null here to remove a link. Only a non-local file with this id
	 * is affected.
	 */
	public void setPublicLink(Long fileId, String publicLink) {
		if (isOpen()) {
			getRealm().executeTransactionAsync(r -> applyPublicLink(fileId, publicLink, r));
		}
	}

	/**
	 * If no folder has targetFolderId, folder is null, and setObject then leaves the files without
	 * a folder, which is the root.
	 */
	public UserFileDao moveFilesToFolder(final List<Long> fileIds, final Long targetFolderId) {
		if (isOpen()) {
			if (fileIds != null && targetFolderId != null && !fileIds.isEmpty()) {
				getRealm().executeTransactionAsync(r -> {
					UserFolder folder = r.where(UserFolder.class).equalTo("id", targetFolderId).findFirst();
					r.where(UserFile.class)
							.in("id", fileIds.toArray(new Long[0]))
							.findAll()
							.setObject("folder", folder);
				});
			}
		}
		return this;
	}

	/**
	 * Counts every row with this exact name, including deleted, local and virtual ones.
	 */
	public boolean existsByName(String fileName) {
		return getRealm().where(UserFile.class).equalTo("name", fileName).count() > 0;
	}

	/**
	 * Only non-local rows match. Returns null when there is none.
	 */
	public UserFile getUserFile(final Long fileId) {
		return findLocalFile(getRealm(), fileId, false);
	}

	public UserFile findByOfflinePath(String path) {
		return getRealm().where(UserFile.class).equalTo("offlinePath", path).findFirst();
	}

	/**
	 * Returns null when parentId is 0 and skipRoot is true, so callers must check before adding
	 * listeners.
	 */
	public RealmResults<UserFile> findChildFilesAsync(Long parentId, boolean includeDeleted, boolean skipRoot, boolean excludeVirtual, FileType... fileTypes) {
		RealmQuery<UserFile> query = buildChildFileQuery(parentId, includeDeleted, skipRoot, excludeVirtual, fileTypes);
		return query == null ? null : query.findAllAsync();
	}

	public RealmResults<UserFile> findFilesInFolderAsync(Long parentId, boolean includeDeleted, FileType... fileTypes) {
		return findChildFilesAsync(parentId, includeDeleted, false, false, fileTypes);
	}

	/**
	 * Only non-deleted, non-local rows. An empty id list matches all such rows, and a null list
	 * throws at isEmpty().
	 */
	public RealmResults<UserFile> findFilesByIds(List<Long> fileIds) {
		return queryFilesByIds(fileIds, false, false);
	}

	/**
	 * The flags are matched exactly, as in buildChildFileQuery. Returns 0 without querying when
	 * the wrapper is closed.
	 */
	public long countFiles(boolean includeDeleted, boolean excludeVirtual, FileType... fileTypes) {
		if (isOpen()) {
			RealmQuery<UserFile> query = getRealm().where(UserFile.class);
			query.beginGroup();
			for (int i = 0; i < fileTypes.length; i++) {
				if (i != 0) query.or();
				query.equalTo("type.type", fileTypes[i].name());
			}
			query.endGroup();
			query.equalTo("deleted", includeDeleted);
			query.equalTo("virtual", excludeVirtual);
			return query.count();
		}
		return 0;
	}

	/**
	 * When fileIds is empty, no id filter is added, so every row matching the flags is returned.
	 */
	public RealmResults<UserFile> queryFilesByIds(List<Long> fileIds, boolean includeDeleted, Boolean isLocal) {
		RealmQuery<UserFile> q = getRealm().where(UserFile.class);
		if (!fileIds.isEmpty()) {
			q.beginGroup();
			q = RealmQueryHelper.applyPrimaryKeyQuery(UserFile.class, "equalTo", q, fileIds);
			q.endGroup();
		}
		q.equalTo("deleted", includeDeleted);
		if (isLocal != null) {
			q.equalTo("local", isLocal);
		}
		return q.findAll();
	}

	public UserFileDao addLocalFiles(FileType fileType, File... files) {
		insertLocalFiles(fileType, Arrays.asList(files));
		return this;
	}

	/**
	 * Remote files of the given types, sorted by filming date when resortByCreated is false.
	 */
	public RealmResults<UserFile> findOfflineFilesAsync(boolean resortByCreated, FileType... fileTypes) {
		return buildFileQuery(false, false, resortByCreated, fileTypes).findAllAsync();
	}

	/**
	 * Despite returning at once, the results load asynchronously. They are always sorted by
	 * creation date.
	 */
	public RealmResults<UserFile> findFiles(Boolean isLocal, boolean prohibitNullPath, FileType... fileTypes) {
		return buildFileQuery(isLocal, prohibitNullPath, true, fileTypes).findAllAsync();
	}

	/**
	 * Blocking transaction. Missing or null files are skipped, and each remaining file becomes a
	 * local row stamped with the current time.
	 */
	public void insertLocalFiles(FileType fileType, List<File> files) {
		if (files != null && !files.isEmpty() && isOpen()) {
			getRealm().executeTransaction(r -> {
				List<UserFile> userFiles = new ArrayList<>();
				for (File file : files) {
					if (file != null && file.exists()) {
						String path = file.getAbsolutePath();
						UserFile userFile = new UserFile();
						userFile.setCreatedDate(new Date());
						userFile.setOfflinePath(path);
						userFile.setFileSize(file.length());
						userFile.setFileType(fileType);
						// The id comes from the path's hash, so adding the same path again updates
						// its row, while two different paths with the same hash overwrite each
						// other.
						userFile.setId((long) path.hashCode());
						userFile.setLocal(true);
						userFile.setName(org.apache.commons.io.FilenameUtils.getName(path));
						switch (userFile.getFileType()) {
							case DVR:
							case Video: {
								MediaMetadataRetriever retriever = new MediaMetadataRetriever();
								// A thrown setDataSource or an unparsable duration leaves this
								// block. executeTransaction then cancels the transaction and
								// rethrows, so none of the files are saved.
								try {
									retriever.setDataSource(path);
									String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
									if (duration != null) {
										userFile.setDuration(Long.parseLong(duration));
									}
								} finally {
									try {
										// Release sits in finally so the native retriever is freed
										// even when reading fails. A failed release is only
										// logged.
										retriever.release();
									} catch (Exception e) {
										Log.w("insertLocalFiles", "retriever release failed", e);
									}
								}
							}
						}
						userFiles.add(userFile);
					}
				}
				r.insertOrUpdate(attachOfflinePaths(r, userFiles));
			});
		}
	}

	public RealmResults<UserFile> findRemoteFilesAsync(boolean prohibitNullPath, FileType... fileTypes) {
		return findFiles(false, prohibitNullPath, fileTypes);
	}

	public UserFileDao insertFiles(UserFile... files) {
		saveFiles(Arrays.asList(files));
		return this;
	}

	public RealmResults<UserFile> findRemoteFiles(FileType... fileTypes) {
		return findRemoteFilesAsync(false, fileTypes);
	}

	/**
	 * Non-deleted, non-virtual remote files in the folder, loaded asynchronously. parentFolderId 0
	 * selects the root.
	 */
	public RealmResults<UserFile> findFilesAsync(Long parentFolderId, FileType... fileTypes) {
		Log.d("RUFR", "loadUserFilesByFileTypeAndParent parentId=" + parentFolderId);
		return findFilesInFolderAsync(parentFolderId, false, fileTypes);
	}

	/**
	 * Blocking version of findFiles(Boolean, boolean, FileType...), limited to remote files.
	 */
	public RealmResults<UserFile> findFilesSorted(boolean prohibitNullPath, FileType... fileTypes) {
		return buildFileQuery(false, prohibitNullPath, true, fileTypes).findAll();
	}

	/**
	 * Blocking. Returns null when parentId is 0 and skipRoot is true.
	 */
	public RealmResults<UserFile> findFiles(Long parentId, boolean includeDeleted, boolean skipRoot, boolean excludeVirtual, FileType... fileTypes) {
		RealmQuery<UserFile> query = buildChildFileQuery(parentId, includeDeleted, skipRoot, excludeVirtual, fileTypes);
		return query == null ? null : query.findAll();
	}
}
