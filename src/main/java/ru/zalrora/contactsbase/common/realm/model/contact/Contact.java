/*
 * Realm-stored contact holding names, dates, photo fields and one list for each kind of detail,
 * such as phones, emails, addresses and groups. Gson maps the fields to snake_case JSON keys
 * through SerializedName, and the backup field gives the reverse view of which Backup records list
 * this contact. Once id holds its value, postSetup passes it to each child detail and to the logo
 * through PrimaryKeyAware, so every child gets the owner's id. Equality and hashing depend on id
 * only.
 */
package ru.zalrora.contactsbase.common.realm.model.contact;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

import ru.zalrora.contactsbase.common.contact.api.PrimaryKeyAware;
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
import ru.zalrora.lib.base.util.gson.exclusion.ExcludeFromJson;
import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;

public class Contact extends RealmObject {
    @PrimaryKey
    private long id;

    private Date created;

    private long sid;
    @ExcludeFromJson
    private String photoUri;
    @ExcludeFromJson
    private byte[] phoneBookPhoto;

    // Backups whose contactList holds this contact; filled in by Realm
    @LinkingObjects("contactList")
    private final RealmResults<Backup> backup = null;
    /**
     * The boxed Long allows null, unlike the primitive id fields. The id is stored separately from
     * the logo object.
     */
    @SerializedName("logo_id")
    private Long logoId;
    private boolean deleted;
    private Logo logo;

    /**
     * Each SerializedName swaps the camelCase field name for a snake_case JSON key, so firstName
     * becomes first_name. Fields without the annotation use their own name as the key.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phonetic_first_name")
    private String phoneticFirstName;
    @SerializedName("phonetic_middle_name")
    private String phoneticMiddleName;
    @SerializedName("phonetic_last_name")
    private String phoneticLastName;
    @SerializedName("prefix_name")
    private String prefixName;
    @SerializedName("suffix_name")
    private String suffixName;
    private Date birthday;
    private long owner;
    private int enabled;
    @SerializedName("photo_preview")
    private String photoPreview;
    private String photo;

    /**
     * note holds plain strings, not PrimaryKeyAware children, so postSetup leaves it alone.
     */
    private RealmList<String> note;
    private RealmList<Phone> phones;
    private RealmList<Email> emails;
    private RealmList<Address> addresses;
    private RealmList<Url> urls;
    private RealmList<Nickname> nicknames;
    private RealmList<Organization> organization;
    private RealmList<IM> im;
    private RealmList<SIP> sip;
    private RealmList<Relation> relations;
    private RealmList<Group> groups;

    /**
     * Reads getId() at the moment it runs, so id must already hold its final value. If it runs
     * while id is still 0, every child receives 0.
     */
    @PostSetup
    private void postSetup() {
        // Each list call walks that list's entries and skips null lists and null entries.
        setupPrimaryKey(getPhones());
        setupPrimaryKey(getEmails());
        setupPrimaryKey(getAddresses());
        setupPrimaryKey(getUrls());
        setupPrimaryKey(getNicknames());
        setupPrimaryKey(getOrganization());
        setupPrimaryKey(getIm());
        setupPrimaryKey(getSip());
        setupPrimaryKey(getRelations());
        setupPrimaryKey(getGroups());
        // Logo is a single object, so this call resolves to the PrimaryKeyAware overload rather
        // than the List one. A null logo is skipped.
        setupPrimaryKey(getLogo());
    }

    /**
     * The wildcard type lets every RealmList field of a PrimaryKeyAware type pass straight in. An
     * empty list does nothing.
     */
    private void setupPrimaryKey(List<? extends PrimaryKeyAware> listContact) {
        if (listContact == null) {
            return;
        }
        for (PrimaryKeyAware contact : listContact) {
            setupPrimaryKey(contact);
        }
    }

    private void setupPrimaryKey(PrimaryKeyAware contact) {
        if (contact == null) {
            return;
        }
        // Hands the owning contact's id to the child. What the child does with it is left to its
        // own setupPrimaryKey.
        contact.setupPrimaryKey(getId());
    }

    /**
     * Realm needs a public no-argument constructor. Every list starts empty, so getters and
     * postSetup see empty lists instead of null, while logo and the other references stay null.
     */
    public Contact() {
        note = new RealmList<>();
        phones = new RealmList<>();
        emails = new RealmList<>();
        addresses = new RealmList<>();
        urls = new RealmList<>();
        nicknames = new RealmList<>();
        organization = new RealmList<>();
        im = new RealmList<>();
        sip = new RealmList<>();
        relations = new RealmList<>();
        groups = new RealmList<>();
    }

    /**
     * Builds the same empty lists as the no-argument constructor, then stores the given id. The
     * two list setups have to be kept in step when a list field is added.
     */
    public Contact(long id) {
        note = new RealmList<>();
        phones = new RealmList<>();
        emails = new RealmList<>();
        addresses = new RealmList<>();
        urls = new RealmList<>();
        nicknames = new RealmList<>();
        organization = new RealmList<>();
        im = new RealmList<>();
        sip = new RealmList<>();
        relations = new RealmList<>();
        groups = new RealmList<>();

        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contact)) return false;

        Contact contact = (Contact) o;

        // Only id is compared, so instances with the same id but different names or details are
        // equal.
        if (id != contact.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Same fold as in Backup. id 1 gives 1, and id 0x100000000 gives 0x100000000 ^ 1 =
        // 0x100000001, whose low 32 bits are also 1. The two ids share a hash, but equals still
        // tells them apart.
        return (int) (id ^ (id >>> 32));
    }

    public RealmList<Address> getAddresses() {
        return addresses;
    }

    /**
     * Realm fills this only for an object stored in Realm. On a new unmanaged instance it is still
     * the initial null.
     */
    public RealmResults<Backup> getBackup() {
        return backup;
    }

    public Date getBirthday() {
        return birthday;
    }

    public Date getCreated() {
        return created;
    }

    public RealmList<Email> getEmails() {
        return emails;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getFirstName() {
        return firstName;
    }

    public RealmList<Group> getGroups() {
        return groups;
    }

    public long getId() {
        return id;
    }

    public RealmList<IM> getIm() {
        return im;
    }

    public String getLastName() {
        return lastName;
    }

    public Logo getLogo() {
        return logo;
    }

    public Long getLogoId() {
        return logoId;
    }

    public String getMiddleName() {
        return middleName;
    }

    public RealmList<Nickname> getNicknames() {
        return nicknames;
    }

    public RealmList<String> getNote() {
        return note;
    }

    public RealmList<Organization> getOrganization() {
        return organization;
    }

    public long getOwner() {
        return owner;
    }

    public byte[] getPhoneBookPhoto() {
        return phoneBookPhoto;
    }

    public RealmList<Phone> getPhones() {
        return phones;
    }

    public String getPhoneticFirstName() {
        return phoneticFirstName;
    }

    public String getPhoneticLastName() {
        return phoneticLastName;
    }

    public String getPhoneticMiddleName() {
        return phoneticMiddleName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoPreview() {
        return photoPreview;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getPrefixName() {
        return prefixName;
    }

    public RealmList<Relation> getRelations() {
        return relations;
    }

    public long getSid() {
        return sid;
    }

    public RealmList<SIP> getSip() {
        return sip;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public RealmList<Url> getUrls() {
        return urls;
    }

    /**
     * This is only a flag. Setting it does not remove the record or its children.
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Replaces the whole list. Passing null makes the getter return null, which postSetup
     * tolerates.
     */
    public void setAddresses(RealmList<Address> addresses) {
        this.addresses = addresses;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setEmails(RealmList<Email> emails) {
        this.emails = emails;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGroups(RealmList<Group> groups) {
        this.groups = groups;
    }

    /**
     * The children are not updated here. After changing id, postSetup has to run again for them to
     * receive the new value.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIm(RealmList<IM> im) {
        this.im = im;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    public void setLogoId(Long logoId) {
        this.logoId = logoId;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNicknames(RealmList<Nickname> nicknames) {
        this.nicknames = nicknames;
    }

    public void setNote(RealmList<String> note) {
        this.note = note;
    }

    public void setOrganization(RealmList<Organization> organization) {
        this.organization = organization;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public void setPhoneBookPhoto(byte[] phoneBookPhoto) {
        this.phoneBookPhoto = phoneBookPhoto;
    }

    /**
     * New phones added through this setter get no owner id until postSetup runs again.
     */
    public void setPhones(RealmList<Phone> phones) {
        this.phones = phones;
    }

    public void setPhoneticFirstName(String phoneticFirstName) {
        this.phoneticFirstName = phoneticFirstName;
    }

    public void setPhoneticLastName(String phoneticLastName) {
        this.phoneticLastName = phoneticLastName;
    }

    public void setPhoneticMiddleName(String phoneticMiddleName) {
        this.phoneticMiddleName = phoneticMiddleName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoPreview(String photoPreview) {
        this.photoPreview = photoPreview;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setPrefixName(String prefixName) {
        this.prefixName = prefixName;
    }

    public void setRelations(RealmList<Relation> relations) {
        this.relations = relations;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setSip(RealmList<SIP> sip) {
        this.sip = sip;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    /**
     * Like the other list setters, this does not trigger postSetup, so Url entries put in later
     * hold no owner id until it runs.
     */
    public void setUrls(RealmList<Url> urls) {
        this.urls = urls;
    }
}
