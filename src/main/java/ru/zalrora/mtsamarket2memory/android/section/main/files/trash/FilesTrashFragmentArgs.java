/*
 * Reads the parentId navigation argument from a Bundle into a map, storing 0 when the key is
 * missing. It gives value equality, hashing and text output over that single value.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.trash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FilesTrashFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FilesTrashFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FilesTrashFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilesTrashFragmentArgs __result = new FilesTrashFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(FilesTrashFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parentId")) {
      long parentId;
      parentId = bundle.getLong("parentId");
      __result.arguments.put("parentId", parentId);
    } else {
      // A missing key is stored as 0L, so getParentId never unboxes null.
      __result.arguments.put("parentId", 0L);
    }
    return __result;
  }

  public long getParentId() {
    return (long) arguments.get("parentId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FilesTrashFragmentArgs that = (FilesTrashFragmentArgs) object;
    // fromBundle always stores the key, so this check passes for any two instances and equality
    // rests on parentId alone.
    if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
      return false;
    }
    if (getParentId() != that.getParentId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int. For parentId 5 the fold is 5 ^ 0 = 5, so result = 31 * 1 +
    // 5 = 36.
    result = 31 * result + (int)(getParentId() ^ (getParentId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "FilesTrashFragmentArgs{"
        + "parentId=" + getParentId()
        + "}";
  }
}
