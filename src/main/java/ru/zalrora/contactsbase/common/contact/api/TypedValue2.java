/*
 * Contract for a value paired with a type label that needs a Context.
 */
package ru.zalrora.contactsbase.common.contact.api;

import android.content.Context;

public interface TypedValue2 {

    String getValue();

    String getValueType(Context context);
}
