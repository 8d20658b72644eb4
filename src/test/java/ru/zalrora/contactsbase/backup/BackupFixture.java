/*
 * Gives the backup tests a fake phone book and a server they share. PhoneBook is a ContentProvider
 * put under the contacts authority. Its static lists feed its query results and keep a text log of
 * each insert and delete. The server starts once per test class. Each test's setUp empties the
 * lists, grants contacts access and creates a resumed activity with its BackupViewModel.
 * backUpAnnaAndBoris drives a whole backup through that view model, then waits until the server
 * holds it and the local Realm lists it.
 */
package ru.zalrora.contactsbase.backup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.Account;
import stub.server.StubServer;

/**
 * For the backup tests: the stand-in, a phone book provider (Robolectric has none) that
 * answers the reader's queries and records what is written to it, the contacts tab's view model,
 * and a first backup made by the app and listed as the tab lists it.
 */
public abstract class BackupFixture {
    /**
     * Shared by every test of a subclass. startServer creates it and stopServer stops it.
     */
    static StubServer server;

    /** The phone book: answers the reader's queries and records what is written to it. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so tests and the provider instance that Robolectric creates see the same lists.
         * The contact at index i gets id i + 1 and the lookup key "key-" plus its name.
         */
        static final List<String> names = new ArrayList<>();
        /** Phones of the first contact: number, then Phone.TYPE. */
        static final List<Object[]> phones = new ArrayList<>();
        /**
         * Tests compare this log as text, for example "name Anna of 100". A change to any format
         * string below breaks their expected strings. The synchronized wrapper lets the provider
         * add entries on whatever thread calls it while the test thread reads.
         */
        static final List<String> written = Collections.synchronizedList(new ArrayList<>());
        /**
         * Each insert takes the next id, data rows included. A restore of two contacts therefore
         * logs raw contact 100, Anna's name of 100 (its own row is 101), then raw contact 102 and
         * Boris of 102. A new provider from each setUp starts again at 100.
         */
        private long nextId = 100;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the Data and Contacts URIs get rows; any other URI gets null. Data rows use the
            // caller's projection, so newRow().add drops any column that the projection does not
            // name.
            boolean data = uri.equals(ContactsContract.Data.CONTENT_URI);
            if (!data && !uri.equals(ContactsContract.Contacts.CONTENT_URI)) return null;
            MatrixCursor c = new MatrixCursor(data ? projection
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY});
            for (int i = 0; i < names.size(); i++) {
                if (!data) {
                    // Each Contacts row pairs an id with a lookup key. A delete whose URI ends in
                    // this key is logged as, for example, "delete key-Vera".
                    c.addRow(new Object[]{i + 1, "key-" + names.get(i)});
                    continue;
                }
                c.newRow().add(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                        .add(ContactsContract.Data.CONTACT_ID, i + 1)
                        .add(StructuredName.GIVEN_NAME, names.get(i));
                // Phones go only to the first contact (i == 0), each with CONTACT_ID 1. With names
                // Anna and Boris and two phones, the rows come out as Anna's name, phone, phone,
                // then Boris's name.
                for (int p = 0; i == 0 && p < phones.size(); p++) {
                    c.newRow().add(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                            .add(ContactsContract.Data.CONTACT_ID, 1)
                            .add(Phone.NUMBER, phones.get(p)[0]).add(Phone.TYPE, phones.get(p)[1]);
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A raw contact is matched by URI. Any other insert is sorted by its MIMETYPE value,
            // and unknown types are logged as "data <mimetype>".
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                written.add("raw contact");
            } else if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                written.add("name " + values.getAsString(StructuredName.GIVEN_NAME) + " of " + values.getAsLong(StructuredName.RAW_CONTACT_ID));
            } else if (Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                written.add("phone " + values.getAsString(Phone.NUMBER) + " type " + values.getAsInteger(Phone.TYPE) + " of " + values.getAsLong(Phone.RAW_CONTACT_ID));
            } else {
                written.add("data " + values.getAsString(ContactsContract.Data.MIMETYPE));
            }
            // The returned id is what later name and phone inserts carry as their raw contact id
            // in the logs the tests expect.
            return ContentUris.withAppendedId(uri, nextId++);
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Logs only the URI's last segment and reports one deleted row, whatever the
            // selection.
            written.add("delete " + uri.getLastPathSegment());
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    FragmentActivity screen;
    BackupViewModel viewModel;

    /**
     * The lists are cleared before the provider is registered, so no test sees names from the one
     * before. Granting both permissions lets the app read and write the phone book without a
     * prompt.
     */
    @Before
    public void setUp() {
        PhoneBook.names.clear();
        PhoneBook.phones.clear();
        PhoneBook.written.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // setup() drives the activity to resumed, so LiveData observers that use it as owner
        // receive values.
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new ViewModelProvider(screen).get(BackupViewModel.class);
    }

    /** Signs in, backs up a phone book of Anna and Boris and returns the backup. */
    Account.Backup backUpAnnaAndBoris(String phone) throws Exception {
        // Sign-in comes first, so the upload goes to the account for this phone.
        StubSession.signInWithCode(server, phone);
        PhoneBook.names.add("Anna");
        PhoneBook.names.add("Boris");
        // The tests use this call to start a backup of the phone book's current names.
        viewModel.emptyTrash();
        // One backup on the server and no UploadBackup row left in Realm means the upload finished
        // and left the queue.
        StubSession.await("backup made", () -> server.account(phone).backups().size() == 1
                && Realm.getDefaultInstance().where(UploadBackup.class).findAll().isEmpty());
        viewModel.loadBackups(); // the contacts tab lists the backups before any action on one
        StubSession.await("backup listed", () -> !Realm.getDefaultInstance().where(Backup.class).findAll().isEmpty());
        return server.account(phone).backups().get(0);
    }
}
