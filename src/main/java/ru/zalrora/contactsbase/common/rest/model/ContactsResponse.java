package ru.zalrora.contactsbase.common.rest.model;

import java.util.List;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

/**
 * The contacts of one backup, under the "list" key.
 */
public class ContactsResponse extends Status {

    private List<Contact> list;

    public List<Contact> getContacts() {
        return list;
    }
}
