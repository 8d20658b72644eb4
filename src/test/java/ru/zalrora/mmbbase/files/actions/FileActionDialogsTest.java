package ru.zalrora.mmbbase.files.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.Manifest;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.files.viewmodel.UserFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FileActionDialogsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static final TwoWayTransformer<Void, Void> FLIPPER = new TwoWayTransformer<Void, Void>() {
        @Override
        public Void convert(Void param) {
            return null;
        }

        @Override
        public Void convertBack(Void param) {
            return null;
        }
    };

    /**
     * C8: "download" on a listed file needs the storage permission, then queues a DownloadFile for
     * it (the transfer engine's input) aimed at the app's Downloads folder.
     */
    @Test
    public void downloadQueuesTheListedFileOnceStorageMayBeWritten() {
        String phone = "79160000005";
        signIn(server, phone);
        long id = server.account(phone).addFile(0, "song.mp3", "Audio", new byte[]{1, 2, 3});

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFilesViewModel vm = new UserFilesViewModel(activity.getApplication());
        vm.setParent(0L);
        AtomicReference<RealmResults<?>> files = new AtomicReference<>();
        vm.observeGroup(1, resumedOwner(), files::set);
        vm.setLoading(true);
        await("file listed", () -> files.get() != null && files.get().size() == 1);
        FileActionDialogs dialogs = new FileActionDialogs(activity, vm);
        Realm realm = Realm.getDefaultInstance();

        // without the permission only the request is made
        dialogs.removeFileIds(Collections.singletonList(id), FLIPPER);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialogs.removeFileIds(Collections.singletonList(id), FLIPPER);
        await("download queued", () -> realm.where(DownloadFile.class).count() > 0);
        RealmSettle.all();
        assertEquals(1, realm.where(DownloadFile.class).count());
        DownloadFile queued = realm.where(DownloadFile.class).findFirst();
        assertEquals(Long.valueOf(id), queued.getFileId());
        assertEquals("song.mp3", queued.getName());
        assertEquals(FileType.Audio, queued.getFileType());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), queued.getFolderPath());
        assertFalse(queued.isAddToOffline());
        assertTrue(queued.mainQueue);
    }
}
