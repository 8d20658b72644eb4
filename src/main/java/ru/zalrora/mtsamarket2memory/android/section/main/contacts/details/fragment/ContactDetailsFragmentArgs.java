/*
 * Reads the details screen's arguments back from a Bundle. fromBundle is the only way to build an
 * instance; it requires a "contactId" long and stores it in a raw map that getContactId unboxes.
 * Equality and hashing depend on that id alone.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.details.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContactDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ContactDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ContactDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ContactDetailsFragmentArgs __result = new ContactDetailsFragmentArgs();
    // The class loader is set before any read, so the bundle unparcels with this class's loader.
    bundle.setClassLoader(ContactDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contactId")) {
      long contactId;
      contactId = bundle.getLong("contactId");
      __result.arguments.put("contactId", contactId);
    } else {
      // contactId has no default, so a bundle without it fails here instead of producing an
      // instance.
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getContactId() {
    return (long) arguments.get("contactId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ContactDetailsFragmentArgs that = (ContactDetailsFragmentArgs) object;
    if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
      return false;
    }
    if (getContactId() != that.getContactId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits. Id 7 gives 7, so the hash is 31 + 7 = 38.
    result = 31 * result + (int)(getContactId() ^ (getContactId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "ContactDetailsFragmentArgs{"
        + "contactId=" + getContactId()
        + "}";
  }
}
