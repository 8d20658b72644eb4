/*
 * Runs RemoveFilesTask on two local rows and checks the disk, Realm, the id list and the
 * StubServer account. One row mirrors a file on the server and has an offline copy in the cache
 * folder. The other is marked local only. executeOnExecutor(Runnable::run) runs the task on the
 * calling thread. A listener collects its single onFinish result, and RealmSettle.all() lets Realm
 * writes finish before the checks.
 */
package ru.zalrora.mmbbase.files.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.task.SimpleTaskListener;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.Account;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RemoveFilesTaskTest {

    /**
     * Started once for the class and stopped after its test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A cloud file's offline copy is deleted from disk and forgotten; a phone-only file is
     * dropped locally and never sent; only the cloud file goes to file/delete.
     */
    @Test
    public void offlineCopiesAndPhoneOnlyFilesAreRemovedLocallyAndOnlyCloudFilesSent() throws Exception {
        String phone = "79160000010";
        signIn(server, phone);
        Account account = server.account(phone);
        // The server's id for this file is reused for the local row, so the task's delete reaches
        // this file.
        long cloudId = account.addFile(0, "cloud.jpg", "Photo", new byte[]{1});
        File offline = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cloud.jpg");
        // Writes a one-byte copy that the task is expected to remove from disk.
        Files.write(offline.toPath(), new byte[]{1});

        UserFile cloud = new UserFile(cloudId);
        cloud.setName("cloud.jpg");
        cloud.setDeleted(false);
        cloud.setOfflinePath(offline.getAbsolutePath());
        // cloudId + 1000 gives an id that the account does not hold, since it has only the one
        // file added above.
        UserFile phoneOnly = new UserFile(cloudId + 1000);
        phoneOnly.setName("phone.jpg");
        phoneOnly.setDeleted(false);
        phoneOnly.setLocal(true);
        Realm realm = RealmProvider.getInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(cloud, phoneOnly)));

        // A mutable list because the task edits it: afterwards only cloudId remains, with the
        // phone-only id dropped.
        List<Long> ids = new ArrayList<>(Arrays.asList(cloudId, cloudId + 1000));
        List<Boolean> results = new ArrayList<>();
        RemoveFilesTask task = new RemoveFilesTask(RuntimeEnvironment.getApplication(), ids, true);
        task.addListeners(new SimpleTaskListener<Void, Boolean>() {
            @Override
            public void onFinish(Boolean data) {
                results.add(data);
            }
        });
        task.executeOnExecutor(Runnable::run);
        RealmSettle.all();

        // The task finished once and reported true.
        assertEquals(Collections.singletonList(true), results);
        assertFalse(offline.exists());
        // The cloud row stays, but its offline path is cleared, while the phone-only row is
        // removed entirely.
        assertNull(realm.where(UserFile.class).equalTo("id", cloudId).findFirst().getOfflinePath());
        assertNull(realm.where(UserFile.class).equalTo("id", cloudId + 1000).findFirst());
        assertEquals(Collections.singletonList(cloudId), ids);
        // get(0) is the account's only file, and it is now in the trash.
        assertTrue(account.files().get(0).inTrash());
    }
}
