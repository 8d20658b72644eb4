/*
 * Holds the single required long navigation argument parentId, converting between a Bundle and a
 * typed object. Only fromBundle, which reads the value or throws, and Builder, which takes it in
 * its constructor, can create instances, so every instance carries parentId. toBundle writes it
 * back.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.album.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AlbumFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; parentId is stored autoboxed as a Long.
   */
  private final HashMap data = new HashMap();

  private AlbumFragmentArgs() {
  }

  private AlbumFragmentArgs(HashMap argumentsMap) {
    this.data.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AlbumFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AlbumFragmentArgs __result = new AlbumFragmentArgs();
    // The class loader is set before reading so that any parcelled values unmarshal with this
    // app's classes.
    bundle.setClassLoader(AlbumFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parentId")) {
      long parentId;
      // If the key holds a value that is not a long, Bundle.getLong yields 0 instead of throwing.
      parentId = bundle.getLong("parentId");
      __result.data.put("parentId", parentId);
    } else {
      throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getParentId() {
    // The value is unboxed from the map; this cannot hit a null because both creation paths store
    // the key.
    return (long) this.data.get("parentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances from fromBundle or Builder, so the returned bundle always holds
    // parentId.
    if (this.data.containsKey("parentId")) {
      long parentId = (long) this.data.get("parentId");
      __result.putLong("parentId", parentId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AlbumFragmentArgs that = (AlbumFragmentArgs) object;
    // Compares key presence first and then the value, so two instances are equal exactly when
    // their ids match.
    if (this.data.containsKey("parentId") != that.data.containsKey("parentId")) {
      return false;
    }
    if (getParentId() != that.getParentId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: parentId 5 gives Long hash 5 and a result of 36; equal ids always give equal
    // hashes, matching equals.
    return 31 + java.lang.Long.valueOf(getParentId()).hashCode();
  }

  @Override
  public String toString() {
    // Example output: AlbumFragmentArgs{parentId=5}.
    return "AlbumFragmentArgs{"
        + "parentId=" + getParentId()
        + "}";
  }

  /**
   * The constructor requires the id and offers no setters, and build copies the map into a fresh
   * instance each time.
   */
  public static class Builder {
    private final HashMap data = new HashMap();

    public Builder(long parentId) {
      this.data.put("parentId", parentId);
    }

    @NonNull
    public AlbumFragmentArgs build() {
      AlbumFragmentArgs result = new AlbumFragmentArgs(data);
      return result;
    }
  }
}
