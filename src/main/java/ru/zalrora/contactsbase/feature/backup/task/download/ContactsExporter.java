/*
 * Writes the contacts stored for a backup into the device contacts provider and can also wipe all
 * device contacts. exportBackup loads the backup's contacts from the local repository into a
 * field, and syncContacts walks them: for each contact buildOperations assembles one provider
 * batch and applyOperations commits it. Group rows are looked up by title and created on demand
 * before the membership row is built. A subclass supplies isCancelled, which both the export and
 * delete loops poll. The repository is opened lazily by exportBackup or countBackupContacts and
 * stays open until closeDatabase is called, so callers should pair them.
 */
package ru.zalrora.contactsbase.feature.backup.task.download;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.SipAddress;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.realm.model.contact.address.Address;
import ru.zalrora.contactsbase.common.realm.model.contact.email.Email;
import ru.zalrora.contactsbase.common.realm.model.contact.group.Group;
import ru.zalrora.contactsbase.common.realm.model.contact.im.IM;
import ru.zalrora.contactsbase.common.realm.model.contact.nickname.Nickname;
import ru.zalrora.contactsbase.common.realm.model.contact.organization.Organization;
import ru.zalrora.contactsbase.common.realm.model.contact.phone.Phone;
import ru.zalrora.contactsbase.common.realm.model.contact.relation.Relation;
import ru.zalrora.contactsbase.common.realm.model.contact.sip.SIP;
import ru.zalrora.contactsbase.common.realm.model.contact.url.Url;
import ru.zalrora.contactsbase.holder.ImageUrlHolder;
import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.contactsbase.rest.api.ContactsApi;
import ru.zalrora.contactsbase.export.source.ProgressListener;
import ru.zalrora.contactsbase.export.source.ProgressTracker;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public abstract class ContactsExporter {

    /**
     * Set by exportBackup and read by syncContacts; holds the backup's contacts for the current
     * export only.
     */
    private List<Contact> contacts;
    private Context context;
    /**
     * Created on first use by exportBackup or countBackupContacts and reused afterwards; released
     * only through closeDatabase.
     */
    private BackupRepository database;
    private ProgressListener<Integer> progressListener;
    private Logger logger = LoggerManager.getLogger(ContactsExporter.class);
    /**
     * Shared by the export loop and the delete loop: each sets its own iteration count and
     * advances it once per item.
     */
    private ProgressTracker progressTracker = new ProgressTracker();

    public ContactsExporter(Context context) {
        this.context = context;
    }


    /**
     * Commits one contact's whole batch in a single applyBatch call to the contacts authority.
     * Errors are logged and swallowed, so one bad contact does not stop the export, and the caller
     * cannot tell that it failed. The list is cleared only after a successful apply.
     */
    private void applyOperations(ArrayList<ContentProviderOperation> ops) {
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            ops.clear();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "applyBatchOps exc", e);
        }
    }

    /**
     * Inserts a group that carries only a title, committed at once in its own batch rather than in
     * the contact's batch, so it exists before buildOperations queries for its id again. A failure
     * is only logged.
     */
    private void createGroup(Group parent) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Groups.CONTENT_URI)
                    .withValue(ContactsContract.Groups.TITLE, parent.getTitle())
                    .build());
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "createGroup exc", e);
        }

    }


    /**
     * Builds every insert for one contact, starting with the raw contact row at index 0. Each data
     * row uses a back reference to that index, so the provider fills in the new raw contact id
     * when the batch is applied. For example, a contact with two phones yields the raw contact at
     * 0, the name at 1, and phones at 2 and 3, each pointing back to 0. With no account, the
     * account name and type are inserted as null.
     */
    private ArrayList<ContentProviderOperation> buildOperations(Contact contact, Account account) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        int rawContactInsertIndex = ops.size();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_NAME, account != null ? account.name : null)
                .withValue(RawContacts.ACCOUNT_TYPE, account != null ? account.type : null)
                .build());

        logger.info("Trying to commit contact: " + contact.getFirstName() + " " + contact.getLastName());

        // The name row is always added, even when every name part is null.
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                rawContactInsertIndex);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contact.getFirstName());
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, contact.getLastName());
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, contact.getMiddleName());
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, contact.getPrefixName());
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, contact.getSuffixName());
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, contact.getPhoneticFirstName());
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, contact.getPhoneticLastName());
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, contact.getPhoneticMiddleName());

        ops.add(builder.build());

        for (Phone phone : contact.getPhones()) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex);
            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.getValue());
            builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phone.getType().dbType);

            ops.add(builder.build());
        }
        for (Organization org : contact.getOrganization()) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            builder.withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, rawContactInsertIndex);
            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
            builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, org.getValue());
            // Every organization is filed as the "other" type; the title is set only when present.
            builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_OTHER);
            if (org.getTitle() != null)
                builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, org.getTitle());

            ops.add(builder.build());
        }
        for (Email email : contact.getEmails()) {

            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getAddress())
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, email.getType().dbType).build());
        }
        for (String notes : contact.getNote()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(Note.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            Note.CONTENT_ITEM_TYPE)
                    .withValue(Note.NOTE, notes).build());

        }
        for (Url url : contact.getUrls()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(Website.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            Website.CONTENT_ITEM_TYPE)
                    .withValue(Website.URL, url.getUrl())
                    .withValue(Website.TYPE, url.getValue()).build());
        }
        for (Nickname nick : contact.getNicknames()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Nickname.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nick.getValue())
                    .withValue(ContactsContract.CommonDataKinds.Nickname.TYPE, nick.getType()).build());
        }
        for (SIP im : contact.getSip()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(SipAddress.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            SipAddress.CONTENT_ITEM_TYPE)
                    .withValue(SipAddress.SIP_ADDRESS, im.getAddress())
                    .withValue(SipAddress.TYPE, im.getType()).build());
        }

        for (Address addr : contact.getAddresses()) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            builder.withValueBackReference(StructuredPostal.RAW_CONTACT_ID,
                    rawContactInsertIndex);
            builder.withValue(ContactsContract.Data.MIMETYPE,
                    StructuredPostal.CONTENT_ITEM_TYPE);


            builder.withValue(StructuredPostal.POBOX, addr.getPoBox());
            builder.withValue(StructuredPostal.NEIGHBORHOOD, addr.getNeighborhood());
            builder.withValue(StructuredPostal.STREET, addr.getStreet());
            builder.withValue(StructuredPostal.CITY, addr.getCity());
            builder.withValue(StructuredPostal.POSTCODE, addr.getPostalCode());
            builder.withValue(StructuredPostal.REGION, addr.getRegion());
            builder.withValue(StructuredPostal.COUNTRY, addr.getCountry());
            builder.withValue(StructuredPostal.TYPE, addr.getType().dbType);

            ops.add(builder.build());
        }

        // The photo is downloaded synchronously while the batch is being built. If the download
        // throws, the photo row is dropped but the rest of the contact is still inserted. If it
        // returns null (no URL or an unsuccessful response), the row is still added, with a null
        // photo value.
        if (contact.getLogo() != null) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            builder.withValueBackReference(Photo.RAW_CONTACT_ID,
                    rawContactInsertIndex);
            builder.withValue(ContactsContract.Data.MIMETYPE,
                    Photo.CONTENT_ITEM_TYPE);
            try {
                byte[] photo = downloadPhoto(contact);
                builder.withValue(Photo.PHOTO, photo);
                ops.add(builder.build());
            } catch (Exception e) {
                logger.log(Level.SEVERE, "downloadPhoto exc: ", e);
            }
        }

        // For each group, the id is looked up by exact title. When none exists, the group is
        // created and looked up again. If the id is still null, the membership row is added with a
        // null group row id. The back-reference key is StructuredPostal's RAW_CONTACT_ID, which
        // names the same raw_contact_id column shared by all data kinds.
        for (Group parent : contact.getGroups()) {
            String groupId = findGroupId(parent.getTitle());
            if (groupId == null){
                createGroup(parent);
                groupId = findGroupId(parent.getTitle());
            }
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            builder.withValueBackReference(StructuredPostal.RAW_CONTACT_ID,
                    rawContactInsertIndex);
            builder.withValue(ContactsContract.Data.MIMETYPE,
                    GroupMembership.CONTENT_ITEM_TYPE);
            builder.withValue(GroupMembership.GROUP_ROW_ID, groupId);
            ops.add(builder.build());
        }

        for (Relation rel : contact.getRelations()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Relation.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Relation.NAME, rel.getName())
                    .withValue(ContactsContract.CommonDataKinds.Relation.TYPE, rel.getType().dbType).build());
        }

        //Im
        for (IM im : contact.getIm()) {
            // Unknown or null protocols fall back to AIM, and the match is case-sensitive. For
            // example "icq" maps to ICQ, while "ICQ" or "whatsapp" map to AIM.
            int type = Im.PROTOCOL_AIM;
            if ("skype".equals(im.getProtocol())) {
                type = Im.PROTOCOL_SKYPE;
            } else if ("aim".equals(im.getProtocol())) {
                type = Im.PROTOCOL_AIM;
            } else if ("jabber".equals(im.getProtocol())) {
                type = Im.PROTOCOL_JABBER;
            } else if ("googletalk".equals(im.getProtocol())) {
                type = Im.PROTOCOL_GOOGLE_TALK;
            } else if ("yahoo".equals(im.getProtocol())) {
                type = Im.PROTOCOL_YAHOO;
            } else if ("msn".equals(im.getProtocol())) {
                type = Im.PROTOCOL_MSN;
            } else if ("netmeeting".equals(im.getProtocol())) {
                type = Im.PROTOCOL_NETMEETING;
            } else if ("qq".equals(im.getProtocol())) {
                type = Im.PROTOCOL_QQ;
            } else if ("icq".equals(im.getProtocol())) {
                type = Im.PROTOCOL_ICQ;
            } else if ("custom".equals(im.getProtocol())) {
                type = Im.PROTOCOL_CUSTOM;
            }
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(Im.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, Im.CONTENT_ITEM_TYPE)
                    .withValue(Im.PROTOCOL, type)
                    .withValue(Im.DATA, im.getData()).build());
        }

        //Birthdays
        if (contact.getBirthday() != null) {
            // The birthday is stored as a yyyy-MM-dd start date; a stored birthday of 5 March 1990
            // becomes "1990-03-05".
            String birthday = formatBirthday(contact);
            if (birthday != null) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValueBackReference(Event.RAW_CONTACT_ID, rawContactInsertIndex);
                builder.withValue(ContactsContract.Data.MIMETYPE,
                        Event.CONTENT_ITEM_TYPE);
                builder.withValue(Event.START_DATE, birthday);
                builder.withValue(Event.TYPE, Event.TYPE_BIRTHDAY);
                ops.add(builder.build());
            }
        }

        return ops;
    }

    /**
     * Returns false when cancelled before the start or between contacts; contacts already
     * committed stay on the device. Otherwise it returns true even if some batches failed, because
     * applyOperations swallows their errors.
     */
    private boolean syncContacts() {
        if (isCancelled()) {
            return false;
        }

        // The first Google-type account, if any, owns the new raw contacts, and an expedited
        // manual sync of the contacts authority is requested for it. The request is made before
        // the inserts run. With no such account, raw contacts are inserted without one.
        Account account = null;
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = accountManager.getAccountsByType("com.google");
        if (accounts != null && accounts.length > 0) {
            account = accounts[0];

            Bundle params = new Bundle();
            params.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(account, ContactsContract.AUTHORITY, params);
        }
        if (progressListener != null)
            progressListener.onProgress(contacts.size());


        // The tracker counts one step per contact, advanced whether or not the contact's batch
        // succeeded.
        progressTracker.setIterationCount(contacts.size());
        for (Contact contact : contacts) {
            if (isCancelled()) {
                return false;
            }
            ArrayList<ContentProviderOperation> ops = buildOperations(contact, account);
            // A batch always holds at least the raw contact and name rows, so this check always
            // passes here.
            if (ops.size() > 0)
                applyOperations(ops);

            progressTracker.increaseProgress();
        }
        return true;

    }

    /**
     * Resolves the contact's image URL through the shared provider and fetches it with a blocking
     * call. It returns null when there is no URL or the response is not successful, and propagates
     * IOException from the network so buildOperations can drop the photo row.
     */
    private byte[] downloadPhoto(Contact contact) throws IOException {
        String url = ImageUrlHolder.getImageUrlProvider().getImageUrl(contact, false);
        if (url != null) {
            Call<ResponseBody> call = ServiceRegistryApi
                    .createService(ContactsApi.class).downloadFile(url);
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                return response.body().bytes();
            }
        }
        return null;
    }


    /**
     * Formats with a US locale in the default time zone. It yields null only when contact is null,
     * and the caller has already checked the birthday itself.
     */
    private String formatBirthday(Contact contact) {
        if (contact != null) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return sdf.format(contact.getBirthday());
        }
        return null;
    }

    /**
     * Returns the _ID of the first group whose title matches exactly, as a string. It returns null
     * when nothing matches, when the _ID column is absent, or when the query throws; a null cursor
     * also ends in the catch. The finally block closes the cursor on every path.
     */
    private String findGroupId(String groupTitle) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE},
                            ContactsContract.Groups.TITLE + "=?", new String[]{groupTitle}, null);
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(ContactsContract.Groups._ID);
                if (columnIndex > -1) {
                    String groupId = cursor.getString(columnIndex);
                    cursor.close();
                    return groupId;
                }
            }
        } catch (Exception e) {
            Log.e("Error", e.toString());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Deletes every aggregated contact on the device, one at a time, through its lookup URI. The
     * provider removes the contact's raw contacts with it.
     */
    public int deleteAllContacts() {
        int count = 0;
        try {


            final Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {

                // The return value is the number of contacts found, not the number deleted: with
                // 40 contacts and cancellation after 10, it still returns 40.
                count = cursor.getCount();

                progressTracker.setIterationCount(count);

                // Cancellation is checked after the cursor advances, so at most the current row is
                // skipped. A failed delete is logged and the loop moves on.
                while (cursor.moveToNext() && !isCancelled()) {
                    try {
                        final String lookup = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                        final Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookup);
                        context.getContentResolver().delete(uri, null, null);
                    } catch (Exception e) {
                        logger.log(Level.SEVERE, e.toString());
                    }


                    progressTracker.increaseProgress();
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable throwable) {
            // Any failure, including a failed query, is swallowed here, and the count gathered so
            // far is returned.
            throwable.printStackTrace();
        }


        return count;

    }

    /**
     * Replaces the contacts field with the chosen backup's contacts before syncing. The repository
     * stays open afterwards until closeDatabase is called.
     */
    public boolean exportBackup(long backupId) {
        if (database == null)
            database = BackupRepository.createDefault();
        contacts = database.getContactsForBackup(backupId);
        return syncContacts();
    }

    public void closeDatabase() {
        if (database != null)
            database.close();
    }

    /**
     * Polled before the export starts, before each contact, and on each delete iteration.
     * Returning true stops the work early, but already applied changes are not rolled back.
     */
    public abstract boolean isCancelled();

    /**
     * Opens the repository if needed and returns the contacts figure stored on the backup record,
     * or 0 when no backup has that id.
     */
    public int countBackupContacts(long backupId) {
        if (database == null)
            database = BackupRepository.createDefault();
        Backup backup = database.getBackupById(backupId);
        return backup != null ? backup.getContacts() : 0;
    }

    /**
     * Registers the listener on the shared tracker that both the export and delete loops advance,
     * not on the progressListener field.
     */
    public void setProgressListener(ProgressListener<Integer> listener) {
        progressTracker.setProgressListener(listener);
    }
}
