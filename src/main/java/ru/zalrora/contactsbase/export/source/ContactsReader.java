/*
 * Turns the device contacts provider into a list of Contact objects. loadContacts walks every row
 * of the Data table, where each row holds one piece of one contact. For each row, readDataRow
 * picks the row's kind from its MIME type, finds or creates the contact by id in the shared
 * contacts list, and adds the value. loadContactPhotos then attaches photo URIs from the Contacts
 * table to the contacts already built. ProgressTracker turns the processed row count into
 * percentages for the listener, and countContacts separately reports how many contacts exist.
 */
package ru.zalrora.contactsbase.export.source;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.realm.model.contact.address.AddressType;
import ru.zalrora.contactsbase.common.realm.model.contact.address.Address;
import ru.zalrora.contactsbase.common.realm.model.contact.email.EmailType;
import ru.zalrora.contactsbase.common.realm.model.contact.email.Email;
import ru.zalrora.contactsbase.common.realm.model.contact.group.Group;
import ru.zalrora.contactsbase.common.realm.model.contact.im.IM;
import ru.zalrora.contactsbase.common.realm.model.contact.nickname.Nickname;
import ru.zalrora.contactsbase.common.realm.model.contact.organization.Organization;
import ru.zalrora.contactsbase.common.realm.model.contact.phone.PhoneType;
import ru.zalrora.contactsbase.common.realm.model.contact.phone.Phone;
import ru.zalrora.contactsbase.common.realm.model.contact.relation.RelationType;
import ru.zalrora.contactsbase.common.realm.model.contact.relation.Relation;
import ru.zalrora.contactsbase.common.realm.model.contact.sip.SIP;
import ru.zalrora.contactsbase.common.realm.model.contact.url.Url;
import ru.zalrora.lib.base.logger.LoggerManager;

public class ContactsReader {

    /**
     * One projection serves every data kind, because the CommonDataKinds column constants are
     * aliases of the generic data1 to data15 columns. Naming them through GroupMembership
     * therefore still yields the columns that StructuredName, Phone, Email and the rest read by
     * their own constants. MIMETYPE tells readDataRow which kind a row holds, and CONTACT_ID tells
     * it which contact the row belongs to.
     */
    private static final String[] DATA_PROJECTION = {
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.IS_SUPER_PRIMARY,
            ContactsContract.CommonDataKinds.GroupMembership.DATA1,
            ContactsContract.CommonDataKinds.GroupMembership.DATA2,
            ContactsContract.CommonDataKinds.GroupMembership.DATA3,
            ContactsContract.CommonDataKinds.GroupMembership.DATA4,
            ContactsContract.CommonDataKinds.GroupMembership.DATA5,
            ContactsContract.CommonDataKinds.GroupMembership.DATA6,
            ContactsContract.CommonDataKinds.GroupMembership.DATA7,
            ContactsContract.CommonDataKinds.GroupMembership.DATA8,
            ContactsContract.CommonDataKinds.GroupMembership.DATA9,
            ContactsContract.CommonDataKinds.GroupMembership.DATA10,
            ContactsContract.CommonDataKinds.GroupMembership.DATA11,
            ContactsContract.CommonDataKinds.GroupMembership.DATA12,
            ContactsContract.CommonDataKinds.GroupMembership.DATA13,
            ContactsContract.CommonDataKinds.GroupMembership.DATA14,
            ContactsContract.CommonDataKinds.GroupMembership.DATA15
    };


    private Logger logger = LoggerManager.getLogger(ContactsReader.class);
    private final int batchSize = 100;

    private Context context;

    /**
     * Collects every contact seen so far and is never cleared. Reusing the same reader for a
     * second load therefore merges the new rows into the same Contact objects and returns the same
     * list.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Counts processed Data rows and turns them into the percentages sent to the listener given by
     * setProgressListener.
     */
    private ProgressTracker progress = new ProgressTracker();

    /**
     * Builds a throwaway Contact with the id and calls indexOf, so matching depends on
     * Contact.equals and costs a linear scan. It returns null instead of adding a contact when the
     * id is new, which keeps loadContactPhotos from creating contacts that had no data rows.
     */
    private Contact findContact(long contactId) {
        Contact cont = new Contact(contactId);
        int pos = contacts.indexOf(cont);
        if (pos >= 0) {
            return contacts.get(pos);
        } else {
            return null;
        }
    }

    /**
     * These column helpers return a default (null, or 0 for ints) when the name is not in the
     * cursor's projection, so getColumnIndex's -1 never reaches the cursor getter.
     */
    private byte[] getBlobColumn(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        byte[] ret = null;
        if (index >= 0) {
            ret = cursor.getBlob(index);
        }
        return ret;
    }

    /**
     * A default of 0 does not behave the same for every caller: for Im it equals PROTOCOL_AIM,
     * while for Phone it reaches the default branch and becomes other.
     */
    private int getIntColumn(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        int ret = 0;
        if (index >= 0) {
            ret = cursor.getInt(index);
        }
        return ret;
    }

    /**
     * Boxed so a missing column shows up as null; loadContactPhotos skips rows where the id is
     * null.
     */
    private Long getLongColumn(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        Long ret = null;
        if (index >= 0) {
            ret = cursor.getLong(index);
        }
        return ret;
    }

    /**
     * Also returns null when the column exists but holds SQL NULL. That is why the code building
     * SIP, nickname, relation and note entries checks for null before isEmpty.
     */
    private String getStringColumn(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        String ret = null;
        if (index >= 0) {
            ret = cursor.getString(index);
        }
        return ret;
    }

    /**
     * Unlike findContact, this appends a new Contact when the id is unseen. The list therefore
     * keeps the order in which contact ids first appear in the Data cursor.
     */
    private Contact getOrCreateContact(long contactId) {
        Contact cont = new Contact(contactId);
        int pos = contacts.indexOf(cont);
        if (pos >= 0) {
            cont = contacts.get(pos);
        } else {
            contacts.add(cont);
        }
        return cont;
    }

    public ContactsReader(Context context) {
        super();
        this.context = context;
    }

    /**
     * The contact is fetched or created before the kind is checked. Even a row whose MIME type
     * matches no case, or a non-birthday event, still leaves a Contact for that id in the list.
     * Any exception thrown here is caught per row by loadContacts.
     */
    private void readDataRow(Cursor cursor) {
        // MIMETYPE and CONTACT_ID are read without the helpers because both are in
        // DATA_PROJECTION. A null MIME type would make the string switch throw, and loadContacts
        // catches that.
        String mimeType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
        Contact cont = getOrCreateContact(cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)));

        switch (mimeType) {
            // Each name part is overwritten. If a contact has several name rows, the last row read
            // wins part by part, including parts that are null.
            case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE: {
                cont.setFirstName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                cont.setLastName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                cont.setMiddleName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                cont.setPrefixName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.PREFIX));
                cont.setSuffixName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.SUFFIX));
                cont.setPhoneticFirstName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME));
                cont.setPhoneticLastName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME));
                cont.setPhoneticMiddleName(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME));
            }
            break;
            // Every organization row is appended, even when both company and title are null.
            case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE: {
                Organization org = new Organization(getStringColumn(cursor, ContactsContract.CommonDataKinds.Organization.COMPANY), getStringColumn(cursor, ContactsContract.CommonDataKinds.Organization.TITLE));
                cont.getOrganization().add(org);
            }
            break;
            // Stores the raw thumbnail bytes from the Data row, and a second photo row replaces
            // the first. The photo URI is set separately, later, by loadContactPhotos.
            case ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE: {
                cont.setPhoneBookPhoto(getBlobColumn(cursor, ContactsContract.CommonDataKinds.Photo.PHOTO));
                logger.info("PhoneBookPhoto length " + ((cont.getPhoneBookPhoto() != null) ? cont.getPhoneBookPhoto().length : null));
            }
            break;
            // Null or empty SIP addresses are dropped, and the type is kept as the string form of
            // the stored value.
            case ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE: {
                String sip = getStringColumn(cursor, ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS);
                String type = getStringColumn(cursor, ContactsContract.CommonDataKinds.SipAddress.TYPE);
                if (sip != null && !sip.isEmpty()) {
                    cont.getSip().add(new SIP(sip, type));
                }
            }
            break;
            // A membership row stores only the group's row id, so the title needs its own query on
            // the Groups table.
            case ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE: {
                int groupIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID);
                if (groupIdIndex > -1) {
                    String groupId = cursor.getString(groupIdIndex);
                    // The id is bound as a selection argument. This query runs once per membership
                    // row, so a contact in three groups costs three extra queries.
                    Cursor groupCursor = context.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE}, ContactsContract.Groups._ID + "=?", new String[]{String.valueOf(groupId)}, null);
                    if (groupCursor != null) {
                        // When no group has that id, moveToNext returns false and no Group is
                        // added.
                        if (groupCursor.moveToNext()) {
                            int groupNameIndex = groupCursor.getColumnIndex(ContactsContract.Groups.TITLE);
                            if (groupNameIndex > -1) {
                                String name = groupCursor.getString(groupNameIndex);
                                cont.getGroups().add(new Group(name));
                            }
                        }
                        // Closed whether or not a title was found.
                        groupCursor.close();
                    }
                }
            }
            break;
            // The URL is added even when it is null or empty, unlike SIP, nickname and relation
            // entries.
            case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE: {
                cont.getUrls().add(new Url(getStringColumn(cursor, ContactsContract.CommonDataKinds.Website.URL)));
            }
            break;
            // Only non-empty nicknames are kept; as with SIP, the type is read as a string.
            case ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE: {
                String login = getStringColumn(cursor, ContactsContract.CommonDataKinds.Nickname.NAME);
                String type = getStringColumn(cursor, ContactsContract.CommonDataKinds.Nickname.TYPE);
                if (login != null && !login.isEmpty()) {
                    cont.getNicknames().add(new Nickname(login, type));
                }
            }
            break;
            // The protocol integer picks a fixed lowercase service name. A protocol with no case
            // leaves im null, so nothing is added; for PROTOCOL_CUSTOM, only the label custom is
            // stored with the handle.
            case ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE: {
                IM im = null;
                int protocol = getIntColumn(cursor, ContactsContract.CommonDataKinds.Im.PROTOCOL);
                // The handle is passed unchanged to IM, even when it is null.
                String data = getStringColumn(cursor, ContactsContract.CommonDataKinds.Im.DATA);
                switch (protocol) {
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM:
                        im = new IM("aim", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN:
                        im = new IM("msn", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO:
                        im = new IM("yahoo", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE:
                        im = new IM("skype", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ:
                        im = new IM("qq", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK:
                        im = new IM("googletalk", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ:
                        im = new IM("icq", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER:
                        im = new IM("jabber", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING:
                        im = new IM("netmeeting", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM:
                        im = new IM("custom", data);
                        break;
                }
                if (im != null) cont.getIm().add(im);
            }
            break;
            // A Phone is created and added for every phone row, even when the number is null.
            case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE: {
                Phone number = new Phone(getStringColumn(cursor, ContactsContract.CommonDataKinds.Phone.NUMBER));
                int type = getIntColumn(cursor, ContactsContract.CommonDataKinds.Phone.TYPE);
                switch (type) {
                    case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                        number.setType(PhoneType.home);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                        number.setType(PhoneType.mobile);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                        number.setType(PhoneType.work);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                        number.setType(PhoneType.fax_work);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                        number.setType(PhoneType.fax_home);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                        number.setType(PhoneType.pager);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                        number.setType(PhoneType.car);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                        number.setType(PhoneType.isdn);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                        number.setType(PhoneType.fax_other);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                        number.setType(PhoneType.mobile_work);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                        number.setType(PhoneType.pager_work);
                        break;
                    // TYPE_CUSTOM, TYPE_MAIN and every other code without a case fall through to
                    // default and become other. The same happens to the 0 that getIntColumn
                    // returns for a missing column.
                    case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                    default:
                        number.setType(PhoneType.other);
                        break;
                }
                cont.getPhones().add(number);
            }
            break;
            // Unlike the phone mapping, TYPE_CUSTOM gets its own custom value here, and every
            // unlisted code becomes other.
            case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE: {
                Email email = new Email(getStringColumn(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS));
                // Reads the type directly rather than through getIntColumn; Email.TYPE is one of
                // the data columns in DATA_PROJECTION, so getColumnIndex finds it.
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                switch (type) {
                    case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                        email.setType(EmailType.home);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                        email.setType(EmailType.mobile);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                        email.setType(EmailType.work);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                        email.setType(EmailType.custom);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                    default:
                        email.setType(EmailType.other);
                        break;
                }
                cont.getEmails().add(email);
            }
            break;
            // Each postal row becomes an Address built from the separate structured fields; the
            // preformatted address column is not read.
            case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE: {
                Address address = new Address();
                address.setPoBox(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.POBOX));
                address.setNeighborhood(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD));
                address.setStreet(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                address.setCity(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                address.setRegion(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                address.setPostalCode(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                address.setCountry(getStringColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                // Only home and work get their own AddressType. TYPE_OTHER, TYPE_CUSTOM and the 0
                // from a missing column all become other.
                int type = getIntColumn(cursor, ContactsContract.CommonDataKinds.StructuredPostal.TYPE);
                switch (type) {
                    case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME:
                        address.setType(AddressType.home);
                        break;
                    case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK:
                        address.setType(AddressType.work);
                        break;
                    default:
                        address.setType(AddressType.other);
                        break;
                }
                cont.getAddresses().add(address);
            }
            break;
            // Rows with a null or empty name are skipped before the type is looked at.
            case ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE: {
                String name = getStringColumn(cursor, ContactsContract.CommonDataKinds.Relation.NAME);
                int type = getIntColumn(cursor, ContactsContract.CommonDataKinds.Relation.TYPE);
                if (name != null && !name.isEmpty()) {
                    Relation relation = new Relation(name);
                    // A missing type column gives 0, which equals TYPE_CUSTOM and so becomes
                    // custom. Codes without a case become other.
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM:
                            relation.setType(RelationType.custom);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_ASSISTANT:
                            relation.setType(RelationType.assistant);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_BROTHER:
                            relation.setType(RelationType.brother);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_CHILD:
                            relation.setType(RelationType.child);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_DOMESTIC_PARTNER:
                            relation.setType(RelationType.domestic_partner);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_FATHER:
                            relation.setType(RelationType.father);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_FRIEND:
                            relation.setType(RelationType.friend);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_MANAGER:
                            relation.setType(RelationType.manager);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_MOTHER:
                            relation.setType(RelationType.mother);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_PARENT:
                            relation.setType(RelationType.parent);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_PARTNER:
                            relation.setType(RelationType.partner);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_REFERRED_BY:
                            relation.setType(RelationType.referred_by);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_RELATIVE:
                            relation.setType(RelationType.relative);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_SISTER:
                            relation.setType(RelationType.sister);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_SPOUSE:
                            relation.setType(RelationType.spouse);
                            break;
                        default:
                            relation.setType(RelationType.other);
                            break;
                    }
                    cont.getRelations().add(relation);
                }
            }
            break;
            case ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE: {
                int type = getIntColumn(cursor, ContactsContract.CommonDataKinds.Event.TYPE);
                // Anniversaries and other events leave through return, which ends readDataRow just
                // as break would. Only the birthday is kept.
                if (type != ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                    return;
                }
                int dateIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE);
                String sd;
                if (dateIndex >= 0) {
                    sd = cursor.getString(dateIndex);
                    // The pattern needs a full year-month-day string. A value in another shape
                    // throws ParseException, which is printed and leaves any earlier birthday in
                    // place. For 1990-05-17 the parse gives midnight of that day in the default
                    // time zone.
                    SimpleDateFormat dir = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    if (sd != null && !sd.isEmpty()) {
                        try {
                            cont.setBirthday(dir.parse(sd));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            break;
            // Each non-empty note row is appended, so a contact can hold several notes.
            case ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE: {
                String note = getStringColumn(cursor, ContactsContract.CommonDataKinds.Note.NOTE);
                if (note != null && note.length() > 0) {
                    cont.getNote().add(note);
                }
            }
            break;
        }
    }

    /**
     * Counts rows in the Contacts table, which has one row per aggregated contact. This is a
     * different number from the Data row count that drives the percentages in loadContacts. A null
     * cursor counts as 0.
     */
    public int countContacts() {
        ContentResolver cr = context.getContentResolver();

        // A null projection selects all columns, but only getCount is used.
        Cursor contactsCursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        int total;
        if (contactsCursor != null) {
            total = contactsCursor.getCount();
        } else {
            total = 0;
        }

        if (contactsCursor != null
                && !contactsCursor.isClosed()) {
            contactsCursor.close();
        }

        logger.info("ContactsCount = " + total);

        return total;
    }

    /**
     * Reads the whole Data table in one pass, then attaches photo URIs, and returns the contacts
     * list itself. A null cursor skips both steps and returns whatever the list already holds,
     * which is empty on a first call.
     */
    public List<Contact> loadContacts() {
        logger.info("load start");
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, DATA_PROJECTION, null, null, null);
        if (cursor != null) {
            // The tracker's denominator is set before the loop. With 250 Data rows, each row adds
            // 0.4 percent. The first report, 1, comes at the third row (3/250 is 1.2), and the
            // last report, 100, comes at row 250.
            progress.setIterationCount(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    // A failure in one row is printed and skipped, so the remaining rows are still
                    // read.
                    try {
                        readDataRow(cursor);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // Called for every row, including failed ones, so the percentage still reaches
                    // 100.
                    progress.increaseProgress();
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Photo URIs are matched only against contacts already built, so this call must come
            // after the Data loop.
            loadContactPhotos();
        }
        logger.info("load finish size = " + contacts.size());
        return contacts;
    }

    /**
     * Public, but only useful after loadContacts has filled the list. Rows without a photo URI,
     * and rows whose id has no built contact, are skipped. No contact is created here.
     */
    public void loadContactPhotos() {
        logger.info("loadContactPhoto start");
        ContentResolver cr = context.getContentResolver();
        // Only the id and photo URI columns are requested.
        String[] projection = new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.PHOTO_URI};
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Long contactId = getLongColumn(cursor, ContactsContract.Contacts._ID);
                String photoUri = getStringColumn(cursor, ContactsContract.Contacts.PHOTO_URI);
                if (contactId != null && photoUri != null) {
                    Contact contact = findContact(contactId);
                    if (contact != null) {
                        logger.info("loadContactPhoto setPhotoUri id = " + contactId);
                        contact.setPhotoUri(photoUri);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        logger.info("loadContactPhoto finish");
    }

    /**
     * The listener only receives reports made after this call, so set it before loadContacts.
     */
    public void setProgressListener(ProgressListener<Integer> listener) {
        progress.setProgressListener(listener);
    }
}
