/*
 * Keeps a contact's SIP address with its type as the raw type text. Through TypedValue2, getValue
 * returns the address and getValueType turns the standard codes into localized labels.
 * setupPrimaryKey builds the string primary key from the class name, the database version and a
 * random sid drawn once.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.sip;

import android.content.Context;
import android.provider.ContactsContract;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.R;
import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;

public class SIP extends RealmObject implements TypedValue2, PrimaryKeyAware {

    @PrimaryKey
    private String id;
    private String address;
    /**
     * The SipAddress.TYPE column as read, kept as text ("1" home, "2" work, "3" other).
     */
    private String type;
    private long sid;

    public SIP() {
    }

    /**
     * type is taken as text, matching the string comparison in getValueType; a code in another
     * text form, such as " 1", matches no label.
     */
    public SIP( String address, String type ) {
        this.address = address;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getValue() {
        return address;
    }

    /**
     * Home, work and other codes get their labels; any other text is shown as stored.
     */
    @Override
    public String getValueType( Context context ) {
        // The platform constants are turned into text before comparing; a null type matches none
        // of them and is returned as null.
        if ( String.valueOf( ContactsContract.CommonDataKinds.SipAddress.TYPE_HOME ).equals( type ) ) {
            return context.getString( R.string.type_home );
        } else if ( String.valueOf( ContactsContract.CommonDataKinds.SipAddress.TYPE_WORK ).equals( type ) ) {
            return context.getString( R.string.type_work );
        } else if ( String.valueOf( ContactsContract.CommonDataKinds.SipAddress.TYPE_OTHER ).equals( type ) ) {
            return context.getString( R.string.type_other );
        }
        // Custom labels and unknown codes are passed through unchanged.
        return type;
    }

    @Override
    public void setupPrimaryKey( long databaseVersion ) {
        StringBuilder id = new StringBuilder();
        id.append( this.getClass().getSimpleName() );
        id.append( databaseVersion );
        // A nonzero sid is reused, so only the version part of the key can change between calls.
        if ( sid == 0 ) {
            sid = UUID.randomUUID().getLeastSignificantBits();
        }
        id.append( sid );
        this.id = id.toString();
    }
}
