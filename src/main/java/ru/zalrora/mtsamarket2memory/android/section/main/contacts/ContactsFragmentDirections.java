/*
 * Builds the navigation request that opens a contact's details. actionToContactDetails wraps a
 * contact id in an action object whose getArguments bundle stores it under "contactId", which is
 * the key ContactDetailsFragmentArgs.fromBundle requires on the receiving side, and whose
 * getActionId names the navigation action to follow.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.zalrora.mtsamarket2memory.android.R;

public class ContactsFragmentDirections {
  @NonNull
  public static ActionContactsFragmentToContactDetailsFragment actionToContactDetails(
      long contactId) {
    return new ActionContactsFragmentToContactDetailsFragment(contactId);
  }

  public static class ActionContactsFragmentToContactDetailsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The private constructor always fills "contactId", so the
     * containsKey check in getArguments and the unboxing in getContactId always find a value.
     */
    private final HashMap arguments = new HashMap();

    private ActionContactsFragmentToContactDetailsFragment(long contactId) {
      this.arguments.put("contactId", contactId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contactId")) {
        long contactId = (Long) arguments.get("contactId");
        __result.putLong("contactId", contactId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_contact_details;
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
      ActionContactsFragmentToContactDetailsFragment that = (ActionContactsFragmentToContactDetailsFragment) object;
      // Two actions are equal only when both carry the same contact id and the same action id.
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      if (getContactId() != that.getContactId()) {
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
      // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half. For id
      // 4294967297 (2^32 + 1) the halves cancel to 0, so result becomes 31 and then 961 plus the
      // action id.
      result = 31 * result + (int)(getContactId() ^ (getContactId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionContactsFragmentToContactDetailsFragment(actionId=" + getActionId() + "){"
          + "contactId=" + getContactId()
          + "}";
    }
  }
}
