/*
 * Realm record that wraps a VirtualParent read from the serialized "shared_folder" key. Its
 * PostSetup hook copies the parent's id into this record's own primary key, so both records end up
 * with one id.
 */
package ru.zalrora.mmbbase.common.realm.model.file.virtual;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;

public class VirtualFolder extends RealmObject {

  @PrimaryKey
  private long id;

  @SerializedName("shared_folder")
  private VirtualParent folder;

  /**
   * With no parent present, the id keeps whatever value it already had.
   */
  @PostSetup
  private void postSetup() {
    if (getFolder() != null) {
      setId(getFolder().getId());
    }
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public VirtualParent getFolder() {
    return folder;
  }

  public void setFolder(VirtualParent folder) {
    this.folder = folder;
  }
}
