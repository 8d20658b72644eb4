/*
 * Response carrying a list of contacts. Every non-null contact in it is flagged as deleted during
 * post-setup.
 */
package ru.zalrora.contactsbase.common.rest.model;

import java.util.List;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class ContactsTrashResponse extends Status {

    private List<Contact> list;

    /**
     * A missing list and null entries are skipped, so setup never fails on them.
     */
    @PostSetup
    private void postSetup() {
        if (list != null) {
            for (Contact s : list) {
                if (s != null) {
                    s.setDeleted(true);
                }
            }
        }
    }


    public List<Contact> getContacts() {
        return list;
    }

    public void setContacts(List<Contact> list) {
        this.list = list;
    }
}
