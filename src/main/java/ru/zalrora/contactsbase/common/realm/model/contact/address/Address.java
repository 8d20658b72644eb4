/*
 * Keeps a contact's postal address as separate text parts, plus a type held by its AddressType
 * constant name. Through TypedValue2 it shows as one display string with a localized label:
 * getValue joins the non-blank parts, and getValueType resolves the type and looks up its string.
 * setupPrimaryKey fills the string primary key from the class name, the database version and a
 * random sid. Once drawn, sid is kept, so calling it again with another version changes only the
 * version part.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.address;

import android.content.Context;

import java.util.UUID;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.TypedValue2;
import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;
import ru.zalrora.lib.base.ui.enums.EnumUtils;

/**
 * One postal address of a contact, filled from the StructuredPostal columns.
 */
public class Address extends RealmObject implements TypedValue2, PrimaryKeyAware {

    /**
     * Filled only by setupPrimaryKey: version 5 with sid -4823 gives "Address5-4823", since the
     * parts are joined with no separator.
     */
    @PrimaryKey
    private String id;
    /**
     * Random suffix of the key, 0 until setupPrimaryKey draws one.
     */
    private long sid;
    /**
     * Realm cannot hold enum fields, so this keeps the AddressType constant name.
     */
    private String type;
    private String street;
    private String poBox;
    private String neighborhood;
    private String city;
    private String region;
    private String postalCode;
    private String country;

    public Address() {
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPoBox() {
        return poBox;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    /**
     * other is passed as the default for a stored name that matches no constant.
     */
    public AddressType getType() {
        return EnumUtils.valueOfOrDefault( AddressType.class, type, AddressType.other );
    }

    public void setCity( String city ) {
        this.city = city;
    }

    public void setCountry( String country ) {
        this.country = country;
    }

    public void setNeighborhood( String neighborhood ) {
        this.neighborhood = neighborhood;
    }

    public void setPoBox( String poBox ) {
        this.poBox = poBox;
    }

    public void setPostalCode( String postalCode ) {
        this.postalCode = postalCode;
    }

    public void setRegion( String region ) {
        this.region = region;
    }

    public void setStreet( String street ) {
        this.street = street;
    }

    public void setType( AddressType type ) {
        // type must not be null, because name() on a null reference throws.
        this.type = type.name();
    }

    /**
     * The filled parts joined with ", ", from street to country; null when every part is empty.
     */
    @Override
    public String getValue() {
        StringBuilder value = new StringBuilder();
        // Example: street "  S " and city "C", with every other part null or blank, give "S, C".
        for ( String part : new String[]{ street, poBox, neighborhood, city, region, postalCode, country } ) {
            if ( part != null && !part.trim().isEmpty() ) {
                // The separator goes only before the second and later parts, so the result never
                // starts or ends with a comma.
                if ( value.length() > 0 ) value.append( ", " );
                value.append( part.trim() );
            }
        }
        return value.length() > 0 ? value.toString() : null;
    }

    @Override
    public String getValueType( Context context ) {
        // This goes through getType, so a stored name that matches no constant is labelled as
        // other.
        return context.getString( getType().stringResId );
    }

    @Override
    public void setupPrimaryKey( long databaseVersion ) {
        StringBuilder id = new StringBuilder();
        id.append( this.getClass().getSimpleName() );
        id.append( databaseVersion );
        if ( sid == 0 ) {
            // Only the low 64 bits of a random UUID are used; they can be negative, which puts a
            // minus sign into the key.
            sid = UUID.randomUUID().getLeastSignificantBits();
        }
        id.append( sid );
        this.id = id.toString();
    }
}
