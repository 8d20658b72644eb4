/*
 * Typed wrapper for the navigation arguments of the trash contact details screen, holding one
 * required long contactId in a map keyed by its bundle name. Builder creates it from an id, and
 * toBundle writes it out for navigation. On the receiving side, fromBundle reads it back and
 * rejects a bundle without the key. Equality, hash code and string form are all based on that
 * single id.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.trash.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContactTrashDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ContactTrashDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private ContactTrashDetailsFragmentArgs() {
  }

  @NonNull
  public static ContactTrashDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ContactTrashDetailsFragmentArgs __result = new ContactTrashDetailsFragmentArgs();
    bundle.setClassLoader(ContactTrashDetailsFragmentArgs.class.getClassLoader());
    // There is no default value, so a missing key is an error rather than a silent zero.
    if (bundle.containsKey("contactId")) {
      long contactId;
      contactId = bundle.getLong("contactId");
      __result.arguments.put("contactId", contactId);
    } else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getContactId() {
    // Unboxing would throw NullPointerException if the id were absent. Builder always stores it,
    // and fromBundle either stores it or throws, so both ways of creating an instance set it.
    return (long) arguments.get("contactId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contactId")) {
      long contactId = (long) arguments.get("contactId");
      __result.putLong("contactId", contactId);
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
    ContactTrashDetailsFragmentArgs that = (ContactTrashDetailsFragmentArgs) object;
    // Two instances are unequal if only one of them holds the id. When both hold it, the ids are
    // compared.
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
    // Folds the 64-bit id into an int the same way Long.hashCode does. For example, id 5 gives 31
    // * 1 + (5 ^ 0) = 36.
    result = 31 * result + (int)(getContactId() ^ (getContactId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "ContactTrashDetailsFragmentArgs{"
        + "contactId=" + getContactId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(long contactId) {
      this.arguments.put("contactId", contactId);
    }

    @NonNull
    public ContactTrashDetailsFragmentArgs build() {
      ContactTrashDetailsFragmentArgs result = new ContactTrashDetailsFragmentArgs(arguments);
      return result;
    }
  }
}
