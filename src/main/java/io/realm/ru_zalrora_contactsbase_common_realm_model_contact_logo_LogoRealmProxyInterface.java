/*
 * Declares paired realmGet$/realmSet$ accessors through which Realm reads and writes a Logo
 * record's id, hash, sid and userId, with sid as a long.
 */
package io.realm;

public interface ru_zalrora_contactsbase_common_realm_model_contact_logo_LogoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$hash();
    public void realmSet$hash(String value);
    public long realmGet$sid();
    public void realmSet$sid(long value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
