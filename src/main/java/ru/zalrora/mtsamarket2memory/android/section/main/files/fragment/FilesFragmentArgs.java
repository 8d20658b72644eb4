/*
 * Carries the files screen's single navigation argument, a parent folder id, between a Bundle and
 * a typed object. fromBundle reads the id with a default, toBundle writes it back, and the builder
 * assembles an instance directly.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FilesFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private FilesFragmentArgs() {
  }

  private FilesFragmentArgs(HashMap map) {
    this.values.putAll(map);
  }

  @NonNull
  public static FilesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilesFragmentArgs args = new FilesFragmentArgs();
    bundle.setClassLoader(FilesFragmentArgs.class.getClassLoader());
    // A bundle without the key yields parentId 0, so an instance from fromBundle always holds the
    // entry.
    if (bundle.containsKey("parentId")) {
      long parentId = bundle.getLong("parentId");
      args.values.put("parentId", parentId);
    } else {
      args.values.put("parentId", 0L);
    }

    return args;
  }

  public long getParentId() {
    // Falls back to 0 when the map has no entry, as with a builder whose setParentId was never
    // called.
    return this.values.containsKey("parentId") ? (Long)this.values.get("parentId") : 0L;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (this.values.containsKey("parentId")) {
      long parentId = (Long)this.values.get("parentId");
      bundle.putLong("parentId", parentId);
    } else {
      bundle.putLong("parentId", 0L);
    }

    return bundle;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      FilesFragmentArgs that = (FilesFragmentArgs)object;
      // Key presence is compared before the value, so an instance built without parentId is not
      // equal to one holding 0, though both report 0.
      if (this.values.containsKey("parentId") != that.values.containsKey("parentId")) {
        return false;
      } else {
        return this.getParentId() == that.getParentId();
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XOR of its high and low halves; an id of 5 gives 31 * 1 +
    // 5 = 36.
    result = 31 * result + (int)(this.getParentId() ^ this.getParentId() >>> 32);
    return result;
  }

  public String toString() {
    return "FilesFragmentArgs{parentId=" + this.getParentId() + "}";
  }

  public static class FilesFragmentArgsBuilder {
    private final HashMap values = new HashMap();

    @NonNull
    public FilesFragmentArgs build() {
      return new FilesFragmentArgs(this.values);
    }

    @NonNull
    public FilesFragmentArgsBuilder setParentId(long parentId) {
      this.values.put("parentId", parentId);
      return this;
    }
  }
}
