/*
 * Realm-stored record of one contacts backup: a name, a contact count, a time-zone string, a date,
 * the source platform and device, and the list of Contact objects it holds. Contact links back
 * through a linking-objects field on contactList, so a contact placed here appears in that
 * contact's getBackup results. Equality and hashing depend on id alone.
 */
package ru.zalrora.contactsbase.common.realm.model.backup;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;

public class Backup extends RealmObject {
    @PrimaryKey
    private long id;

    private String name;
    private int contacts;

    private String gmt;
    private Date date;

    private String platform;
    private String device;

    private RealmList<Contact> contactList;

    /**
     * The list starts empty, so getContactList returns a list rather than null unless a setter
     * passes null.
     */
    public Backup() {
        contactList = new RealmList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Backup)) return false;

        Backup backup = (Backup) o;

        // Only id is compared, so two backups with the same id but different names or lists count
        // as equal.
        if (id != backup.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, for example id 0x100000002 gives 0x100000002 ^ 1 =
        // 0x100000003, whose low 32 bits are 3.
        return (int) (id ^ (id >>> 32));
    }

    public RealmList<Contact> getContactList() {
        return contactList;
    }

    public int getContacts() {
        // A stored -5 reads back as 0, while the field itself keeps -5.
        return Math.max(0, contacts);
    }

    public Date getDate() {
        return date;
    }

    public String getDevice() {
        return device;
    }

    public String getGmt() {
        return gmt;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setContactList(RealmList<Contact> contactList) {
        this.contactList = contactList;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
