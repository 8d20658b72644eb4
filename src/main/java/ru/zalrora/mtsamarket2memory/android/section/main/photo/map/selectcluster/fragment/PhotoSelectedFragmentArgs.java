/*
 * Holds the single required photoIds long array for the selected-photos fragment. An instance is
 * read from a Bundle by fromBundle or created through the builder, and toBundle writes it back.
 * Both routes reject a null array, so every instance holds a non-null photoIds value.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.map.selectcluster.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class PhotoSelectedFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private PhotoSelectedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PhotoSelectedFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map entries, so later builder changes do not reach this object; the
    // array itself is shared, not copied.
    this.values.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PhotoSelectedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PhotoSelectedFragmentArgs __result = new PhotoSelectedFragmentArgs();
    // Set before reading so the Bundle can unparcel its contents with this app's class loader.
    bundle.setClassLoader(PhotoSelectedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("photoIds")) {
      long[] photoIds;
      photoIds = bundle.getLongArray("photoIds");
      if (photoIds == null) {
        throw new IllegalArgumentException("Argument \"photoIds\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("photoIds", photoIds);
    } else {
      throw new IllegalArgumentException("Required argument \"photoIds\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public long[] getPhotoIds() {
    // Returns the stored array itself, so changes a caller makes to it are visible through this
    // object.
    return (long[]) values.get("photoIds");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("photoIds")) {
      long[] photoIds = (long[]) values.get("photoIds");
      __result.putLongArray("photoIds", photoIds);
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
    PhotoSelectedFragmentArgs that = (PhotoSelectedFragmentArgs) object;
    if (values.containsKey("photoIds") != that.values.containsKey("photoIds")) {
      return false;
    }
    // Compares contents, so two instances with the same ids in the same order are equal.
    if (!Arrays.equals(getPhotoIds(), that.getPhotoIds())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Matches the content-based equals. For an empty array Arrays.hashCode gives 1, so the result
    // is 31 * 1 + 1 = 32.
    result = 31 * result + Arrays.hashCode(getPhotoIds());
    return result;
  }

  @Override
  public String toString() {
    // Concatenating the array prints its type and identity hash, not the ids.
    return "PhotoSelectedFragmentArgs{"
        + "photoIds=" + getPhotoIds()
        + "}";
  }

  public static class PhotoSelectedFragmentArgsBuilder {
    private final HashMap values = new HashMap();

    public PhotoSelectedFragmentArgsBuilder(@NonNull long[] photoIds) {
      if (photoIds == null) {
        throw new IllegalArgumentException("Argument \"photoIds\" is marked as non-null but was passed a null value.");
      }
      this.values.put("photoIds", photoIds);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PhotoSelectedFragmentArgs build() {
      PhotoSelectedFragmentArgs result = new PhotoSelectedFragmentArgs(values);
      return result;
    }
  }
}
