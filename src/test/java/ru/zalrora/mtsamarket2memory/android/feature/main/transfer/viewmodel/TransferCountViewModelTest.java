/*
 * Tests TransferCountViewModel against the app's Realm stores and a stub server. One test queues
 * two uploads, one download and one contacts backup, then expects the model's total LiveData to
 * read 4 once Realm work has settled. The other test signs in and feeds SEND and SEND_MULTIPLE
 * intents to the model's controller. It then waits on the main looper until the stub account holds
 * the shared files, and no file from the app's data directory. The server is started once per
 * class; the TemporaryFolder rule gives each test fresh files.
 */
package ru.zalrora.mtsamarket2memory.android.feature.main.transfer.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.rootFolders;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;
import static ru.zalrora.mtsamarket2memory.android.StubSession.stored;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.db.setup.RealmSetup;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.Account;
import stub.server.StubServer;

/** MainActivity2's transfer model: the queue badge total and "Share to" intake. */
@RunWith(RobolectricTestRunner.class)
public class TransferCountViewModelTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads every row in the global upload Realm; an empty result means no upload is still
     * pending.
     */
    private static List<UploadFile> queued() {
        return RealmHelper.getUploadGlobalInstance().where(UploadFile.class).findAll();
    }

    /** The transfers total counts queued uploads, main-queue downloads and the contacts backup, and follows them. */
    @Test
    @Config(application = Application.class) // without the app's transfer queues, which would run the rows
    public void totalCountsUploadsDownloadsAndBackups() {
        // Realm must be initialised before the view model, which reads from it.
        RealmSetup.initRealm(app());
        TransferCountViewModel counts = new TransferCountViewModel(app());
        // Lets pending Realm writes and queries finish, so the LiveData reflects them before it is
        // read. The same call follows each batch of writes below.
        RealmSettle.all();
        assertEquals(Integer.valueOf(0), counts.getTotalCount().getValue());

        UploadViewModel transfers = new UploadViewModel(app());
        transfers.addUploads(Arrays.asList(new UploadFile(FileType.Photo, "/sdcard/a.jpg"),
                new UploadFile(FileType.Video, "/sdcard/b.mp4")));
        // The remote file with id 77 is stored first, so that downloadFiles can find it by that
        // id.
        UserFile remote = new UserFile(77L);
        remote.setName("c.txt");
        remote.setFileType(FileType.Other);
        UserFileDao.createShared().insertFiles(remote);
        RealmSettle.all();
        transfers.downloadFiles(Collections.singletonList(77L), false);
        UploadBackupRepository.getInstance().ensureUploadBackup();
        RealmSettle.all();
        // Two uploads, plus one download, plus one backup, gives 2 + 1 + 1 = 4.
        assertEquals(Integer.valueOf(4), counts.getTotalCount().getValue());
    }

    /**
     * A SEND intent of a file (MainActivity2 hands it to this model's controller) has the file
     * uploaded into its type's root folder; of a SEND_MULTIPLE, a file inside the app's own data is
     * left out.
     */
    @Test
    public void sharedFilesAreUploadedButNotTheAppsOwn() throws Exception {
        String phone = "79160001161";
        signIn(server, phone);
        Account account = server.account(phone);
        // Without this permission the controller could not read the shared files.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File shared = dir.newFile("shared.txt");
        File second = dir.newFile("second.txt");
        Files.write(shared.toPath(), new byte[]{1, 2});
        Files.write(second.toPath(), new byte[]{4});
        // Placed in the app's own data directory, so that the SEND_MULTIPLE step is expected to
        // leave it out.
        File own = new File(app().getApplicationInfo().dataDir, "own.txt");
        Files.write(own.toPath(), new byte[]{3});
        TransferCountViewModel model = new TransferCountViewModel(app());

        model.getContactsSyncer().processIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
        await("shared file uploaded", () -> uploaded(account).equals(Collections.singletonList("shared.txt")));
        // The text/plain file is expected to land in the account's top-level "Other files" folder.
        assertEquals(rootFolders(account, "Other files").get(0).id(), stored(account, "shared.txt").folderId());

        model.getContactsSyncer().processIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(Uri.fromFile(own), Uri.fromFile(second)))));
        // Waiting for the upload queue to empty as well as for second.txt means own.txt has been
        // handled by the time the exact list is checked below.
        await("second file uploaded", () -> uploaded(account).contains("second.txt") && queued().isEmpty());
        RealmSettle.all();
        assertEquals(Arrays.asList("second.txt", "shared.txt"), uploaded(account));
    }

    /**
     * Sorted, so the comparisons do not depend on the order in which uploads finished.
     */
    private static List<String> uploaded(Account account) {
        List<String> names = new ArrayList<>();
        for (Account.StoredFile f : account.files()) names.add(f.name());
        Collections.sort(names);
        return names;
    }
}
