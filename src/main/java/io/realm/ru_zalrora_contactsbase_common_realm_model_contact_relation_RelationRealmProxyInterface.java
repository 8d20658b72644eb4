/*
 * Declares paired realmGet$/realmSet$ accessors through which Realm reads and writes a Relation
 * record's string id, name and type, plus its long sid.
 */
package io.realm;

public interface ru_zalrora_contactsbase_common_realm_model_contact_relation_RelationRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public long realmGet$sid();
    public void realmSet$sid(long value);
}
