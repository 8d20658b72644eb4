/*
 * Parses the three required arguments of the file picker, parentFolder, popBackDestination and
 * parentId, from a Bundle. fromBundle is the only way to create an instance, and it throws when
 * any key is missing. Every instance therefore holds all three values, and the getters never unbox
 * null. This class offers no builder and no toBundle.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PickFileFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value.
   */
  private final HashMap values = new HashMap();

  private PickFileFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PickFileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PickFileFragmentArgs __result = new PickFileFragmentArgs();
    // Set before reading so the Bundle unparcels with this app's class loader.
    bundle.setClassLoader(PickFileFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parentFolder")) {
      String parentFolder;
      parentFolder = bundle.getString("parentFolder");
      // Only the String can be null here; the int and long are read as primitives.
      if (parentFolder == null) {
        throw new IllegalArgumentException("Argument \"parentFolder\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("parentFolder", parentFolder);
    } else {
      throw new IllegalArgumentException("Required argument \"parentFolder\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("popBackDestination")) {
      int popBackDestination;
      popBackDestination = bundle.getInt("popBackDestination");
      // Stored boxed as an Integer; getPopBackDestination unboxes it with the (int) cast.
      __result.values.put("popBackDestination", popBackDestination);
    } else {
      throw new IllegalArgumentException("Required argument \"popBackDestination\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("parentId")) {
      long parentId;
      parentId = bundle.getLong("parentId");
      __result.values.put("parentId", parentId);
    } else {
      throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getParentFolder() {
    return (String) values.get("parentFolder");
  }

  @SuppressWarnings("unchecked")
  public long getParentId() {
    // Unboxes the stored Long; the key is always present because fromBundle either stores it or
    // throws.
    return (long) values.get("parentId");
  }

  @SuppressWarnings("unchecked")
  public int getPopBackDestination() {
    return (int) values.get("popBackDestination");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PickFileFragmentArgs that = (PickFileFragmentArgs) object;
    if (values.containsKey("parentFolder") != that.values.containsKey("parentFolder")) {
      return false;
    }
    // Null-aware string comparison, although fromBundle never stores a null folder.
    if (getParentFolder() != null ? !getParentFolder().equals(that.getParentFolder()) : that.getParentFolder() != null) {
      return false;
    }
    if (values.containsKey("popBackDestination") != that.values.containsKey("popBackDestination")) {
      return false;
    }
    if (getPopBackDestination() != that.getPopBackDestination()) {
      return false;
    }
    if (values.containsKey("parentId") != that.values.containsKey("parentId")) {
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
    result = 31 * result + (getParentFolder() != null ? getParentFolder().hashCode() : 0);
    result = 31 * result + getPopBackDestination();
    // Folds the long's high and low halves together with XOR: for parentId 2^32 the halves are 1
    // and 0, giving 1.
    result = 31 * result + (int)(getParentId() ^ (getParentId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "PickFileFragmentArgs{"
        + "parentFolder=" + getParentFolder()
        + ", popBackDestination=" + getPopBackDestination()
        + ", parentId=" + getParentId()
        + "}";
  }
}
