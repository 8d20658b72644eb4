/*
 * Realm record for one file on the device, keyed by its path, with media metadata, size,
 * modification time, parent path and a sync key. The media type is kept as the PickerMediaType
 * name string and turned back into the enum on read. LocalFolder lists hold these records, and the
 * parent field gives the reverse link.
 */
package ru.zalrora.mmbbase.common.realm.model.picker;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.lib.base.ui.enums.EnumUtils;

public class LocalFile extends RealmObject {

  @PrimaryKey
  private String path;

  private String name;
  private long duration;
  private String artist;
  /**
   * Holds PickerMediaType.name() or null, so read it through getLocalFileType rather than
   * directly.
   */
  private String localFileTypeField;
  private String title;
  private Long modifiedDate;
  private Long size;
  private String parentFolderPath;
  private String syncKey;

  /**
   * Realm backlink listing every LocalFolder whose localFiles list contains this file. It must
   * stay final and null in code because Realm supplies its contents.
   */
  @LinkingObjects("localFiles")
  private final RealmResults<LocalFolder> parent = null;

  /**
   * Realm needs this no-argument constructor. It leaves the strings null, the duration 0 and the
   * type null, which getLocalFileType reads as file.
   */
  public LocalFile() {
    this(null, null, null, null, 0L, null,
        null, null, null, null);
  }

  public LocalFile(String path, String parentFolderPath, PickerMediaType localFileType,
      String name, long duration, String artist, String title,
      Long modifiedDate, Long size, String syncKey) {
    this.path = path;
    this.parentFolderPath = parentFolderPath;
    this.name = name;
    this.duration = duration;
    this.artist = artist;
    this.title = title;
    this.modifiedDate = modifiedDate;
    this.size = size;
    this.syncKey = syncKey;
    // A null type is stored as null here, not as file.
    this.localFileTypeField = localFileType != null ? localFileType.name() : null;
  }

  public final String getPath() {
    return this.path;
  }

  public final void setPath(String path) {
    this.path = path;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final long getDuration() {
    return this.duration;
  }

  public final void setDuration(long duration) {
    this.duration = duration;
  }

  public final String getArtist() {
    return this.artist;
  }

  public final void setArtist(String artist) {
    this.artist = artist;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setTitle(String title) {
    this.title = title;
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

  public final String getParentFolderPath() {
    return this.parentFolderPath;
  }

  public final void setParentFolderPath(String parentFolderPath) {
    this.parentFolderPath = parentFolderPath;
  }

  public final RealmResults<LocalFolder> getParent() {
    return this.parent;
  }

  /**
   * A null stored name becomes "file". Any other name is looked up in the enum with file passed as
   * the fallback, so a stored "video" yields video.
   */
  public final PickerMediaType getLocalFileType() {
    String typeName = this.localFileTypeField;
    PickerMediaType defaultType = PickerMediaType.file;
    if (typeName == null) {
      typeName = defaultType.name();
    }
    return EnumUtils.valueOfOrDefault(PickerMediaType.class, typeName, defaultType);
  }

  public final String getSyncKey() {
    return this.syncKey;
  }

  public final void setSyncKey(String syncKey) {
    this.syncKey = syncKey;
  }
}
