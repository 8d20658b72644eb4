/*
 * Keeps one e-mail address of a contact, with its type held by its EmailType constant name, and
 * shows it through TypedValue2 as the address and a localized label. setupPrimaryKey builds the
 * string primary key from the class name, the database version and a random sid drawn once.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.email;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;
import ru.zalrora.lib.base.ui.enums.EnumUtils;

public class Email extends RealmObject implements TypedValue2, PrimaryKeyAware {

    @PrimaryKey
    private String id;
    private long sid;
    /**
     * Realm cannot hold enum fields, so this keeps the EmailType constant name.
     */
    private String type;
    private String address;

    public Email() {
    }

    /**
     * Sets only the address; type and id stay unset until setType and setupPrimaryKey run.
     */
    public Email( String address ) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * other is passed as the default for a stored name that matches no constant.
     */
    public EmailType getType() {
        return EnumUtils.valueOfOrDefault( EmailType.class, type, EmailType.other );
    }

    public void setType( EmailType type ) {
        this.type = type.name();
    }

    @Override
    public String getValue() {
        return address;
    }

    @Override
    public String getValueType( Context context ) {
        // custom and other share the type_other string, so both show the same label.
        return context.getString( getType().stringResId );
    }

    @Override
    public void setupPrimaryKey( long databaseVersion ) {
        // Version 3 with sid 77 gives the key "Email377"; the parts are joined with no separator.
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
