package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.SharedFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.tab.SharedTabFragment;
import stub.server.Account;
import stub.server.StubServer;

/** The shared folders list (files tab, first entry, first page) and what its selection offers. */
@RunWith(RobolectricTestRunner.class)
public class SharePickerViewModelTest {

    private static StubServer server;
    private static final String FRIEND = "79160000099";

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
        // shared folders are in the "plus" tariff, not in the default one
        server.setDefaultTariff(2L);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Shares the folder with FRIEND as the share sheet does, for the list to show. */
    private static void share(Account account, long folder) {
        new FolderViewModel(app()).shareOpenedFolder(folder, FRIEND, "");
        await("shared", () -> account.sharedFolders().containsKey(folder));
    }

    public static SharedTabFragment sharedTab(MainActivity2 main) {
        return ListTaps.shownIn(ListTaps.tabHost(main), SharedTabFragment.class);
    }

    public static SharedFragment sharedList(MainActivity2 main) {
        SharedTabFragment tab = sharedTab(main);
        return tab == null ? null : ListTaps.shownIn(tab.getNavHost(), SharedFragment.class);
    }

    /** MainActivity2, files tab, its first entry (the shared host); returns once the row (if any) is listed. */
    public static MainActivity2 sharedListShowing(String rowText) throws Exception {
        StubSession.prepare(app());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        Fragment[] files = new Fragment[1];
        await("files list", () -> (files[0] = ListTaps.shownIn(ListTaps.tabHost(main), FilesFragment.class)) != null
                && ListTaps.row(files[0], main.getString(R.string.shared_with_me)) != null);
        ListTaps.row(files[0], main.getString(R.string.shared_with_me)).performClick();
        if (rowText == null) await("shared list", () -> sharedList(main) != null);
        else ListTaps.awaitRow(() -> sharedList(main), rowText);
        return main;
    }

    /**
     * The list shows the shared folders only. A shared folder selected, the selection bar's
     * "options" (one tap) and the sheet's "remove from shared" stop sharing it (shared/close);
     * another selected, the selection menu's "options", the sheet's "delete" and the confirmation
     * put it in the trash (folder/delete). Both leave the list.
     */
    @Test
    public void selectionUnsharesAndDeletesSharedFolders() throws Exception {
        String phone = "79160000007";
        signIn(server, phone);
        Account account = server.account(phone);
        long trip = account.addFolder(0, "Trip");
        long old = account.addFolder(0, "Old");
        account.addFolder(0, "Private");
        share(account, trip);
        share(account, old);

        MainActivity2 main = sharedListShowing("Trip");
        SharedFragment shared = sharedList(main);
        ListTaps.awaitRow(() -> shared, "Old");
        assertNull(ListTaps.row(shared, "Private"));

        ListTaps.select(shared, ListTaps.row(shared, "Trip"));
        ListTaps.barItem(main, R.id.menu_files_settings);
        ListTaps.sheetItem(shared, R.id.menu_file_remove_from);
        await("unshared", () -> !account.sharedFolders().containsKey(trip) && ListTaps.row(shared, "Trip") == null);

        ListTaps.select(shared, ListTaps.row(shared, "Old"));
        ListTaps.actionModeItem(shared, R.id.menu_files_settings);
        ListTaps.sheetItem(shared, R.id.menu_storage_remove);
        ListTaps.messageSheet(main).requireView().findViewById(R.id.btnPositive).performClick();
        await("deleted", () -> {
            for (Account.Folder f : account.folders()) if (f.id() == old && !f.inTrash()) return false;
            return ListTaps.row(shared, "Old") == null;
        });
    }

    /**
     * In a shared folder, a file selected and the selection bar's "get link" offer to copy the
     * link: publink/get's URL goes to the clipboard; picked again, "remove link" deletes it
     * (publink/delete).
     */
    @Test
    public void getLinkCopiesAndRemovesTheFilesPublicLink() throws Exception {
        String phone = "79160000003";
        signIn(server, phone);
        Account account = server.account(phone);
        long trip = account.addFolder(0, "Trip");
        account.addFile(trip, "share.jpg", "Photo", new byte[]{1, 2, 3});
        share(account, trip);

        MainActivity2 main = sharedListShowing("Trip");
        ListTaps.row(sharedList(main), "Trip").performClick();
        View row = ListTaps.awaitRow(() -> sharedList(main), "share.jpg");
        SharedFragment inTrip = sharedList(main);

        ListTaps.select(inTrip, row);
        ListTaps.barItem(main, R.id.menu_sheared);
        ListTaps.messageSheet(main).requireView().findViewById(R.id.btnPositive).performClick();
        await("link made", () -> account.files().get(0).publicLinkToken() != null);
        String url = server.baseUrl() + "/pub/" + account.files().get(0).publicLinkToken();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        await("link copied", () -> clipboard.getPrimaryClip() != null
                && url.equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));

        ListTaps.select(inTrip, ListTaps.row(inTrip, "share.jpg"));
        ListTaps.barItem(main, R.id.menu_sheared);
        ListTaps.messageSheet(main).requireView().findViewById(R.id.btnNegative).performClick();
        await("link removed", () -> account.files().get(0).publicLinkToken() == null);
        assertTrue(ListTaps.row(inTrip, "share.jpg") != null);
    }
}
