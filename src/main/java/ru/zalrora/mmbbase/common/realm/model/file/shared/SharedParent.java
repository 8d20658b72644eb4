/*
 * Realm record keyed by a numeric id that wraps one UserFolder. Its PostSetup hook marks that
 * folder as shared, so a folder reached through this record carries the shared flag.
 */
package ru.zalrora.mmbbase.common.realm.model.file.shared;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

public class SharedParent extends RealmObject {

  @PrimaryKey
  private long id;

  private UserFolder folder;

  @PostSetup
  private void postSetup() {
    if (getFolder() != null) getFolder().setShared(true);
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public UserFolder getFolder() {
    return folder;
  }

  public void setFolder(UserFolder folder) {
    this.folder = folder;
  }
}
