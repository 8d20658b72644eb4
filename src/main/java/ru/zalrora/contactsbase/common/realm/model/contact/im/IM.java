package ru.zalrora.contactsbase.common.realm.model.contact.im;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;

/**
 * An instant-messenger handle. protocol holds the lowercase protocol name ("skype", "jabber",
 * "custom" …) that ContactsReader writes and ContactsExporter maps back to Im.PROTOCOL_*.
 */
public class IM extends RealmObject implements TypedValue2, PrimaryKeyAware {

    @PrimaryKey
    private String id;
    private long sid;
    private String protocol;
    private String data;

    public IM() {
    }

    public IM( String protocol, String data ) {
        this.protocol = protocol;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getProtocol() {
        return protocol;
    }

    @Override
    public String getValue() {
        return data;
    }

    /**
     * The protocol name serves as the label; context is not used.
     */
    @Override
    public String getValueType( Context context ) {
        return protocol;
    }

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
