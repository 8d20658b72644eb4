/*
 * Keeps one web address of a contact, shown through TypedValue2 with its type text as the label.
 * setupPrimaryKey builds the string primary key from the class name, the database version and a
 * random sid drawn once.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.url;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;

public class Url extends RealmObject implements TypedValue2, PrimaryKeyAware {

    @PrimaryKey
    private String id;
    private String url;
    /**
     * Both constructors leave type null, and no method in this class sets it.
     */
    private String type;
    private long sid;

    public Url() {
    }

    public Url( String url ) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getValue() {
        return url;
    }

    /**
     * The stored type text, null when none was read; context is not used.
     */
    @Override
    public String getValueType( Context context ) {
        return type;
    }

    @Override
    public void setupPrimaryKey( long databaseVersion ) {
        StringBuilder id = new StringBuilder();
        id.append( this.getClass().getSimpleName() );
        id.append( databaseVersion );
        // Version 4 with sid 9 gives "Url49"; a sid already set is kept.
        if ( sid == 0 ) {
            sid = UUID.randomUUID().getLeastSignificantBits();
        }
        id.append( sid );
        this.id = id.toString();
    }
}
