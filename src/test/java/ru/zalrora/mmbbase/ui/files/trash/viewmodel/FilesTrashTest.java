package ru.zalrora.mmbbase.ui.files.trash.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import androidx.lifecycle.LifecycleOwner;

import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmProvider;
import stub.server.Account;
import stub.server.StubServer;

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

    private static FileListViewModel open(long parentId, AtomicReference<RealmResults<?>> folders,
                                          AtomicReference<RealmResults<?>> files) {
        FileListViewModel vm = new FileListViewModel(RuntimeEnvironment.getApplication());
        vm.setParent(parentId);
        LifecycleOwner owner = resumedOwner();
        vm.observeGroup(0, owner, folders::set);
        vm.observeGroup(1, owner, files::set);
        vm.setLoading(true);
        return vm;
    }

    /**
     * H2: the trash lists trash/list (and a trashed folder trash/folder/contains); restore puts a
     * file back in the account, delete purges files and folders; the lists follow.
     */
    @Test
    public void trashListsRestoresAndPurges() throws Exception {
        String phone = "79160000006";
        signIn(server, phone);
        Account account = server.account(phone);
        long bin = account.addFolder(0, "Bin");
        account.addFile(bin, "z.txt", "Other", new byte[]{3});
        long x = account.addFile(0, "x.txt", "Other", new byte[]{1});
        long y = account.addFile(0, "y.txt", "Other", new byte[]{2});
        // to the trash, as the files tab's delete does
        assertEquals(200, ServiceRegistryApi.files().removeFiles(Arrays.asList(x, y)).execute().code());
        assertEquals(200, ServiceRegistryApi.files().removeFileIds(Collections.singletonList(bin)).execute().code());
        // the screen also reads /history from the moment of its first load (whole seconds): the
        // trashing happened earlier, or history's deleted lists would drop the rows just listed
        Thread.sleep(1100);

        AtomicReference<RealmResults<?>> folders = new AtomicReference<>(), files = new AtomicReference<>();
        FileListViewModel root = open(0, folders, files);
        await("trash listed", () -> StubSession.names(folders).equals(Collections.singletonList("Bin"))
                && StubSession.names(files).equals(Arrays.asList("x.txt", "y.txt")));

        AtomicReference<RealmResults<?>> binFolders = new AtomicReference<>(), binFiles = new AtomicReference<>();
        open(bin, binFolders, binFiles);
        await("trashed folder listed", () -> StubSession.names(binFiles).equals(Collections.singletonList("z.txt")));

        root.restoreItems(Collections.singletonList(x), Collections.emptyList());
        root.removeItems(Collections.singletonList(y), Collections.singletonList(bin));
        await("trash emptied", () -> StubSession.names(folders).isEmpty() && StubSession.names(files).isEmpty()
                && account.files().size() == 1 && account.folders().isEmpty());

        Account.StoredFile restored = account.files().get(0);
        assertEquals(x, restored.id());
        assertFalse(restored.inTrash());
        UserFile local = RealmProvider.getInstance().where(UserFile.class).equalTo("id", x).findFirst();
        assertFalse(local.getDeleted());
    }
}
