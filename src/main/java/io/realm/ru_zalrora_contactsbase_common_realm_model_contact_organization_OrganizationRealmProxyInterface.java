/*
 * Declares paired realmGet$/realmSet$ accessors through which Realm reads and writes an
 * Organization record's string id, title and company, plus its long sid.
 */
package io.realm;

public interface ru_zalrora_contactsbase_common_realm_model_contact_organization_OrganizationRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public long realmGet$sid();
    public void realmSet$sid(long value);
}
