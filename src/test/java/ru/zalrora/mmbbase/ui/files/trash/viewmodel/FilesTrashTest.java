package ru.zalrora.mmbbase.ui.files.trash.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.trash.FilesTrashFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.trash.tab.TrashTabFragment;
import ru.zalrora.realmbase.realm.RealmProvider;
import stub.server.Account;
import stub.server.StubServer;

/** H2: the files trash (trash tab, first page): restore, delete, open a trashed folder, empty. */
@RunWith(RobolectricTestRunner.class)
public class FilesTrashTest {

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
     * Puts the account's files x.txt and y.txt and its folder Bin (holding z.txt) in the trash, as
     * the files tab's delete does, and opens the trash tab once x.txt is listed.
     */
    private static MainActivity2 trashTabWithItems(Account account) throws Exception {
        long bin = account.addFolder(0, "Bin");
        account.addFile(bin, "z.txt", "Other", new byte[]{3});
        long x = account.addFile(0, "x.txt", "Other", new byte[]{1});
        long y = account.addFile(0, "y.txt", "Other", new byte[]{2});
        assertEquals(200, ServiceRegistryApi.files().removeFiles(Arrays.asList(x, y)).execute().code());
        assertEquals(200, ServiceRegistryApi.files().removeFileIds(Collections.singletonList(bin)).execute().code());
        // the screen also reads /history from the moment of its first load (whole seconds): the
        // trashing happened earlier, or history's deleted lists would drop the rows just listed
        Thread.sleep(1100);

        StubSession.prepare(RuntimeEnvironment.getApplication());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_trash).performClick();
        ListTaps.awaitRow(() -> trashList(main), "x.txt");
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
