/*
 * Carries the move screen's navigation arguments, a parent folder id and optional arrays of
 * selected folder and file ids, between a Bundle and a typed object. fromBundle fills every key,
 * using 0 or null for missing ones, and toBundle writes all three back. The builder can start
 * empty or from a copy of existing arguments, so that only some values change.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.move;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class FilesMoveFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private FilesMoveFragmentArgs() {
  }

  private FilesMoveFragmentArgs(HashMap map) {
    this.values.putAll(map);
  }

  @NonNull
  public static FilesMoveFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilesMoveFragmentArgs args = new FilesMoveFragmentArgs();
    bundle.setClassLoader(FilesMoveFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parentId")) {
      long parentId = bundle.getLong("parentId");
      args.values.put("parentId", parentId);
    } else {
      args.values.put("parentId", 0L);
    }

    // A missing array is stored as a null entry, so the key is still present and the getter
    // returns null.
    if (bundle.containsKey("folderIds")) {
      long[] folderIds = bundle.getLongArray("folderIds");
      args.values.put("folderIds", folderIds);
    } else {
      args.values.put("folderIds", null);
    }

    if (bundle.containsKey("fileIds")) {
      long[] fileIds = bundle.getLongArray("fileIds");
      args.values.put("fileIds", fileIds);
    } else {
      args.values.put("fileIds", null);
    }

    return args;
  }

  @Nullable
  public long[] getFileIds() {
    // Returns the stored array itself, not a copy.
    return (long[])this.values.get("fileIds");
  }

  @Nullable
  public long[] getFolderIds() {
    return (long[])this.values.get("folderIds");
  }

  public long getParentId() {
    // There is no default here: the entry must exist, which fromBundle guarantees and a builder
    // guarantees only after setParentId; a missing entry unboxes null and throws.
    return (Long)this.values.get("parentId");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    // Every key is written, absent ones as 0 or null, so fromBundle on the result always finds all
    // three.
    if (this.values.containsKey("parentId")) {
      long parentId = (Long)this.values.get("parentId");
      bundle.putLong("parentId", parentId);
    } else {
      bundle.putLong("parentId", 0L);
    }

    if (this.values.containsKey("folderIds")) {
      long[] folderIds = (long[])this.values.get("folderIds");
      bundle.putLongArray("folderIds", folderIds);
    } else {
      bundle.putLongArray("folderIds", null);
    }

    if (this.values.containsKey("fileIds")) {
      long[] fileIds = (long[])this.values.get("fileIds");
      bundle.putLongArray("fileIds", fileIds);
    } else {
      bundle.putLongArray("fileIds", null);
    }

    return bundle;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      FilesMoveFragmentArgs that = (FilesMoveFragmentArgs)object;
      if (this.values.containsKey("parentId") != that.values.containsKey("parentId")) {
        return false;
      }
      if (this.getParentId() != that.getParentId()) {
        return false;
      }
      if (this.values.containsKey("folderIds") != that.values.containsKey("folderIds")) {
        return false;
      }
      // Arrays are compared by content, so two instances holding separate arrays {1, 2} are equal.
      if (!Arrays.equals(this.getFolderIds(), that.getFolderIds())) {
        return false;
      }
      if (this.values.containsKey("fileIds") != that.values.containsKey("fileIds")) {
        return false;
      }
      if (!Arrays.equals(this.getFileIds(), that.getFileIds())) {
        return false;
      }
      return true;
    } else {
      return false;
    }
  }

  public int hashCode() {
    int result = 1;
    result = 31 * result + (int)(this.getParentId() ^ this.getParentId() >>> 32);
    // Array hashes also use content, matching equals; a null array adds 0.
    result = 31 * result + Arrays.hashCode(this.getFolderIds());
    result = 31 * result + Arrays.hashCode(this.getFileIds());
    return result;
  }

  public String toString() {
    // Arrays print with Java's default array string, not with their elements.
    return "FilesMoveFragmentArgs{parentId=" + this.getParentId() + ", folderIds=" + this.getFolderIds() + ", fileIds=" + this.getFileIds() + "}";
  }

  public static class FilesMoveFragmentArgsBuilder {
    private final HashMap values;

    public FilesMoveFragmentArgsBuilder() {
      this.values = new HashMap();
    }

    /**
     * Copies the entries of the given arguments; the id arrays themselves are shared with the
     * original, not cloned.
     */
    public FilesMoveFragmentArgsBuilder(FilesMoveFragmentArgs original) {
      this.values = new HashMap();
      this.values.putAll(original.values);
    }

    @NonNull
    public FilesMoveFragmentArgs build() {
      // The constructor copies the map again, so later builder calls do not change an instance
      // that is already built.
      return new FilesMoveFragmentArgs(this.values);
    }

    @NonNull
    public FilesMoveFragmentArgsBuilder setFileIds(@Nullable long[] fileIds) {
      this.values.put("fileIds", fileIds);
      return this;
    }

    @NonNull
    public FilesMoveFragmentArgsBuilder setFolderIds(@Nullable long[] folderIds) {
      this.values.put("folderIds", folderIds);
      return this;
    }

    @NonNull
    public FilesMoveFragmentArgsBuilder setParentId(long parentId) {
      this.values.put("parentId", parentId);
      return this;
    }
  }
}
