/*
 * Drives backups through BackupViewModel against its own server, with contacts served by
 * BackupFixture.PhoneBook. The first test backs up twice, then points the view model at the first
 * listed backup and reads its contacts. The second test makes one backup with a work phone, then
 * opens the contact from MainActivity2's contacts tab. PhoneBook's static lists are shared with
 * the other backup tests. The second test empties them in a finally block so its names and phone
 * do not carry over.
 */
package ru.zalrora.contactsbase.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import io.realm.Realm;
import io.realm.RealmResults;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.ContactsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.details.fragment.ContactDetailsFragment;
import stub.server.Account;
import stub.server.StubServer;

/** Backing up now and browsing backups, through BackupViewModel as the contacts tab drives it; a contact opened from the tab. */
@RunWith(RobolectricTestRunner.class)
public class BackupViewModelTest {
    /**
     * Account used by the first test. The second signs in with its own number, so the two sets of
     * backups on the server stay apart.
     */
    private static final String PHONE = "79001230001";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // The property points the app's requests at this server's base URL. It must be set before
        // any test signs in.
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }



    /**
     * Empty means no backup is still waiting in the local upload queue.
     */
    private static boolean queueEmpty() {
        return Realm.getDefaultInstance().where(UploadBackup.class).findAll().isEmpty();
    }

    /**
     * Backups marked removed are skipped. With three backups on the server and one removed, this
     * returns 2.
     */
    private static int liveBackups() {
        int n = 0;
        for (Account.Backup b : server.account(PHONE).backups()) if (!b.removed()) n++;
        return n;
    }

    /** Back up now twice (the queue takes a second backup once the first is done), then the tab lists the newest backup's contacts. */
    @Test
    public void backupNowUploadsThePhoneBookAndTheTabListsTheNewestBackup() throws Exception {
        StubSession.signInWithCode(server, PHONE);
        // Only READ_CONTACTS is granted, because backing up reads the phone book and never writes
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(BackupFixture.PhoneBook.class, ContactsContract.AUTHORITY);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BackupViewModel viewModel = new ViewModelProvider(screen).get(BackupViewModel.class);

        BackupFixture.PhoneBook.names.add("Anna");
        BackupFixture.PhoneBook.names.add("Boris");
        viewModel.emptyTrash();
        StubSession.await("condition", () -> liveBackups() == 1 && queueEmpty());
        // A TreeSet sorts the uploaded first names, so the check does not depend on upload order.
        TreeSet<String> uploaded = new TreeSet<>();
        for (Account.Contact c : server.account(PHONE).contacts()) uploaded.add(c.field("first_name"));
        assertEquals("[Anna, Boris]", uploaded.toString());

        // Vera is added before the second backup, so that backup holds three contacts and the
        // first holds two.
        BackupFixture.PhoneBook.names.add("Vera");
        viewModel.emptyTrash();
        StubSession.await("condition", () -> liveBackups() == 2);

        List<RealmResults<Contact>> shown = new ArrayList<>();
        // Setting the parent to the first listed backup selects whose contacts the observer below
        // receives.
        viewModel.observeBackups(screen, backups -> { // as ContactsFragment.onBackupsLoaded
            if (!backups.isEmpty()) viewModel.setParent(backups.get(0).getId());
        });
        viewModel.observe(screen, shown::add);
        viewModel.loadBackups();
        // Every emission is appended, including nulls and earlier partial results. Only the latest
        // is checked, and it must have all three contacts.
        StubSession.await("condition", () -> !shown.isEmpty() && shown.get(shown.size() - 1) != null
                && shown.get(shown.size() - 1).size() == 3);
        List<String> names = new ArrayList<>();
        for (Contact c : shown.get(shown.size() - 1)) names.add(c.getFirstName());
        assertEquals("[Anna, Boris, Vera]", names.toString());
    }

    /** A contact tapped in the contacts tab opens its details, each phone labelled by its type: a work phone reads "Work". */
    @Test
    public void tappedContactShowsItsPhoneWithItsTypeLabel() throws Exception {
        String phone = "79001230002";
        // A different phone than the first test, so this account starts with no backups.
        StubSession.prepare(RuntimeEnvironment.getApplication());
        StubSession.signInWithCode(server, phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(BackupFixture.PhoneBook.class, ContactsContract.AUTHORITY);
        BackupFixture.PhoneBook.names.clear();
        BackupFixture.PhoneBook.names.add("Anna");
        BackupFixture.PhoneBook.phones.add(new Object[]{"+79005556677", Phone.TYPE_WORK});
        try {
            FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            new ViewModelProvider(screen).get(BackupViewModel.class).emptyTrash();
            StubSession.await("backup made", () -> server.account(phone).backups().size() == 1 && queueEmpty());
        } finally {
            BackupFixture.PhoneBook.names.clear();
            BackupFixture.PhoneBook.phones.clear();
        }

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_contacts).performClick();
        ListTaps.awaitRow(() -> ListTaps.shownIn(ListTaps.tabHost(main), ContactsFragment.class), "Anna").performClick();
        View number = ListTaps.awaitRow(() -> ListTaps.shownIn(ListTaps.tabHost(main), ContactDetailsFragment.class), "+79005556677");
        // The label "Work" must sit in the same row view as the number, not just appear somewhere
        // in the details.
        assertEquals(number, ListTaps.row(ListTaps.shownIn(ListTaps.tabHost(main), ContactDetailsFragment.class), "Work"));
    }
}
