/*
 * Declares the accessor pairs Realm uses to read and write a postal address record: its string id,
 * a numeric sid, a type label and the address parts from street to country.
 */
package io.realm;

public interface ru_zalrora_contactsbase_common_realm_model_contact_address_AddressRealmProxyInterface {
    /**
     * The id here is a String, whereas the contact's id is a long.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$sid();
    public void realmSet$sid(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$poBox();
    public void realmSet$poBox(String value);
    public String realmGet$neighborhood();
    public void realmSet$neighborhood(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
}
