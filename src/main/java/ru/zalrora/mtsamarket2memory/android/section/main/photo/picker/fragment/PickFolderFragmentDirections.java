/*
 * Builds Navigation-component directions for moving from the folder picker to the file picker,
 * carrying a folder name, a back-stack destination id and a parent id. The static factory passes
 * the three values to a private constructor that checks the folder and stores them in a map.
 * getArguments copies them into a Bundle under the same key names for the destination, and
 * getActionId supplies the action resource id. equals, hashCode and toString all work from those
 * stored values plus the action id.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.zalrora.mtsamarket2memory.android.R;

public class PickFolderFragmentDirections {
  @NonNull
  public static ActionPickFolderFragmentToPickFileFragment actionToPickFileFragment(
      @NonNull String parentFolder, int popBackDestination, long parentId) {
    // The constructor is private, so this factory is the only way to build the directions object.
    return new ActionPickFolderFragmentToPickFileFragment(parentFolder, popBackDestination, parentId);
  }

  public static class ActionPickFolderFragmentToPickFileFragment implements NavDirections {
    /**
     * Raw map of boxed values keyed by argument name; the constructor puts all three keys, so
     * every containsKey check below is true for instances built here.
     */
    private final HashMap arguments = new HashMap();

    private ActionPickFolderFragmentToPickFileFragment(@NonNull String parentFolder,
        int popBackDestination, long parentId) {
      // The @NonNull annotation is not enforced at runtime, so this explicit check rejects a null
      // folder before it is stored.
      if (parentFolder == null) {
        throw new IllegalArgumentException("Argument \"parentFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentFolder", parentFolder);
      // Autoboxed to Integer and Long; the getters and getArguments unbox with casts that depend
      // on these exact boxed types.
      this.arguments.put("popBackDestination", popBackDestination);
      this.arguments.put("parentId", parentId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Key names written to the Bundle must match the names the destination reads its arguments
      // by.
      if (arguments.containsKey("parentFolder")) {
        String parentFolder = (String) arguments.get("parentFolder");
        __result.putString("parentFolder", parentFolder);
      }
      if (arguments.containsKey("popBackDestination")) {
        int popBackDestination = (int) arguments.get("popBackDestination");
        __result.putInt("popBackDestination", popBackDestination);
      }
      if (arguments.containsKey("parentId")) {
        long parentId = (long) arguments.get("parentId");
        __result.putLong("parentId", parentId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Generated resource id of the navigation action that the NavController follows.
      return R.id.action_pickFolderFragment_to_pickFileFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getParentFolder() {
      return (String) arguments.get("parentFolder");
    }

    @SuppressWarnings("unchecked")
    public int getPopBackDestination() {
      return (int) arguments.get("popBackDestination");
    }

    @SuppressWarnings("unchecked")
    public long getParentId() {
      return (long) arguments.get("parentId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPickFolderFragmentToPickFileFragment that = (ActionPickFolderFragmentToPickFileFragment) object;
      // Each argument is compared first by key presence, then by value, so two objects differing
      // in either are unequal.
      if (arguments.containsKey("parentFolder") != that.arguments.containsKey("parentFolder")) {
        return false;
      }
      if (getParentFolder() != null ? !getParentFolder().equals(that.getParentFolder()) : that.getParentFolder() != null) {
        return false;
      }
      if (arguments.containsKey("popBackDestination") != that.arguments.containsKey("popBackDestination")) {
        return false;
      }
      if (getPopBackDestination() != that.getPopBackDestination()) {
        return false;
      }
      if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
        return false;
      }
      if (getParentId() != that.getParentId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getParentFolder() != null ? getParentFolder().hashCode() : 0);
      result = 31 * result + getPopBackDestination();
      // Folds the 64-bit id into an int by XOR-ing its high and low halves; for parentId (1L <<
      // 32) | 5 this gives 1 ^ 5 = 4.
      result = 31 * result + (int) (getParentId() ^ (getParentId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPickFolderFragmentToPickFileFragment(actionId=" + getActionId() + "){"
          + "parentFolder=" + getParentFolder()
          + ", popBackDestination=" + getPopBackDestination()
          + ", parentId=" + getParentId()
          + "}";
    }
  }
}
