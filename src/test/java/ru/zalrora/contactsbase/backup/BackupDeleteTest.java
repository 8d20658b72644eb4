package ru.zalrora.contactsbase.backup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.ContactsFragment;
import stub.server.Account;

/** Deleting backup contacts / a backup, from MainActivity2's contacts tab by taps (set-up as BackupRestoreTest's). */
@RunWith(RobolectricTestRunner.class)
public class BackupDeleteTest extends BackupFixture {

    /** The row at position once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        StubSession.await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * With two backups, the tab shows the newest (Anna, Boris, Vera). A long press on Anna and a tap
     * on Boris select both; the selection bar's Delete puts them in the stand-in's contacts trash
     * and off the list. A long press on Vera, then the toolbar's "more" sheet's Delete backup,
     * deletes that backup (Vera goes to the trash with it); the older backup stays.
     */
    @Test
    public void selectedContactsThenTheBackupAreDeletedByTaps() throws Exception {
        String phone = "79001230052";
        Account.Backup older = backUpAnnaAndBoris(phone);
        PhoneBook.names.add("Vera");
        viewModel.emptyTrash();
        StubSession.await("second backup made", () -> server.account(phone).backups().size() == 2);
        StubSession.prepare(RuntimeEnvironment.getApplication());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();

        main.findViewById(R.id.navigation_contacts).performClick();
        StubSession.await("contacts tab", () -> contactsTab(main) != null && contactsTab(main).isResumed());
        ContactsFragment tab = contactsTab(main);
        RecyclerView list = tab.requireView().findViewById(R.id.rv);
        StubSession.await("three contacts listed", () -> list.getAdapter().getItemCount() == 3);

        row(list, 0).performLongClick(); // Anna
        row(list, 1).performClick();     // Boris
        main.findViewById(R.id.bottomNavigationSecond).findViewById(R.id.menu_contacts_delete).performClick();
        StubSession.await("Vera alone listed", () -> list.getAdapter().getItemCount() == 1);
        for (Account.Contact c : server.account(phone).contacts()) {
            boolean trashed = c.backupId() != older.id() && !"Vera".equals(c.field("first_name"));
            assertEquals(c.field("first_name") + " of backup " + c.backupId(), trashed, c.inTrash());
        }

        row(list, 0).performLongClick(); // Vera
        Toolbar toolbar = tab.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_more, 0);
        StubSession.await("sheet", () -> tab.getChildFragmentManager().findFragmentByTag("MenuBottomSheet") != null
                && tab.getChildFragmentManager().findFragmentByTag("MenuBottomSheet").getView() != null);
        NavigationView sheet = tab.getChildFragmentManager()
                .findFragmentByTag("MenuBottomSheet").requireView().findViewById(R.id.navigation_view);
        sheet.getMenu().performIdentifierAction(R.id.menu_contacts_delete_backup, 0);
        StubSession.await("list empty", () -> list.getAdapter().getItemCount() == 0);
        for (Account.Backup b : server.account(phone).backups()) assertEquals(b.id() != older.id(), b.removed());
        for (Account.Contact c : server.account(phone).contacts()) assertEquals(c.backupId() != older.id(), c.inTrash());
        assertEquals(View.GONE, ((TextView) tab.requireView().findViewById(R.id.tvDevice)).getVisibility());
    }

    private static ContactsFragment contactsTab(MainActivity2 main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : (ContactsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
