/*
 * Wraps the single required long navigation argument parentId for the move screen and converts it
 * between a Bundle and a typed object. Instances come only from fromBundle, which reads the id or
 * throws, or from Builder, which requires it in its constructor, so every instance holds parentId.
 * toBundle writes the id back under the same key, and equality, hashing and the string form all
 * depend only on that id.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.album.move;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MoveToAlbumFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, with parentId stored as a boxed Long.
   */
  private final HashMap data = new HashMap();

  private MoveToAlbumFragmentArgs() {
  }

  private MoveToAlbumFragmentArgs(HashMap argumentsMap) {
    this.data.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MoveToAlbumFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MoveToAlbumFragmentArgs __result = new MoveToAlbumFragmentArgs();
    // The class loader is set so that any parcelled contents of the bundle unmarshal with this
    // app's classes before reading.
    bundle.setClassLoader(MoveToAlbumFragmentArgs.class.getClassLoader());
    // A missing key fails fast with IllegalArgumentException, since no default value exists.
    if (bundle.containsKey("parentId")) {
      long parentId;
      // Bundle.getLong returns 0 when the key maps to a non-long value, so such a bundle yields an
      // id of 0.
      parentId = bundle.getLong("parentId");
      __result.data.put("parentId", parentId);
    } else {
      throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getParentId() {
    // Unboxing never sees null because every creation path stores parentId.
    return (long) this.data.get("parentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances created by fromBundle or Builder, so the bundle always carries the
    // id.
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
    MoveToAlbumFragmentArgs that = (MoveToAlbumFragmentArgs) object;
    // Presence is compared before value, so equality reduces to matching ids.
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
    // Example: parentId 7 has Long hash 7, giving 38; this stays consistent with equals.
    return 31 + java.lang.Long.valueOf(getParentId()).hashCode();
  }

  @Override
  public String toString() {
    // Example output: MoveToAlbumFragmentArgs{parentId=7}.
    return "MoveToAlbumFragmentArgs{"
        + "parentId=" + getParentId()
        + "}";
  }

  /**
   * The id is fixed at construction with no setters, and build copies the map into a new instance
   * on each call.
   */
  public static class Builder {
    private final HashMap data = new HashMap();

    public Builder(long parentId) {
      this.data.put("parentId", parentId);
    }

    @NonNull
    public MoveToAlbumFragmentArgs build() {
      MoveToAlbumFragmentArgs result = new MoveToAlbumFragmentArgs(data);
      return result;
    }
  }
}
