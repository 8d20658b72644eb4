/*
 * Realm-stored nickname of a contact, exposed to shared display code through TypedValue2 as a
 * value plus a label. setupPrimaryKey derives the primary key id from sid and assigns a random sid
 * when none is set, so a sid changed after that call does not show up in id until it runs again.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.nickname;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.R;
import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;

public class Nickname extends RealmObject implements TypedValue2, PrimaryKeyAware {

    private long sid;
    @PrimaryKey
    private String id;
    private String name;
    private String type;

    public Nickname() {
    }

    public Nickname( String name, String type ) {
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSid() {
        return sid;
    }

    public String getType() {
        return type;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setSid( long sid ) {
        this.sid = sid;
    }

    public void setType( String type ) {
        this.type = type;
    }

    @Override
    public String getValue() {
        return name;
    }

    /**
     * Always returns the localized nick label from resources; the stored type field plays no part
     * in it.
     */
    @Override
    public String getValueType( Context context ) {
        return context.getString(R.string.nick );
    }

    /**
     * A zero sid is replaced by the low 64 bits of a random UUID and kept in the field, so repeat
     * calls with the same version give the same id. A negative sid keeps its minus sign, e.g.
     * version 3 and sid -57 give Nickname3-57.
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
