/*
 * Realm-stored employer entry of a contact, pairing a company with a job title. Through
 * TypedValue2 the company is shown as the value and the title as its label, so the Context
 * argument is not used. setupPrimaryKey builds the primary key id from the class name, a database
 * version and sid.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.organization;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;

public class Organization extends RealmObject implements TypedValue2, PrimaryKeyAware {

    private long sid;
    private String company;
    @PrimaryKey
    private String id;
    private String title;

    public Organization() {
    }

    public Organization( String company, String title ) {
        this.company = company;
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public long getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public void setCompany( String company ) {
        this.company = company;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setSid( long sid ) {
        this.sid = sid;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    @Override
    public String getValue() {
        return company;
    }

    /**
     * Returns the stored title unchanged, or null when it was never set, rather than a resource
     * string.
     */
    @Override
    public String getValueType(Context context) {
        return title;
    }

    /**
     * When sid is zero it is first set from the low 64 bits of a random UUID and stored, so a
     * second call with the same version keeps the same id, while a new version gives a new one;
     * e.g. version 2 and sid 7 give Organization27.
     */
    @Override
    public void setupPrimaryKey( long databaseVersion ) {
        StringBuilder id = new StringBuilder();
        id.append( this.getClass().getSimpleName() );
        id.append( databaseVersion );
        if ( sid == 0 ) {
            sid = UUID.randomUUID().getLeastSignificantBits();
        }
        id.append( sid );
        this.id = id.toString();
    }
}
