package ru.zalrora.mmbbase.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.task.SimpleTaskListener;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.Account;
import stub.server.StubServer;

/** The upload engine against the backend stand-in (J2). */
@RunWith(RobolectricTestRunner.class)
public class UploadEngineTest {

    private static StubServer server;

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
        File f = dir.newFile(name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static List<Account.Folder> rootFolders(Account account, String name) {
        List<Account.Folder> out = new ArrayList<>();
        for (Account.Folder f : account.folders()) if (f.parentId() == 0 && f.name().equals(name)) out.add(f);
        return out;
    }

    private static Account.StoredFile stored(Account account, String name) {
        for (Account.StoredFile f : account.files()) if (f.name().equals(name)) return f;
        return null;
    }

    /**
     * Queues a file without a folder (parent -1, as the audio picker and "Share to" queue it) and
     * runs the engine's task for it, as UploadFileTaskController does for a need_run row.
     */
    private UploadTask.UploadResult queueAndUpload(File file) {
        UploadViewModel queue = new UploadViewModel(RuntimeEnvironment.getApplication());
        queue.setParent(-1L);
        UploadFile upload = new UploadFile("text/plain", file.getPath());
        queue.addUploads(Collections.singletonList(upload));
        RealmSettle.all();
        List<UploadTask.UploadResult> results = new ArrayList<>();
        UploadTask task = new UploadTask(RuntimeEnvironment.getApplication(), upload.getId());
        task.addListeners(new SimpleTaskListener<Void, UploadTask.UploadResult>() {
            @Override
            public void onFinish(UploadTask.UploadResult result) {
                results.add(result);
            }
        });
        task.executeOnExecutor(Executors.newSingleThreadExecutor());
        await("upload finished", () -> !results.isEmpty());
        RealmSettle.all();
        return results.get(0);
    }

    /**
     * J2: a queued file goes up with file/solid/upload and file/add into its type's root folder,
     * made on first use and found again after; its queue row goes and the task hands back the file.
     */
    @Test
    public void queuedFilesLandInTheirTypesRootFolder() throws Exception {
        String phone = "79160001141";
        signIn(server, phone);
        Account account = server.account(phone);
        Application app = RuntimeEnvironment.getApplication();
        String others = app.getString(R.string.main_folder_others);
        byte[] bytes = {10, 20, 30, 40};

        UploadTask.UploadResult first = queueAndUpload(file("report.txt", bytes));
        queueAndUpload(file("second.txt", new byte[]{1}));

        assertEquals(1, rootFolders(account, others).size());
        long folder = rootFolders(account, others).get(0).id();
        assertNotNull(stored(account, "report.txt"));
        assertEquals(folder, stored(account, "report.txt").folderId());
        assertEquals(folder, stored(account, "second.txt").folderId());
        assertEquals("Other", stored(account, "report.txt").type());
        assertArrayEquals(bytes, stored(account, "report.txt").bytes());
        assertEquals(Long.valueOf(stored(account, "report.txt").id()), first.userFile.getId());
        assertEquals(0, RealmHelper.getUploadGlobalInstance().where(UploadFile.class).count());
    }
}
