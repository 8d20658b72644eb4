/*
 * Realm-stored record of a contact logo: a content hash, a user id that Gson reads from the JSON
 * key user_id, and a numeric sid. setupPrimaryKey fills the Realm primary key id from the class
 * name, a database version and sid.
 */
package ru.zalrora.contactsbase.common.realm.model.contact.logo;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;

public class Logo extends RealmObject implements PrimaryKeyAware {

    private long sid;
    private String hash;
    @SerializedName( "user_id" )
    private String userId;
    @PrimaryKey
    private String id;

    public Logo() {
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public long getSid() {
        return sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setHash( String hash ) {
        this.hash = hash;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setSid( long sid ) {
        this.sid = sid;
    }

    public void setUserId( String userId ) {
        this.userId = userId;
    }

    /**
     * Joins the runtime class's simple name, the version and sid with no separator, e.g. version 3
     * and sid 42 give Logo342. Unlike the other contact models here, a zero sid is kept as is,
     * giving Logo30 for version 3.
     */
    @Override
    public void setupPrimaryKey( long databaseVersion ) {
        StringBuilder id = new StringBuilder();
        id.append( this.getClass().getSimpleName() );
        id.append( databaseVersion );
        id.append( sid );
        this.id = id.toString();
    }
}
