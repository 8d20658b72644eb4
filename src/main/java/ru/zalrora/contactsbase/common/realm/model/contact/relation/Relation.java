/*
 * Realm-stored relation of a contact, such as a family member or a manager, with its kind. The
 * kind is saved as a RelationType constant name and parsed on each read. TypedValue2 exposes the
 * name as the value and the kind's localized label as its type. setupPrimaryKey derives the
 * primary key id from the class name, a version and sid.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.relation;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;
import ru.zalrora.lib.base.ui.enums.EnumUtils;

public class Relation extends RealmObject implements TypedValue2, PrimaryKeyAware {

    @PrimaryKey
    private String id;
    private long sid;
    private String name;
    /**
     * Holds a RelationType constant name, written only through setType or directly by Realm.
     */
    private String type;

    public Relation() {
    }

    /**
     * Leaves type null, so getType hands null to EnumUtils with other as the default.
     */
    public Relation( String name ) {
        this.name = name;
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

    public RelationType getType() {
        return EnumUtils.valueOfOrDefault( RelationType.class, type, RelationType.other );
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

    /**
     * A null argument throws NullPointerException from type.name().
     */
    public void setType( RelationType type ) {
        this.type = type.name();
    }

    @Override
    public String getValue() {
        return name;
    }

    @Override
    public String getValueType( Context context ) {
        return context.getString( getType().stringResId );
    }

    /**
     * A zero sid is first replaced by the low 64 bits of a random UUID and kept, so repeat calls
     * with the same version give the same id; e.g. version 4 and sid 9 give Relation49.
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
