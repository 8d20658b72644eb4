/*
 * Holds the folder picker's arguments: an optional withVideo flag that defaults to false, plus the
 * required popBackDestination and parentId. Instances come from fromBundle, which throws on a
 * missing required key, or from the builder, whose constructor takes both required values.
 * toBundle writes the values back. All values live boxed in one raw map keyed by argument name.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PickFolderFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private PickFolderFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PickFolderFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder calls do not change this object.
    this.values.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PickFolderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PickFolderFragmentArgs __result = new PickFolderFragmentArgs();
    bundle.setClassLoader(PickFolderFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("withVideo")) {
      boolean withVideo;
      withVideo = bundle.getBoolean("withVideo");
      __result.values.put("withVideo", withVideo);
    } else {
      // A missing withVideo is stored as false, so instances from fromBundle always hold the key.
      __result.values.put("withVideo", false);
    }
    if (bundle.containsKey("popBackDestination")) {
      int popBackDestination;
      popBackDestination = bundle.getInt("popBackDestination");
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
  public long getParentId() {
    return (long) values.get("parentId");
  }

  @SuppressWarnings("unchecked")
  public int getPopBackDestination() {
    return (int) values.get("popBackDestination");
  }

  @SuppressWarnings("unchecked")
  public boolean isWithVideo() {
    // Covers a builder that never called setWithVideo: the key is then absent and the result is
    // false.
    return values.containsKey("withVideo") && (boolean) values.get("withVideo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("withVideo")) {
      boolean withVideo = (boolean) values.get("withVideo");
      __result.putBoolean("withVideo", withVideo);
    } else {
      // Writes false when the key is absent, so a Bundle from toBundle always carries withVideo
      // and fromBundle reads it back unchanged.
      __result.putBoolean("withVideo", false);
    }
    // Both fromBundle and the builder constructor store popBackDestination and parentId, so these
    // keys are present in either case.
    if (values.containsKey("popBackDestination")) {
      int popBackDestination = (int) values.get("popBackDestination");
      __result.putInt("popBackDestination", popBackDestination);
    }
    if (values.containsKey("parentId")) {
      long parentId = (long) values.get("parentId");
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
    PickFolderFragmentArgs that = (PickFolderFragmentArgs) object;
    // Key presence counts here: args built without setWithVideo are not equal to args parsed with
    // withVideo false, even though isWithVideo and hashCode agree.
    if (values.containsKey("withVideo") != that.values.containsKey("withVideo")) {
      return false;
    }
    if (isWithVideo() != that.isWithVideo()) {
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
    // Worked example: withVideo true, popBackDestination 0 and parentId 0 give ((31 + 1) * 31 + 0)
    // * 31 + 0 = 30752.
    result = 31 * result + (isWithVideo() ? 1 : 0);
    result = 31 * result + getPopBackDestination();
    result = 31 * result + (int)(getParentId() ^ (getParentId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "PickFolderFragmentArgs{"
        + "withVideo=" + isWithVideo()
        + ", popBackDestination=" + getPopBackDestination()
        + ", parentId=" + getParentId()
        + "}";
  }

  public static class PickFolderFragmentArgsBuilder {
    private final HashMap values = new HashMap();

    /**
     * popBackDestination and parentId are required here; withVideo stays absent unless
     * setWithVideo is called.
     */
    public PickFolderFragmentArgsBuilder(int popBackDestination, long parentId) {
      this.values.put("popBackDestination", popBackDestination);
      this.values.put("parentId", parentId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PickFolderFragmentArgs build() {
      PickFolderFragmentArgs result = new PickFolderFragmentArgs(values);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PickFolderFragmentArgsBuilder setWithVideo(boolean withVideo) {
      // Returns the builder itself so calls can be chained before build().
      this.values.put("withVideo", withVideo);
      return this;
    }
  }
}
