/*
 * Realm record keyed by a numeric id that wraps one UserFolder and a username. Its PostSetup hook
 * flags the folder as virtual, and VirtualFriend's hook fills in the username.
 */
package ru.zalrora.mmbbase.common.realm.model.file.virtual;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

public class VirtualParent extends RealmObject {

  @PrimaryKey
  private long id;

  private UserFolder folder;

  /**
   * Stays null until VirtualFriend's hook sets it.
   */
  private String username;

  @PostSetup
  private void postSetup() {
    if (getFolder() != null) getFolder().setVirtual(true);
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

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
