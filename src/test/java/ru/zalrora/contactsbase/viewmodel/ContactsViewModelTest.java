/*
 * Checks the contacts trash through the UI. Three contacts are uploaded, and Anna and Boris are
 * passed to mergeContacts. The test then opens MainActivity2's trash tab, switches to its contacts
 * page and expects exactly those two listed. A long press and the bottom bar's button restore
 * Anna. A long press and the action mode's delete item remove Boris. After each step the server's
 * copy is checked through onServer.
 */
package ru.zalrora.contactsbase.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.export.source.ContactsUploader;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.lib.base.fragment2.NavigationFragment;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.trash.fragment.ContactsTrashFragment;
import stub.server.Account;
import stub.server.StubServer;

/** The contacts trash (trash tab, contacts page) lists what was deleted from a backup; restore brings one back, delete purges one, by taps. */
@RunWith(RobolectricTestRunner.class)
public class ContactsViewModelTest {
    private static final String PHONE = "79001230002";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Keyed by first name, so two contacts with the same name would overwrite each other. The test
     * uses three distinct names.
     */
    private static Map<String, Account.Contact> onServer() {
        Map<String, Account.Contact> out = new HashMap<>();
        for (Account.Contact c : server.account(PHONE).contacts()) out.put(c.field("first_name"), c);
        return out;
    }

    /** The row at position once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        // Rows exist only once the RecyclerView has laid them out, so this polls before reading
        // the view.
        StubSession.await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks the nested fragments: the tab host's current page, then the navigation host inside
     * that page, then its primary fragment. It returns null until the page's view exists.
     */
    private static ContactsTrashFragment trashPage(NavigationFragment host) {
        Fragment page = host.getCurrentFragment();
        Fragment nav = page == null || page.getView() == null ? null
                : page.getChildFragmentManager().findFragmentById(R.id.trash_contacts_nav_host_fragment);
        return nav == null ? null : (ContactsTrashFragment) ((NavHostFragment) nav).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Anna and Boris of a backup are in the stand-in's contacts trash. On the trash tab's contacts
     * page, a long press on Anna and the selection bar's Restore bring her back; a long press on
     * Boris and the action mode's Delete purge him. Vera was never trashed.
     */
    @Test
    public void trashedContactsAreRestoredOrPurgedByTaps() throws Exception {
        StubSession.signInWithCode(server, PHONE);
        List<Contact> phoneBook = new ArrayList<>();
        for (String name : Arrays.asList("Anna", "Boris", "Vera")) {
            // Local ids are 1, 2 and 3 in list order. The server assigns its own ids, which are
            // read back through onServer.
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
        long anna = onServer().get("Anna").id();
        long boris = onServer().get("Boris").id();
        // Anna's and Boris's server ids go to mergeContacts. After this the trash page is expected
        // to list exactly these two.
        assertTrue(ServiceRegistryApi.getService(ContactsApiImpl.class).mergeContacts(Arrays.asList(anna, boris))
                .execute().body().isSuccess());

        StubSession.prepare(RuntimeEnvironment.getApplication());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_trash).performClick();
        // The trash tab's host sits inside the activity's navigation host, so both levels must
        // exist before the cast below.
        StubSession.await("trash tab", () -> main.getSupportFragmentManager().getPrimaryNavigationFragment() != null
                && ((NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment())
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof NavigationFragment);
        NavigationFragment host = (NavigationFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .getPrimaryNavigationFragment()).getChildFragmentManager().getPrimaryNavigationFragment();
        // Tab index 1 is the trash's contacts page.
        host.getTabLayout().getTabAt(1).select();
        StubSession.await("contacts page", () -> trashPage(host) != null && trashPage(host).isResumed());
        ContactsTrashFragment trash = trashPage(host);
        RecyclerView list = trash.requireView().findViewById(R.id.list);
        StubSession.await("Anna and Boris listed", () -> list.getAdapter().getItemCount() == 2);

        // Long-pressing a row selects it. The button in the second bottom bar then acts on that
        // selection.
        row(list, 0).performLongClick(); // Anna
        main.findViewById(R.id.bottomNavigationSecond).findViewById(R.id.confirm_dialog_remove_contacts).performClick();
        StubSession.await("Boris alone listed", () -> list.getAdapter().getItemCount() == 1);
        assertFalse(onServer().get("Anna").inTrash());
        assertTrue(onServer().get("Boris").inTrash());

        // After Anna's restore, Boris is the only row, so position 0 is his.
        row(list, 0).performLongClick(); // Boris
        trash.getController().getActionMode().getMenu().performIdentifierAction(R.id.confirm_dialog_delete_contacts, 0);
        StubSession.await("trash empty", () -> list.getAdapter().getItemCount() == 0);
        // Only Anna and Vera remain on the server, so Boris was purged and not just left in the
        // trash.
        assertEquals(2, onServer().size());
        assertFalse(onServer().containsKey("Boris"));
        assertFalse(onServer().get("Vera").inTrash());
    }
}
