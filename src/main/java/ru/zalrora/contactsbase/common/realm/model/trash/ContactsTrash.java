package ru.zalrora.contactsbase.common.realm.model.trash;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The number of contacts in the server trash, as the backup list reports it. The primary key is
 * always 0, so insertOrUpdate keeps a single row.
 */
public class ContactsTrash extends RealmObject {

    @PrimaryKey
    private long id;
    private int count;

    public ContactsTrash() {
    }

    public ContactsTrash( int count ) {
        this.count = count;
    }
}
