/*
 * Runs the app's upload queue end to end against StubServer. Files written into a temporary folder
 * are queued through UploadViewModel, and StubSession.await waits until the server holds them, or
 * a refusal is shown, and the local queue is empty. The server starts once for the class and stops
 * after all its tests, and each test signs in its own phone number. Read permission on storage is
 * granted before queueing. Outcomes are checked on the server account, in the toast and in the
 * local Realm.
 */
package ru.zalrora.mmbbase.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.rootFolders;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;
import static ru.zalrora.mtsamarket2memory.android.StubSession.stored;

import android.Manifest;
import android.app.Application;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.Account;
import stub.server.StubServer;

/** The upload engine against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadEngineTest {

    /**
     * Shared by every test in the class: startServer sets it and stopServer stops it.
     */
    private static StubServer server;

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private File file(String name, byte[] bytes) throws Exception {
        // newFile throws if the name already exists in the folder, so each name is used once per
        // test.
        File f = dir.newFile(name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Queues a file without a folder (parent -1, as the audio picker and "Share to" queue it). */
    private static void queue(File file) {
        UploadViewModel queue = new UploadViewModel(RuntimeEnvironment.getApplication());
        queue.setParent(-1L);
        // Every file queued here is given the MIME type text/plain, big.bin included.
        queue.addUploads(Collections.singletonList(new UploadFile("text/plain", file.getPath())));
    }

    /**
     * The app's upload queue sends queued files up with file/solid/upload and file/add into
     * their type's root folder, made on first use and found again after; their queue rows go and
     * the uploaded files are stored locally.
     */
    @Test
    public void queuedFilesLandInTheirTypesRootFolder() throws Exception {
        String phone = "79160001141";
        signIn(server, phone);
        Account account = server.account(phone);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The expected root folder's name comes from the main_folder_others string.
        String others = app.getString(R.string.main_folder_others);
        byte[] bytes = {10, 20, 30, 40};

        queue(file("report.txt", bytes));
        queue(file("second.txt", new byte[]{1}));
        // Waits until both files are on the server and no queue row remains in the upload Realm.
        await("uploaded", () -> stored(account, "second.txt") != null && stored(account, "report.txt") != null
                && RealmHelper.getUploadGlobalInstance().where(UploadFile.class).count() == 0);
        RealmSettle.all();

        // There is only one such root folder although two files were sent, so the second upload
        // found the folder made by the first.
        assertEquals(1, rootFolders(account, others).size());
        long folder = rootFolders(account, others).get(0).id();
        assertNotNull(stored(account, "report.txt"));
        assertEquals(folder, stored(account, "report.txt").folderId());
        assertEquals(folder, stored(account, "second.txt").folderId());
        assertEquals("Other", stored(account, "report.txt").type());
        assertArrayEquals(bytes, stored(account, "report.txt").bytes());
        // The uploaded file is also stored locally as a UserFile under the server's id.
        assertNotNull(RealmProvider.getInstance().where(UserFile.class)
                .equalTo("id", stored(account, "report.txt").id()).findFirst());
    }

    /** A file of another type over 100 MB is not sent: the user is told, and its queue row goes. */
    @Test
    public void tooLargeFileIsRefused() throws Exception {
        String phone = "79160001142";
        signIn(server, phone);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File big = dir.newFile("big.bin");
        try (RandomAccessFile sparse = new RandomAccessFile(big, "rw")) {
            // The length is 100 × 1024 × 1024 + 1 = 104857601 bytes, one byte over 100 MiB.
            // setLength sets it without writing any data.
            sparse.setLength(100L * 1024 * 1024 + 1);
        }

        queue(big);
        // Waits for the size limit toast and for the queue row to be gone.
        await("refused", () -> app.getString(R.string.text_max_upload_file_size_message).equals(ShadowToast.getTextOfLatestToast())
                && RealmHelper.getUploadGlobalInstance().where(UploadFile.class).count() == 0);
        // Nothing reached the account on the server.
        assertTrue(server.account(phone).files().isEmpty());
    }
}
