/*
 * Holds the single isFirst navigation argument of the deprecation dialog, read from a fragment
 * bundle and false when absent. Equality and hashing depend only on that value.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class DeprecatedDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DeprecatedDialogFragmentArgs() {
  }

  @SuppressWarnings("unused")
  @NonNull
  public static DeprecatedDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeprecatedDialogFragmentArgs result = new DeprecatedDialogFragmentArgs();
    // Setting the class loader lets the bundle unparcel values of app classes; only a boolean is
    // read here.
    bundle.setClassLoader(DeprecatedDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isFirst")) {
      boolean isFirst;
      isFirst = bundle.getBoolean("isFirst");
      result.arguments.put("isFirst", isFirst);
    } else {
      // Storing false keeps the key present in every instance, so getIsFirst never unboxes a null.
      result.arguments.put("isFirst", false);
    }
    return result;
  }

  @SuppressWarnings("unused")
  public boolean getIsFirst() {
    return (boolean) arguments.get("isFirst");
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DeprecatedDialogFragmentArgs that = (DeprecatedDialogFragmentArgs) object;
    if (arguments.containsKey("isFirst") != that.arguments.containsKey("isFirst")) {
      return false;
    }
    if (getIsFirst() != that.getIsFirst()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked values: isFirst false gives 31 * 1 + 0 = 31, and isFirst true gives 32.
    result = 31 * result + (getIsFirst() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeprecatedDialogFragmentArgs{"
        + "isFirst=" + getIsFirst()
        + "}";
  }
}
