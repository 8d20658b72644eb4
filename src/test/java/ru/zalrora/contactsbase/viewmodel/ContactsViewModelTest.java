package ru.zalrora.contactsbase.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmResults;
import ru.zalrora.contactsbase.backup.BackupViewModel;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.export.source.ContactsUploader;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;
import stub.server.Account;
import stub.server.StubServer;

/** H3: the contacts trash lists what was deleted from a backup; restore brings one back, delete purges one. */
@RunWith(RobolectricTestRunner.class)
public class ContactsViewModelTest {
    private static final String PHONE = "79001230002";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    private static Map<String, Account.Contact> onServer() {
        Map<String, Account.Contact> out = new HashMap<>();
        for (Account.Contact c : server.account(PHONE).contacts()) out.put(c.field("first_name"), c);
        return out;
    }

    private static String names(RealmResults<Contact> contacts) {
        List<String> out = new ArrayList<>();
        for (Contact c : contacts) out.add(c.getFirstName());
        return out.toString();
    }

    @Test
    public void trashedContactsAreRestoredOrPurged() throws Exception {
        StubSession.signInWithCode(server, PHONE);
        List<Contact> phoneBook = new ArrayList<>();
        for (String name : Arrays.asList("Anna", "Boris", "Vera")) {
            Contact c = new Contact(phoneBook.size() + 1);
            c.setFirstName(name);
            phoneBook.add(c);
        }
        ContactsUploader uploader = new ContactsUploader() {
            @Override
            public boolean isStopped() {
                return false;
            }
        };
        assertTrue(uploader.run(RuntimeEnvironment.getApplication(), phoneBook));
        uploader.finish();

        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        long anna = onServer().get("Anna").id();
        long boris = onServer().get("Boris").id();
        new ViewModelProvider(screen).get(BackupViewModel.class).deleteBackups(Arrays.asList(anna, boris));
        StubSession.await("condition", () -> onServer().get("Boris").inTrash());

        ContactsViewModel trash = new ViewModelProvider(screen).get(ContactsViewModel.class);
        List<RealmResults<Contact>> shown = new ArrayList<>();
        trash.observe(screen, shown::add);
        trash.setLoading(true);
        StubSession.await("condition", () -> !shown.isEmpty() && names(shown.get(shown.size() - 1)).equals("[Anna, Boris]"));

        trash.restoreContacts(Collections.singletonList(anna));
        StubSession.await("condition", () -> names(shown.get(shown.size() - 1)).equals("[Boris]"));
        assertFalse(onServer().get("Anna").inTrash());

        trash.deleteContacts(Collections.singletonList(boris));
        StubSession.await("condition", () -> shown.get(shown.size() - 1).isEmpty());
        assertEquals(2, onServer().size());
        assertFalse(onServer().containsKey("Boris"));
        assertFalse(onServer().get("Vera").inTrash());
    }
}
