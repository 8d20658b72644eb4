/*
 * Holds one group title of a contact and gives it a string primary key. setupPrimaryKey builds
 * that key from the class name, the database version and a random sid, which is drawn once and
 * then reused.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.group;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;

/**
 * A phone-book group the contact belongs to, kept by title: restoring matches device groups by
 * the same title.
 */
public class Group extends RealmObject implements PrimaryKeyAware {

    @PrimaryKey
    private String id;
    private long sid;
    private String title;

    public Group() {
    }

    public Group( String title ) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setupPrimaryKey( long databaseVersion ) {
        StringBuilder id = new StringBuilder();
        id.append( this.getClass().getSimpleName() );
        id.append( databaseVersion );
        // sid stays once set, so repeated calls with the same version give the same key, e.g.
        // "Group2" followed by the sid.
        if ( sid == 0 ) {
            sid = UUID.randomUUID().getLeastSignificantBits();
        }
        id.append( sid );
        this.id = id.toString();
    }
}
