/*
 * Drives the files tab against StubServer, first through a view model opened by hand for browsing,
 * then through MainActivity2 built with Robolectric for deleting and downloading from the
 * selection menu. Each test signs in its own phone number and seeds that account before any screen
 * loads. It then waits with StubSession.await until server state, Realm rows or the list's rows
 * show the outcome. filesTab builds the activity, switches to the files tab and waits for a known
 * row, and localFile reads a UserFile back from Realm by id.
 */
package ru.zalrora.mmbbase.files.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.provider.MediaStore;

import androidx.lifecycle.LifecycleOwner;

import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import ru.zalrora.realmbase.realm.RealmProvider;
import stub.server.Account;
import stub.server.StubServer;

/** Files tab against the backend stand-in: browse, delete, download. */
@RunWith(RobolectricTestRunner.class)
public class FilesDriveTest {

    /**
     * Shared by every test, started before the first and stopped after the last.
     */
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
        // LiveData delivers only to an owner that is at least started, so the observers get values
        // from this resumed owner.
        LifecycleOwner owner = resumedOwner();
        // Group 0 feeds folders and group 1 feeds files. Each new result overwrites the reference,
        // so the references hold the latest lists.
        vm.observeGroup(0, owner, folders::set);
        vm.observeGroup(1, owner, files::set);
        // Loading starts only after both observers are attached.
        vm.setLoading(true);
        return vm;
    }

    private static UserFile localFile(long id) {
        // Returns null if Realm holds no row with that id.
        return RealmProvider.getInstance().where(UserFile.class).equalTo("id", id).findFirst();
    }

    /** A folder's subfolders and files come from folder/list and file/list into Realm and the lists. */
    @Test
    public void browsingShowsTheOpenedFoldersSubfoldersAndFiles() {
        String phone = "79160000001";
        signIn(server, phone);
        Account account = server.account(phone);
        // The root holds Docs and notes.txt, and Docs holds Inner and inside.jpg.
        long docs = account.addFolder(0, "Docs");
        account.addFolder(docs, "Inner");
        account.addFile(0, "notes.txt", "Other", BYTES);
        account.addFile(docs, "inside.jpg", "Photo", BYTES);

        AtomicReference<RealmResults<?>> folders = new AtomicReference<>(), files = new AtomicReference<>();
        open(0, folders, files);
        await("root listed", () -> StubSession.names(folders).equals(Collections.singletonList("Docs"))
                && StubSession.names(files).equals(Collections.singletonList("notes.txt")));

        AtomicReference<RealmResults<?>> subFolders = new AtomicReference<>(), subFiles = new AtomicReference<>();
        // A second view model opens Docs while the first one still observes the root.
        open(docs, subFolders, subFiles);
        await("Docs listed", () -> StubSession.names(subFolders).equals(Collections.singletonList("Inner"))
                && StubSession.names(subFiles).equals(Collections.singletonList("inside.jpg")));
        // the root's lists stay the root's
        assertEquals(Collections.singletonList("Docs"), StubSession.names(folders));
        assertEquals(Collections.singletonList("notes.txt"), StubSession.names(files));
    }

    private static FilesFragment filesList(MainActivity2 main) {
        // Finds the FilesFragment currently shown in the main tab host.
        return ListTaps.shownIn(ListTaps.tabHost(main), FilesFragment.class);
    }

    /** MainActivity2 on the files tab, once the row showing this text is listed. */
    private static MainActivity2 filesTab(String rowText) throws Exception {
        StubSession.prepare(app());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Clicking the files navigation item switches MainActivity2 to the files tab.
        main.findViewById(R.id.navigation_files).performClick();
        ListTaps.awaitRow(() -> filesList(main), rowText);
        return main;
    }

    /**
     * A file and a folder selected on the files list, the selection menu's "delete" and the
     * sheet's confirmation: the file goes through RemoveFilesTask (file/delete), the folder through
     * folder/delete; both land in the account's trash and leave the list.
     */
    @Test
    public void deleteFromTheSelectionMenuTrashesTheSelectedFileAndFolder() throws Exception {
        String phone = "79160000002";
        signIn(server, phone);
        Account account = server.account(phone);
        long old = account.addFolder(0, "Old");
        long a = account.addFile(0, "a.txt", "Other", BYTES);
        account.addFile(0, "b.txt", "Other", BYTES);

        MainActivity2 main = filesTab("a.txt");
        FilesFragment files = filesList(main);
        // Selects a.txt first, so that the plain click on Old adds it to the selection.
        ListTaps.select(files, ListTaps.row(files, "a.txt"));
        ListTaps.awaitRow(() -> files, "Old").performClick();
        ListTaps.actionModeItem(files, R.id.action_items_selection_remove);
        // The sheet's positive button confirms the delete.
        ListTaps.messageSheet(main).requireView().findViewById(R.id.btnPositive).performClick();

        await("trashed on the server", () -> {
            // Each file must be in the trash exactly when its id is a, and each folder exactly
            // when its id is old, so b.txt must stay out.
            for (Account.StoredFile f : account.files()) if (f.inTrash() != (f.id() == a)) return false;
            for (Account.Folder f : account.folders()) if (f.inTrash() != (f.id() == old)) return false;
            return true;
        });
        // Both trashed rows leave the list while b.txt stays.
        await("left the list", () -> ListTaps.row(files, "a.txt") == null && ListTaps.row(files, "Old") == null
                && ListTaps.row(files, "b.txt") != null);
        // The local row for a.txt is marked deleted.
        assertTrue(localFile(a).getDeleted());
    }

    /**
     * A file selected on the files list and the selection menu's "download": once storage may
     * be written it is queued, fetched with file/get and written into the device's Downloads.
     */
    @Test
    public void downloadFromTheSelectionMenuWritesTheFileIntoDownloads() throws Exception {
        String phone = "79160000005";
        signIn(server, phone);
        byte[] bytes = {9, 8, 7};
        server.account(phone).addFile(0, "song.mp3", "Audio", bytes);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric answers the first insert with no provider by <uri>/1
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes the app writes to that Downloads URI collect in written, which is later compared
        // byte for byte.
        shadowOf(app().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), written);

        MainActivity2 main = filesTab("song.mp3");
        FilesFragment files = filesList(main);
        ListTaps.select(files, ListTaps.row(files, "song.mp3"));
        // The selection menu's add-to-queue item starts the download.
        ListTaps.actionModeItem(files, R.id.action_items_selection_add_to_queue);

        // Waits until all three bytes have been written.
        await("downloaded", () -> written.size() == bytes.length);
        assertArrayEquals(bytes, written.toByteArray());
    }
}
