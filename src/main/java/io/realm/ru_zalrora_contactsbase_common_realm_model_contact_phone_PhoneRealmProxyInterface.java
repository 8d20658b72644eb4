/*
 * Declares paired realmGet$/realmSet$ accessors through which Realm reads and writes a Phone
 * record's id, number and type as strings, plus a long sid.
 */
package io.realm;

public interface ru_zalrora_contactsbase_common_realm_model_contact_phone_PhoneRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public long realmGet$sid();
    public void realmSet$sid(long value);
}
