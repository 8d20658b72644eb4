/*
 * Realm record for a friend, keyed by username, holding a message and a list of VirtualFolder
 * entries. Its PostSetup hook pushes the friend's username down to the VirtualParent inside each
 * entry, so each parent records which friend it came from.
 */
package ru.zalrora.mmbbase.common.realm.model.file.virtual;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;

public class VirtualFriend extends RealmObject {

  @PrimaryKey
  private String username;

  private String message;

  private RealmList<VirtualFolder> folders;

  @PostSetup
  private void postSetup() {
    if (getFolders() != null) {
      for (VirtualFolder item : getFolders()) {
        // Null entries and entries without a parent are skipped rather than failing the whole
        // list.
        if (item != null && item.getFolder() != null) {
          item.getFolder().setUsername(getUsername());
        }
      }
    }
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public RealmList<VirtualFolder> getFolders() {
    return folders;
  }

  public void setFolders(RealmList<VirtualFolder> folders) {
    this.folders = folders;
  }
}
