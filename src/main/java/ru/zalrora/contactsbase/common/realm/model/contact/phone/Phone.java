/*
 * Realm-stored phone number of a contact with its kind. The kind is persisted as the name of a
 * PhoneType constant and parsed back on each read, and TypedValue2 shows the number with that
 * kind's localized label. setupPrimaryKey derives the primary key id from the class name, a
 * database version and sid, assigning a random sid first when it is zero.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.phone;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;
import ru.zalrora.lib.base.ui.enums.EnumUtils;

public class Phone extends RealmObject implements TypedValue2, PrimaryKeyAware {

    @PrimaryKey
    private String id;
    private long sid;
    private String number;
    /**
     * Holds a PhoneType constant name rather than its dbType, so renaming a constant changes how
     * saved rows read back.
     */
    private String type;

    public Phone() {
    }

    public Phone( String number ) {
        this.number = number;
    }

    /**
     * The raw type string is stored without being checked against PhoneType.
     */
    public Phone( String type, String number ) {
        this.type = type;
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public long getSid() {
        return sid;
    }

    /**
     * Parses the stored name with EnumUtils, passing other as the default. The one-argument
     * constructor leaves type null.
     */
    public PhoneType getType() {
        return EnumUtils.valueOfOrDefault( PhoneType.class, type, PhoneType.other );
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setNumber( String number ) {
        this.number = number;
    }

    public void setSid( long sid ) {
        this.sid = sid;
    }

    /**
     * A null argument throws NullPointerException from type.name().
     */
    public void setType( PhoneType type ) {
        this.type = type.name();
    }

    @Override
    public String getValue() {
        return number;
    }

    @Override
    public String getValueType( Context context ) {
        return context.getString( getType().stringResId );
    }

    /**
     * A zero sid becomes the low 64 bits of a random UUID and is kept, so the id stays stable
     * across calls with the same version; e.g. version 1 and sid 5 give Phone15.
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
