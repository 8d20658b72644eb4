package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.viewmodel;

import static org.junit.Assert.assertEquals;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.destination.SharePickerViewModelTest;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.VirtualFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.VirtualFriendsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.tab.SharedTabFragment;
import stub.server.Account;
import stub.server.StubServer;

/** The folders other subscribers share with this one (shared host, second page). */
@RunWith(RobolectricTestRunner.class)
public class VirtualFriendsViewModelTest {

    private static StubServer server;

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

    private static <T extends androidx.fragment.app.Fragment> T friendsPage(MainActivity2 main, Class<T> type) {
        SharedTabFragment tab = SharePickerViewModelTest.sharedTab(main);
        return tab == null || tab.getPager().getCurrentItem() != 1 ? null : ListTaps.shownIn(tab.getNavHost(), type);
    }

    /**
     * The friends page lists who shared a folder with this subscriber (shared/friends); the friend's
     * row opens their folders, a folder opens onto its content. There the host's menu offers "new
     * folder": the folder is made in the friend's folder (folder/add) and shows in its list. A file
     * selected there and the selection bar's "delete" put it in the owner's trash.
     */
    @Test
    public void friendsFolderOpensAndTakesANewFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String owner = "79160000008", me = "79160000009";
        // the owner's device shares "Album" with me
        signIn(server, owner);
        Account account = server.account(owner);
        long album = account.addFolder(0, "Album");
        account.addFile(album, "pic.jpg", "Photo", new byte[]{1});
        new FolderViewModel(app).shareOpenedFolder(album, me, "");
        await("shared", () -> account.sharedFolders().containsKey(album)
                && account.sharedFolders().get(album).contains(me));

        signIn(server, me);
        MainActivity2 main = SharePickerViewModelTest.sharedListShowing(null);
        SharePickerViewModelTest.sharedTab(main).getTabLayout().getTabAt(1).select();
        ListTaps.awaitRow(() -> friendsPage(main, VirtualFriendsFragment.class), owner).performClick();
        ListTaps.awaitRow(() -> friendsPage(main, VirtualFragment.class), "Album").performClick();
        ListTaps.awaitRow(() -> friendsPage(main, VirtualFragment.class), "pic.jpg");
        VirtualFragment inAlbum = friendsPage(main, VirtualFragment.class);

        SharePickerViewModelTest.sharedTab(main).requireView().findViewById(R.id.menuMenu).performClick();
        ListTaps.sheetItem(inAlbum, R.id.action_add_folder_id);
        MessageBottomSheetFragment sheet = ListTaps.messageSheet(main);
        EditText name = sheet.getEditText();
        name.setText("From me");
        sheet.requireView().findViewById(R.id.btnPositive).performClick();

        await("made in the friend's folder", () -> {
            for (Account.Folder f : account.folders()) if (f.parentId() == album && f.name().equals("From me")) return true;
            return false;
        });
        ListTaps.awaitRow(() -> inAlbum, "From me");

        // the friend's file selected and the selection bar's "delete" (one tap), confirmed
        ListTaps.select(inAlbum, ListTaps.row(inAlbum, "pic.jpg"));
        ListTaps.barItem(main, R.id.action_remove_id);
        ListTaps.messageSheet(main).requireView().findViewById(R.id.btnPositive).performClick();
        await("trashed", () -> StubSession.stored(account, "pic.jpg").inTrash() && ListTaps.row(inAlbum, "pic.jpg") == null);
    }
}
