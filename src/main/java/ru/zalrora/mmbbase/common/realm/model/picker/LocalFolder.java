/*
 * Realm record for one device folder, keyed by its path, that owns lists of the LocalFile and
 * LocalFolder records inside it and so forms a tree. The parent field is the reverse link through
 * localFolders, while parentFolderPath keeps the parent's path as plain text. Equality and hash
 * code use the path alone, so two instances with the same path compare equal whatever their other
 * fields hold.
 */
package ru.zalrora.mmbbase.common.realm.model.picker;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

public class LocalFolder extends RealmObject  {

  //path is primary key here.
  @PrimaryKey
  private String path;

  private String name;

  /**
   * Holds the direct child files only. Each file listed here sees this folder in its own parent
   * backlink.
   */
  private RealmList<LocalFile> localFiles;

  private RealmList<LocalFolder> localFolders;

  private String parentFolderPath;

  private Long modifiedDate;

  private Long size;

  private String thumbPath;

  private String syncKey;

  /**
   * Realm fills this with every folder whose localFolders list holds this one, so a root folder
   * gets an empty result. It must stay final and null in code.
   */
  @LinkingObjects("localFolders")
  private final RealmResults<LocalFolder> parent = null;

  public LocalFolder() {
    // Unlike LocalFile, this constructor starts with empty child lists instead of null, so the
    // list getters return a list on a fresh object.
    this(null, null, null, null, null, null, null, new RealmList<>(), new RealmList<>());
  }

  public LocalFolder(String name, String path, String parentFolderPath, String syncKey,
      Long modifiedDate, String thumbPath, Long size,
      RealmList<LocalFile> localFiles, RealmList<LocalFolder> localFolders) {

    this.name = name;
    this.path = path;
    this.parentFolderPath = parentFolderPath;
    this.syncKey = syncKey;
    this.modifiedDate = modifiedDate;
    this.thumbPath = thumbPath;
    this.size = size;
    this.localFiles = localFiles;
    this.localFolders = localFolders;

  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getPath() {
    return this.path;
  }

  public final void setPath(String path) {
    this.path = path;
  }

  public final String getParentFolderPath() {
    return this.parentFolderPath;
  }

  public final void setParentFolderPath(String parentFolderPath) {
    this.parentFolderPath = parentFolderPath;
  }

  public final RealmResults<LocalFolder> getParent() {
    return this.parent;
  }

  public final Long getModifiedDate() {
    return this.modifiedDate;
  }

  public final void setModifiedDate(Long modifiedDate) {
    this.modifiedDate = modifiedDate;
  }

  public final Long getSize() {
    return this.size;
  }

  public final void setSize(Long size) {
    this.size = size;
  }

  public final String getThumbPath() {
    return this.thumbPath;
  }

  public final void setThumbPath(String thumbPath) {
    this.thumbPath = thumbPath;
  }

  public final RealmList<LocalFile> getLocalFiles() {
    return this.localFiles;
  }

  public final void setLocalFiles(RealmList<LocalFile> localFiles) {
    this.localFiles = localFiles;
  }

  public final RealmList<LocalFolder> getLocalFolders() {
    return this.localFolders;
  }

  public final void setLocalFolders(RealmList<LocalFolder> localFolders) {
    this.localFolders = localFolders;
  }

  public final String getSyncKey() {
    return this.syncKey;
  }

  public final void setSyncKey(String syncKey) {
    this.syncKey = syncKey;
  }

  @Override
  public int hashCode() {
    // Matches equals: equal paths give equal hashes, and a null path hashes to 0.
    return this.path != null ? this.path.hashCode() : 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LocalFolder)) {
      return false;
    } else {
      // The path comparison is null-safe, so two folders with null paths are equal. A folder at
      // "/music" named "A" equals one at "/music" named "B".
      return this.path != null ? Intrinsics.areEqual(this.path, ((LocalFolder) other).path)
          : ((LocalFolder) other).path == null;
    }
  }
}
