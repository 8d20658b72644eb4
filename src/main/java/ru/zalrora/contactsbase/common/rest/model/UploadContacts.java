/*
 * Holds the list given at construction; the field is read only when the body is serialized, so the
 * unused warning is suppressed.
 */
package ru.zalrora.contactsbase.common.rest.model;

import java.util.List;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;

/**
 * JSON body of the contacts upload: {"contacts": [...]}.
 */
public class UploadContacts {

    @SuppressWarnings("unused")
    private List<Contact> contacts;

    public UploadContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
