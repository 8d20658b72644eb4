package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.destination;

import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.files.viewmodel.UserFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmProvider;
import stub.server.Account;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SharePickerViewModelTest {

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

    /** G2: the shared tab's root (shared/list) lists the folders this account shares, and no other. */
    @Test
    public void sharedRootListsTheSharedFoldersOnly() {
        String phone = "79160000007";
        signIn(server, phone);
        Account account = server.account(phone);
        long trip = account.addFolder(0, "Trip");
        account.addFolder(0, "Private");
        // both folders are on the phone from the files tab (C1)
        UserFilesViewModel drive = new UserFilesViewModel(RuntimeEnvironment.getApplication());
        drive.setParent(0L);
        drive.setLoading(true);
        await("drive listed", () -> RealmProvider.getInstance().where(UserFolder.class).count() == 2);

        SharePickerViewModel vm = new SharePickerViewModel(RuntimeEnvironment.getApplication());
        vm.setParent(0L);
        AtomicReference<RealmResults<?>> folders = new AtomicReference<>();
        vm.observeGroup(0, resumedOwner(), folders::set);

        // shared as FolderDialogs' code sheet does (G3)
        vm.shareOpenedFolder(trip, "+7 (912) 345-67-89", "");
        await("folder shared", () -> account.sharedFolders().containsKey(trip));

        vm.setLoading(true);
        await("shared root listed", () -> names(folders).equals(Collections.singletonList("Trip")));
    }

    private static List<String> names(AtomicReference<RealmResults<?>> results) {
        List<String> out = new ArrayList<>();
        if (results.get() != null) for (Object o : results.get()) out.add(((UserFolder) o).getName());
        return out;
    }
}
