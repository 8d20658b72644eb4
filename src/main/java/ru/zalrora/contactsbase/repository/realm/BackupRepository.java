/*
 * Realm data access for backups, their contacts and the contacts trash, built on an owned Realm
 * instance from RealmWrapper. Reads return live RealmResults, mostly async, or detached copies.
 * Writes run in Realm transactions, mostly async, and each write first checks isOpen, so calls on
 * a closed repository do nothing. The replace methods share one delete-then-upsert routine: rows
 * missing from the new list are deleted, and the rest are stored or updated.
 */
package ru.zalrora.contactsbase.repository.realm;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.realm.model.trash.ContactsTrash;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmQueryHelper;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

public class BackupRepository extends RealmWrapper {
    private BackupRepository(Realm realm) {
        super(realm);
    }
    public BackupRepository(Realm realm, boolean isKeepLife) {
        super(realm, isKeepLife);
    }

    /**
     * Wraps the default Realm through the one-argument wrapper constructor. createWithConfig
     * instead takes its Realm from RealmProvider and passes false to the wrapper.
     */
    public static BackupRepository createDefault() {
        Realm realm = Realm.getDefaultInstance();
        return new BackupRepository(realm);
    }
    public static BackupRepository createWithConfig() {
        Realm realm = RealmProvider.getInstance();
        return new BackupRepository(realm, false);
    }

    /**
     * For each stored backup that matches an incoming one, copies the stored contact list onto the
     * incoming object, so the merged objects keep the contact links already in Realm. Matching
     * uses List.indexOf, which relies on Backup.equals.
     */
    private static List<Backup> mergeBackupContactLists(final Realm realm, List<Backup> backupList) {
        RealmResults<Backup> backups = findBackupsByIds(realm, backupList);
        if (!backups.isEmpty()) {
            for (Backup entry : backups) {
                int index = backupList.indexOf(entry);
                if (index >= 0) {
                    backupList.get(index).setContactList(entry.getContactList());
                }
            }
        }
        return backupList;
    }

    /**
     * Builds id == a OR id == b OR … across the list. For ids [3, 7], the query becomes id == 3 OR
     * id == 7. An empty list adds no condition, so every backup is returned.
     */
    private static RealmResults<Backup> findBackupsByIds(final Realm realm, List<Backup> backupList) {
        final RealmQuery<Backup> query = realm.where(Backup.class);
        for (int i = 0; i < backupList.size(); ++i) {
            if (i != 0) {
                query.or();
            }
            query.equalTo("id", backupList.get(i).getId());
        }
        return query.findAll();
    }

    private RealmResults<Contact> findActiveContacts(Realm realm, long backupId) {
        return realm.where(Contact.class)
            .equalTo("backup.id", backupId)
            .equalTo("deleted", false)
            .findAll();
    }

    /**
     * Sets the deleted flag on every contact whose primary key is in ids. Errors in the background
     * transaction are only printed.
     */
    public void markContactsDeleted(final List<Long> ids, final boolean deleted) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                RealmResults<Contact> contactList = RealmQueryHelper.applyPrimaryKeyQuery(Contact.class,
                    "equalTo",
                    realm.where(Contact.class),
                    ids
                ).findAll();
                Log.d("markContactDeleted", "markContactDeleted: " + contactList.size());
                contactList.setBoolean("deleted", deleted);
            }, error -> error.printStackTrace());
        }
    }

    /**
     * Stored contact lists are merged into the incoming backups inside the same async transaction
     * before they are upserted by primary key.
     */
    public BackupRepository saveBackups(final List<Backup> backupList) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                RealmQueryHelper.mergeByPrimaryKey(realm, Backup.class, mergeBackupContactLists(realm, backupList));
            });
        }
        return this;
    }

    public RealmResults<Backup> findBackupsById(long backupId) {
        // The async result starts out empty and loads later, so callers must observe it with a
        // change listener. getBackupById is synchronous instead and returns null when no backup
        // has the id.
        return getRealm().where(Backup.class).equalTo("id", backupId).findAllAsync();
    }

    public Backup getBackupById(long backupId) {
        return getRealm().where(Backup.class).equalTo("id", backupId).findFirst();
    }

    // Deletes the backup's old contacts, stores the given ones and links them to the backup
    private void replaceContactsForBackup(Realm realm, long backupId, List<Contact> contactList) {
        final RealmQuery<Contact> oldContactQuery = realm
            .where(Contact.class)
            .equalTo("backup.id", backupId);
        // With an empty list, no exclusion group is added, so every contact of the backup is
        // deleted.
        if (!contactList.isEmpty()) {
            oldContactQuery.beginGroup();
            RealmQueryHelper.notEqualToPrimaryKeys(Contact.class, oldContactQuery, contactList);
            oldContactQuery.endGroup();
        }
        // Contacts present in the new list are excluded from deletion, so copyToRealmOrUpdate
        // updates them in place.
        oldContactQuery.findAll().deleteAllFromRealm();
        List<Contact> managedContacts = realm.copyToRealmOrUpdate(contactList);
        Backup backup = realm.where(Backup.class).equalTo("id", backupId).findFirst();
        // If the backup row does not exist, the contacts are still stored but are not linked to
        // any backup.
        if (backup != null) {
            // Clearing before addAll makes the link list match the new list exactly, in its order.
            backup.getContactList().clear();
            backup.getContactList().addAll(managedContacts);
        }
    }

    private void replaceContactsInTx(long backupId, List<Contact> contactList, Realm realm) {
        replaceContactsForBackup(realm, backupId, contactList);
    }

    /**
     * Async variant. replaceContacts does the same work in a blocking transaction on the calling
     * thread.
     */
    public BackupRepository replaceContactsAsync(final long backupId, final List<Contact> contactList) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                replaceContactsInTx(backupId, contactList, realm);
            });
        }
        return this;
    }

    private void replaceContactsSync(long backupId, List<Contact> contactList, Realm realm) {
        replaceContactsForBackup(realm, backupId, contactList);
    }

    public BackupRepository replaceContacts(final long backupId, final List<Contact> contactList) {
        if (isOpen()) {
            getRealm().executeTransaction(realm -> {
                replaceContactsSync(backupId, contactList, realm);
            });
        }
        return this;
    }

    public BackupRepository saveTrash(ContactsTrash contactsTrash) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                realm.insertOrUpdate(contactsTrash);
            });
        }
        return this;
    }

    /**
     * Only backups with a contacts value above 0 are listed, newest date first; ties on date put
     * the higher id first.
     */
    public RealmResults<Backup> findBackupsSortedByDate() {
        return getRealm().where(Backup.class)
            .greaterThan("contacts", 0)
            .sort(
                new String[]{"date", "id"},
                new Sort[]{Sort.DESCENDING, Sort.DESCENDING}
            )
            .findAllAsync();
    }

    /**
     * Like the backup replace, but over the contacts flagged deleted. Flagged contacts absent from
     * the list are removed, and the list is then inserted or updated.
     */
    public BackupRepository replaceDeletedContacts(final List<Contact> contactList) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                final RealmQuery<Contact> oldContactQuery = realm
                    .where(Contact.class)
                    .equalTo("deleted", true);
                if (!contactList.isEmpty()) {
                    oldContactQuery.beginGroup();
                    RealmQueryHelper.notEqualToPrimaryKeys(Contact.class, oldContactQuery, contactList);
                    oldContactQuery.endGroup();
                }

                final RealmResults<Contact> obsoleteContacts = oldContactQuery.findAll();
                obsoleteContacts.deleteAllFromRealm();

                realm.insertOrUpdate(contactList);
            });
        }
        return this;
    }

    public RealmResults<Contact> findContactById(long contactId) {
        return getRealm().where(Contact.class).equalTo("id", contactId).findAllAsync();
    }

    /**
     * Sorts ascending by firstName when the flag is true, otherwise by lastName. Contacts flagged
     * deleted are excluded.
     */
    public RealmResults<Contact> findContactsForBackup(long backupId, boolean isAscetingFirstName) {
        return getRealm().where(Contact.class)
            .equalTo("backup.id", backupId)
            .equalTo("deleted", false)
            .sort(isAscetingFirstName ? "firstName" : "lastName", Sort.ASCENDING)
            .findAllAsync();
    }

    /**
     * Only contacts with deleted == false are removed here; contacts of this backup that are
     * flagged deleted stay stored. The backup row is removed in the same transaction.
     */
    private void deleteBackupInRealm(long backupId, Realm realm) {
        RealmResults<Contact> contactsToDelete = findActiveContacts(realm, backupId);
        contactsToDelete.deleteAllFromRealm();

        Backup backupToDelete = realm.where(Backup.class).equalTo("id", backupId).findFirst();
        if (backupToDelete != null) {
            backupToDelete.deleteFromRealm();
        }
    }

    public void deleteBackup(long backupId) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                deleteBackupInRealm(backupId, realm);
            });
        }
    }

    public void deleteContacts(List<Long> ids) {
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> {
                RealmQuery<Contact> contactListQuery = RealmQueryHelper.applyPrimaryKeyQuery(Contact.class,
                    "equalTo",
                    realm.where(Contact.class),
                    ids
                );
                RealmResults<Contact> contactList = contactListQuery.findAll();
                contactList.deleteAllFromRealm();
            }, e -> e.printStackTrace());
        }
    }

    /**
     * Synchronous. copyFromRealm returns unmanaged copies that stay readable after the Realm is
     * closed.
     */
    public List<Contact> getContactsForBackup(long backupId) {
        return getRealm().copyFromRealm(getRealm().where(Contact.class).equalTo("backup.id", backupId)
            .equalTo("deleted", false)
            .sort("firstName", Sort.ASCENDING)
            .findAll());
    }

    public RealmResults<Contact> findDeletedContacts(boolean isAscetingFirstName) {
        return getRealm().where(Contact.class)
            .equalTo("deleted", true)
            .sort(isAscetingFirstName ? "firstName" : "lastName", Sort.ASCENDING)
            .findAllAsync();
    }
}
