/*
 * Typed navigation arguments holding one required long[] fileIds. fromBundle reads it and rejects
 * a missing or null value, toBundle writes it back under the same key, and Builder creates an
 * instance from an array. equals and hashCode compare the array's contents.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.move;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class MoveToAlbumFromGalleryFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; fileIds is its only key.
   */
  private final HashMap arguments = new HashMap();

  private MoveToAlbumFromGalleryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MoveToAlbumFromGalleryFragmentArgs(HashMap argumentsMap) {

    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MoveToAlbumFromGalleryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MoveToAlbumFromGalleryFragmentArgs __result = new MoveToAlbumFromGalleryFragmentArgs();
    bundle.setClassLoader(MoveToAlbumFromGalleryFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so an instance made here
    // holds a non-null array.
    if (bundle.containsKey("fileIds")) {
      long[] fileIds;
      fileIds = bundle.getLongArray("fileIds");
      if (fileIds == null) {
        throw new IllegalArgumentException("Argument \"fileIds\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fileIds", fileIds);
    } else {
      throw new IllegalArgumentException("Required argument \"fileIds\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public long[] getFileIds() {
    // Returns the stored array reference, so changes made through it also change these arguments.
    return (long[]) arguments.get("fileIds");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // When the key is absent the bundle comes back empty.
    if (arguments.containsKey("fileIds")) {
      long[] fileIds = (long[]) arguments.get("fileIds");
      __result.putLongArray("fileIds", fileIds);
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
    MoveToAlbumFromGalleryFragmentArgs that = (MoveToAlbumFromGalleryFragmentArgs) object;
    if (arguments.containsKey("fileIds") != that.arguments.containsKey("fileIds")) {
      return false;
    }
    // Compares the elements, so two instances holding equal ids in the same order are equal.
    if (!Arrays.equals(getFileIds(), that.getFileIds())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Built from Arrays.hashCode, so it stays consistent with the content-based equals.
    result = 31 * result + (Arrays.hashCode(getFileIds()));
    return result;
  }

  @Override
  public String toString() {
    return "MoveToAlbumFromGalleryFragmentArgs{"
        + "fileIds=" + getFileIds()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull long[] fileIds) {
      // A null array is rejected here, as it is in fromBundle.
      if (fileIds == null) {
        throw new IllegalArgumentException("Argument \"fileIds\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fileIds", fileIds);
    }

    @NonNull
    public MoveToAlbumFromGalleryFragmentArgs build() {
      // The private constructor copies the map's entries; the array itself is shared with the
      // builder.
      MoveToAlbumFromGalleryFragmentArgs result = new MoveToAlbumFromGalleryFragmentArgs(arguments);
      return result;
    }
  }
}
