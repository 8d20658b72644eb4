/*
 * Holds the phoneNumber and token arguments of AuthTariffFragment in a raw HashMap and converts
 * them to and from a Bundle. Builder always stores both keys, so a bundle made by
 * build().toBundle() passes the key checks in fromBundle even when the values are null. equals
 * compares both key presence and values, while hashCode uses only the two values.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AuthTariffFragmentArgs implements NavArgs {
  /**
   * A key can be present with a null value; key presence matters to toBundle and equals.
   */
  private final HashMap arguments = new HashMap();

  private AuthTariffFragmentArgs() {
  }

  private AuthTariffFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AuthTariffFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AuthTariffFragmentArgs __result = new AuthTariffFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(AuthTariffFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phoneNumber")) {
      String phoneNumber;
      phoneNumber = bundle.getString("phoneNumber");
      __result.arguments.put("phoneNumber", phoneNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("token")) {
      String token;
      token = bundle.getString("token");
      __result.arguments.put("token", token);
    } else {
      throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPhoneNumber() {
    return (String) arguments.get("phoneNumber");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getToken() {
    return (String) arguments.get("token");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys that are present are written; instances from fromBundle or Builder hold both keys,
    // so both are written.
    if (arguments.containsKey("phoneNumber")) {
      String phoneNumber = (String) arguments.get("phoneNumber");
      __result.putString("phoneNumber", phoneNumber);
    }
    if (arguments.containsKey("token")) {
      String token = (String) arguments.get("token");
      __result.putString("token", token);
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
    AuthTariffFragmentArgs that = (AuthTariffFragmentArgs) object;
    // Key presence is compared before values, so an absent key and a key mapped to null are not
    // equal.
    if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
      return false;
    }
    if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
      return false;
    }
    if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
      return false;
    }
    if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null, the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
    result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AuthTariffFragmentArgs{"
        + "phoneNumber=" + getPhoneNumber()
        + ", token=" + getToken()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are stored even when null, which is what fromBundle requires on the receiving
     * side.
     */
    public Builder(@Nullable String phoneNumber, @Nullable String token) {
      this.arguments.put("phoneNumber", phoneNumber);
      this.arguments.put("token", token);
    }

    @NonNull
    public AuthTariffFragmentArgs build() {
      AuthTariffFragmentArgs result = new AuthTariffFragmentArgs(arguments);
      return result;
    }
  }
}
