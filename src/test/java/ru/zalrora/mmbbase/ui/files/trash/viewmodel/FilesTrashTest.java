package ru.zalrora.mmbbase.ui.files.trash.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.trash.FilesTrashFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.trash.tab.TrashTabFragment;
import ru.zalrora.realmbase.realm.RealmProvider;
import stub.server.Account;
import stub.server.StubServer;

/** The files trash (trash tab, first page): restore, delete, open a trashed folder, empty. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a screen tall enough for the files tab to show all three rows
public class FilesTrashTest {

    private static final List<String> TRASHED = Arrays.asList("x.txt", "y.txt", "Bin");
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static TrashTabFragment trashTab(MainActivity2 main) {
        return ListTaps.shownIn(ListTaps.tabHost(main), TrashTabFragment.class);
    }

    private static FilesTrashFragment trashList(MainActivity2 main) {
        TrashTabFragment tab = trashTab(main);
        return tab == null ? null : ListTaps.shownIn(tab.getNavHost(), FilesTrashFragment.class);
    }

    /**
     * Deletes the account's files x.txt and y.txt and its folder Bin (holding z.txt) on the files
     * tab (selection menu's delete, confirmed), then opens the trash tab: all three are on its
     * first view and stay there once the screen's history answer has landed.
     */
    private static MainActivity2 trashTabWithItems(Account account) throws Exception {
        long bin = account.addFolder(0, "Bin");
        account.addFile(bin, "z.txt", "Other", new byte[]{3});
        account.addFile(0, "x.txt", "Other", new byte[]{1});
        account.addFile(0, "y.txt", "Other", new byte[]{2});
        StubSession.prepare(RuntimeEnvironment.getApplication());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        ListTaps.awaitRow(() -> ListTaps.shownIn(ListTaps.tabHost(main), FilesFragment.class), "x.txt");
        FilesFragment files = ListTaps.shownIn(ListTaps.tabHost(main), FilesFragment.class);
        ListTaps.select(files, ListTaps.row(files, "x.txt"));
        ListTaps.awaitRow(() -> files, "y.txt").performClick();
        ListTaps.awaitRow(() -> files, "Bin").performClick();
        ListTaps.actionModeItem(files, R.id.action_items_selection_remove);
        ListTaps.messageSheet(main).requireView().findViewById(R.id.btnPositive).performClick();
        await("trashed on the server", () -> file(account, "x.txt").inTrash() && file(account, "y.txt").inTrash()
                && StubSession.rootFolders(account, "Bin").get(0).inTrash());

        main.findViewById(R.id.navigation_trash).performClick();
        for (String name : TRASHED) ListTaps.awaitRow(() -> trashList(main), name);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : TRASHED) assertNotNull(name, ListTaps.row(trashList(main), name));
        return main;
    }

    private static Account.StoredFile file(Account account, String name) {
        return StubSession.stored(account, name);
    }

    /**
     * A row selected and the selection bar's "restore" (one tap) puts the file back; a row selected
     * and the selection menu's "delete" purges the file; each leaves the list. A trashed folder
     * opens onto its files.
     */
    @Test
    public void restoreAndDeleteActOnTheSelectedRows() throws Exception {
        String phone = "79160000006";
        signIn(server, phone);
        Account account = server.account(phone);
        MainActivity2 main = trashTabWithItems(account);
        FilesTrashFragment trash = trashList(main);

        ListTaps.select(trash, ListTaps.row(trash, "x.txt"));
        ListTaps.barItem(main, R.id.menuRestore);
        await("restored", () -> !file(account, "x.txt").inTrash() && ListTaps.row(trash, "x.txt") == null);
        UserFile local = RealmProvider.getInstance().where(UserFile.class).equalTo("id", file(account, "x.txt").id()).findFirst();
        assertFalse(local.getDeleted());

        ListTaps.select(trash, ListTaps.awaitRow(() -> trash, "y.txt"));
        ListTaps.actionModeItem(trash, R.id.menuDelete);
        await("purged", () -> file(account, "y.txt") == null && ListTaps.row(trash, "y.txt") == null);
        assertEquals(2, account.files().size());
        // the trash's reload after the purge merges the whole trash; let it land before Bin opens,
        // or it would drop the folder's rows that Bin's own page just stored
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        ListTaps.row(trash, "Bin").performClick();
        ListTaps.awaitRow(() -> trashList(main), "z.txt");
    }

    /** The trash tab's menu and its sheet's "empty trash", with nothing selected, purge every listed file and folder. */
    @Test
    public void emptyTrashPurgesEverything() throws Exception {
        String phone = "79160000010";
        signIn(server, phone);
        Account account = server.account(phone);
        MainActivity2 main = trashTabWithItems(account);
        ListTaps.awaitRow(() -> trashList(main), "Bin");

        trashTab(main).requireView().findViewById(R.id.amb_secure).performClick();
        ListTaps.sheetItem(trashList(main), R.id.menuClearTrash);
        await("trash emptied", () -> account.files().isEmpty() && account.folders().isEmpty()
                && ListTaps.row(trashList(main), "x.txt") == null && ListTaps.row(trashList(main), "Bin") == null);
    }
}
