/*
 * Builds a display name for a contact from its first and last names, returning null when neither
 * is usable.
 */
package ru.zalrora.contactsbase.main.fragment.controller;

import android.content.Context;

import ru.zalrora.contactsbase.R;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;

public class ContactNameFormatter {
    public static String formatName(Context context, Contact contact){
        // A null context or contact yields null rather than an exception; a name counts only when
        // non-null and non-empty, so first "Anna" with last "" returns just "Anna".
        if (contact==null||context==null) return null;
        if (contact.getFirstName()!=null && !contact.getFirstName().isEmpty()&&contact.getLastName()!=null && !contact.getLastName().isEmpty()) return context.getString(R.string.contact_name_template, contact.getFirstName(), contact.getLastName());
        if (contact.getFirstName()!=null && !contact.getFirstName().isEmpty()) return contact.getFirstName();
        if (contact.getLastName()!=null && !contact.getLastName().isEmpty()) return contact.getLastName();
        return null;
    }
}
