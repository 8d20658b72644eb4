/*
 * Declares the get and set pairs through which Realm reads and writes each persisted field of a
 * contact record. These fields cover name parts, phonetic names, photo data, dates and ownership
 * flags. The contact model and its Realm proxy implement this contract, so access to these fields
 * goes through these methods. Details such as phones, emails and addresses are held as lists of
 * separate Realm objects.
 */
package io.realm;

import java.util.Date;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.address.Address;
import ru.zalrora.contactsbase.common.realm.model.contact.email.Email;
import ru.zalrora.contactsbase.common.realm.model.contact.group.Group;
import ru.zalrora.contactsbase.common.realm.model.contact.im.IM;
import ru.zalrora.contactsbase.common.realm.model.contact.logo.Logo;
import ru.zalrora.contactsbase.common.realm.model.contact.nickname.Nickname;
import ru.zalrora.contactsbase.common.realm.model.contact.organization.Organization;
import ru.zalrora.contactsbase.common.realm.model.contact.phone.Phone;
import ru.zalrora.contactsbase.common.realm.model.contact.relation.Relation;
import ru.zalrora.contactsbase.common.realm.model.contact.sip.SIP;
import ru.zalrora.contactsbase.common.realm.model.contact.url.Url;

public interface ru_zalrora_contactsbase_common_realm_model_contact_ContactRealmProxyInterface {
    /**
     * sid and id are primitive longs, so they are never null, unlike the boxed logoId further
     * down.
     */
    public long realmGet$sid();
    public void realmSet$sid(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$middleName();
    public void realmSet$middleName(String value);
    public String realmGet$prefixName();
    public void realmSet$prefixName(String value);
    public String realmGet$suffixName();
    public void realmSet$suffixName(String value);
    /**
     * Every to-many relation, from groups through addresses, is a getter and setter pair over a
     * RealmList of the linked model type.
     */
    public RealmList<Group> realmGet$groups();
    public void realmSet$groups(RealmList<Group> value);
    public RealmList<Nickname> realmGet$nicknames();
    public void realmSet$nicknames(RealmList<Nickname> value);
    public RealmList<Phone> realmGet$phones();
    public void realmSet$phones(RealmList<Phone> value);
    public RealmList<Email> realmGet$emails();
    public void realmSet$emails(RealmList<Email> value);
    public RealmList<Relation> realmGet$relations();
    public void realmSet$relations(RealmList<Relation> value);
    public RealmList<Url> realmGet$urls();
    public void realmSet$urls(RealmList<Url> value);
    public RealmList<SIP> realmGet$sip();
    public void realmSet$sip(RealmList<SIP> value);
    public RealmList<IM> realmGet$im();
    public void realmSet$im(RealmList<IM> value);
    public RealmList<Organization> realmGet$organization();
    public void realmSet$organization(RealmList<Organization> value);
    public RealmList<Address> realmGet$addresses();
    public void realmSet$addresses(RealmList<Address> value);
    /**
     * Backup is the only relation with a getter and no setter. It returns RealmResults rather than
     * a RealmList, so it cannot be assigned through this interface and is only read.
     */
    public RealmResults<Backup> realmGet$backup();
    public String realmGet$photoUri();
    public void realmSet$photoUri(String value);
    public String realmGet$phoneticFirstName();
    public void realmSet$phoneticFirstName(String value);
    public String realmGet$phoneticLastName();
    public void realmSet$phoneticLastName(String value);
    public String realmGet$phoneticMiddleName();
    public void realmSet$phoneticMiddleName(String value);
    public String realmGet$photoPreview();
    public void realmSet$photoPreview(String value);
    /**
     * The phone-book photo is kept as raw bytes, while photo and photoPreview are strings.
     */
    public byte[] realmGet$phoneBookPhoto();
    public void realmSet$phoneBookPhoto(byte[] value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public Logo realmGet$logo();
    public void realmSet$logo(Logo value);
    /**
     * logoId is a boxed Long, so it may be null independently of the linked Logo object above it.
     */
    public Long realmGet$logoId();
    public void realmSet$logoId(Long value);
    public Date realmGet$birthday();
    public void realmSet$birthday(Date value);
    /**
     * Notes are a list of plain strings rather than linked objects.
     */
    public RealmList<String> realmGet$note();
    public void realmSet$note(RealmList<String> value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    /**
     * enabled is an int rather than a boolean, unlike deleted below, so it is not limited to zero
     * and one.
     */
    public int realmGet$enabled();
    public void realmSet$enabled(int value);
    public long realmGet$owner();
    public void realmSet$owner(long value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
}
