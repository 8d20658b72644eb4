/*
 * Contract for objects that accept a numeric primary key from outside.
 */
package ru.zalrora.contactsbase.common.contact.api;

public interface PrimaryKeyAware {

    void setupPrimaryKey(long id);
}
