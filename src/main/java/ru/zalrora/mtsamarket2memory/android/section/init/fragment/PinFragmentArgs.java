/*
 * Holds the single phoneNumber argument in a raw HashMap; fromBundle and Builder fill it, toBundle
 * writes it back under the same key, and getPhoneNumber casts it out. Both ways in reject a
 * missing or null value.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for PinFragment: the phone number as typed on the phone screen. It is
 * required and may not be null.
 */
public class PinFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PinFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PinFragmentArgs(HashMap argumentsMap) {
    // putAll copies the builder's entries, so later use of the builder leaves this instance
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PinFragmentArgs __result = new PinFragmentArgs();
    // The bundle gets this class's loader before any value is read from it.
    bundle.setClassLoader(PinFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phoneNumber")) {
      String phoneNumber;
      phoneNumber = bundle.getString("phoneNumber");
      // A key present with a null value fails too, with its own message.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phoneNumber", phoneNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhoneNumber() {
    return (String) arguments.get("phoneNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // toBundle keeps the key phoneNumber, so fromBundle can read its output back.
    if (arguments.containsKey("phoneNumber")) {
      String phoneNumber = (String) arguments.get("phoneNumber");
      __result.putString("phoneNumber", phoneNumber);
    }
    return __result;
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String phoneNumber) {
      // Null is checked at run time because @NonNull is only an annotation.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
    }

    @NonNull
    public PinFragmentArgs build() {
      PinFragmentArgs result = new PinFragmentArgs(arguments);
      return result;
    }
  }
}
