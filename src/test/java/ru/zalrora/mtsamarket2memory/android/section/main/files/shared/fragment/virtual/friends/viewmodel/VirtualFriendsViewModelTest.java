package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.viewmodel;

import static org.junit.Assert.assertEquals;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;

import io.realm.RealmResults;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFolder;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.StubServer;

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

    /** G4: a folder another subscriber shared with this one comes from shared/friends under that subscriber. */
    @Test
    public void friendsListShowsWhoSharedWhichFolder() {
        Application app = RuntimeEnvironment.getApplication();
        String owner = "79160000008", me = "79160000009";
        // the owner's device shares "Album" with me
        signIn(server, owner);
        long album = server.account(owner).addFolder(0, "Album");
        new FolderViewModel(app).shareOpenedFolder(album, me, "");
        await("shared", () -> server.account(owner).sharedFolders().containsKey(album)
                && server.account(owner).sharedFolders().get(album).contains(me));

        signIn(server, me);
        VirtualFriendsViewModel vm = new VirtualFriendsViewModel(app);
        AtomicReference<RealmResults<VirtualFriend>> friends = new AtomicReference<>();
        vm.observe(resumedOwner(), friends::set);
        vm.setLoading(true);
        await("friend listed", () -> friends.get() != null && friends.get().size() == 1);

        VirtualFriend friend = friends.get().first();
        assertEquals(owner, friend.getUsername());
        assertEquals(1, friend.getFolders().size());
        VirtualFolder folder = friend.getFolders().get(0);
        assertEquals(owner, folder.getFolder().getUsername());
        assertEquals(album, folder.getFolder().getFolder().getId().longValue());
        assertEquals("Album", folder.getFolder().getFolder().getName());
    }
}
