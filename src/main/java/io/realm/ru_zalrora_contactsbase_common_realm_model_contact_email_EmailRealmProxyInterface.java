/*
 * Declares Realm accessor pairs for an email record: the same string id, long sid and type as an
 * address, plus the email address string.
 */
package io.realm;

public interface ru_zalrora_contactsbase_common_realm_model_contact_email_EmailRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$sid();
    public void realmSet$sid(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
}
