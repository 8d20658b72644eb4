package ru.zalrora.mmbbase.files.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import io.realm.RealmResults;

import java.util.ArrayList;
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
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmProvider;
import stub.server.Account;
import stub.server.StubServer;

/** Files tab against the backend stand-in: browse (C1), delete (C6), public link (C7). */
@RunWith(RobolectricTestRunner.class)
public class FilesDriveTest {

    private static StubServer server;
    private static final byte[] BYTES = {1, 2, 3};

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens folder parentId as FilesFragment does: setParent, observe both groups, load. */
    private static UserFilesViewModel open(long parentId, AtomicReference<RealmResults<?>> folders,
                                           AtomicReference<RealmResults<?>> files) {
        UserFilesViewModel vm = new UserFilesViewModel(app());
        vm.setParent(parentId);
        LifecycleOwner owner = resumedOwner();
        vm.observeGroup(0, owner, folders::set);
        vm.observeGroup(1, owner, files::set);
        vm.setLoading(true);
        return vm;
    }

    private static UserFile localFile(long id) {
        return RealmProvider.getInstance().where(UserFile.class).equalTo("id", id).findFirst();
    }

    /** C1: a folder's subfolders and files come from folder/list and file/list into Realm and the lists. */
    @Test
    public void browsingShowsTheOpenedFoldersSubfoldersAndFiles() {
        String phone = "79160000001";
        signIn(server, phone);
        Account account = server.account(phone);
        long docs = account.addFolder(0, "Docs");
        account.addFolder(docs, "Inner");
        account.addFile(0, "notes.txt", "Other", BYTES);
        account.addFile(docs, "inside.jpg", "Photo", BYTES);

        AtomicReference<RealmResults<?>> folders = new AtomicReference<>(), files = new AtomicReference<>();
        open(0, folders, files);
        await("root listed", () -> StubSession.names(folders).equals(Collections.singletonList("Docs"))
                && StubSession.names(files).equals(Collections.singletonList("notes.txt")));

        AtomicReference<RealmResults<?>> subFolders = new AtomicReference<>(), subFiles = new AtomicReference<>();
        open(docs, subFolders, subFiles);
        await("Docs listed", () -> StubSession.names(subFolders).equals(Collections.singletonList("Inner"))
                && StubSession.names(subFiles).equals(Collections.singletonList("inside.jpg")));
        // the root's lists stay the root's
        assertEquals(Collections.singletonList("Docs"), StubSession.names(folders));
        assertEquals(Collections.singletonList("notes.txt"), StubSession.names(files));
    }

    /**
     * C6: files go through RemoveFilesTask (file/delete) and folders through folder/delete; both
     * land in the account's trash and leave the folder's lists.
     */
    @Test
    public void deletingFilesAndFoldersTrashesThemInTheAccountAndDropsThemFromTheList() {
        String phone = "79160000002";
        signIn(server, phone);
        Account account = server.account(phone);
        long old = account.addFolder(0, "Old");
        account.addFolder(0, "Keep");
        long a = account.addFile(0, "a.txt", "Other", BYTES);
        account.addFile(0, "b.txt", "Other", BYTES);

        AtomicReference<RealmResults<?>> folders = new AtomicReference<>(), files = new AtomicReference<>();
        UserFilesViewModel vm = open(0, folders, files);
        await("root listed", () -> StubSession.names(folders).size() == 2 && StubSession.names(files).size() == 2);

        vm.removeUserFiles(new ArrayList<>(Collections.singletonList(a)), true);
        vm.deleteFilesFromFolder(Collections.singletonList(old), false);
        await("deleted items left the lists", () -> StubSession.names(folders).equals(Collections.singletonList("Keep"))
                && StubSession.names(files).equals(Collections.singletonList("b.txt")));

        for (Account.StoredFile f : account.files()) assertEquals(f.name(), f.id() == a, f.inTrash());
        for (Account.Folder f : account.folders()) assertEquals(f.name(), f.id() == old, f.inTrash());
        assertTrue(localFile(a).getDeleted());
    }

    /** C7: copy link gets publink/get's URL into Realm and the clipboard; remove link is publink/delete. */
    @Test
    public void publicLinkIsCopiedToTheClipboardAndRemoved() {
        String phone = "79160000003";
        signIn(server, phone);
        Account account = server.account(phone);
        long id = account.addFile(0, "share.jpg", "Photo", BYTES);

        AtomicReference<RealmResults<?>> folders = new AtomicReference<>(), files = new AtomicReference<>();
        UserFilesViewModel vm = open(0, folders, files);
        await("file listed", () -> StubSession.names(files).equals(Collections.singletonList("share.jpg")));

        vm.createPublicLink(id, true);
        await("link stored", () -> localFile(id).getPublink() != null);
        String token = account.files().get(0).publicLinkToken();
        String url = localFile(id).getPublink();
        assertEquals(server.baseUrl() + "/pub/" + token, url);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // FileActionDialogs' "remove link" row
        vm.deleteFile(id);
        await("link removed", () -> localFile(id).getPublink() == null);
        assertNull(account.files().get(0).publicLinkToken());
        assertEquals(Arrays.asList("share.jpg"), StubSession.names(files));
    }
}
