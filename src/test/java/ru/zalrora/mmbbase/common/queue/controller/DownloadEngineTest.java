/*
 * Queues a server file for download and checks where it ends up. First the file listing is loaded
 * so the file exists locally as a UserFile. Then UploadViewModel.downloadFiles queues it. The test
 * waits until the bytes reach the stream registered for the expected Downloads Uri and the
 * DownloadFile queue row is gone. Finally it checks the insert's target, name and MIME type, and
 * that the UserFile records that Uri as its offline path.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.files.viewmodel.UserFilesViewModel;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmProvider;
import stub.server.StubServer;

/** The download engine (the app's DownloadFileController → DownloadTask → FileDownloader → ResponseBodyWriter). */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    /**
     * Started once for the class and shared by its test.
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
     * A file kept offline from the files list (queued here through UploadViewModel) is
     * fetched with file/get, written into MediaStore Downloads under its name and type, its
     * UserFile gets that Uri as offline path, and the queue row goes once done.
     */
    @Test
    public void queuedFileIsWrittenToDownloadsAndRecordedAsOffline() {
        String phone = "79160001301";
        signIn(server, phone);
        byte[] bytes = {9, 8, 7, 6, 5};
        // The file goes under parent 0, the folder listed below. The returned server id is what
        // gets queued for download.
        long id = server.account(phone).addFile(0, "report.pdf", "Other", bytes);
        Application app = RuntimeEnvironment.getApplication();
        // The download writes into shared storage, so the permission is granted before it starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        UserFilesViewModel files = new UserFilesViewModel(app);
        files.setParent(0L);
        AtomicReference<RealmResults<?>> listed = new AtomicReference<>();
        // setLoading(true) starts the listing. Waiting for one row makes sure the UserFile exists
        // in Realm before the download is queued.
        files.observeGroup(1, resumedOwner(), listed::set);
        files.setLoading(true);
        await("file listed", () -> listed.get() != null && listed.get().size() == 1);

        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Robolectric answers the first insert with no provider by <uri>/1
        Uri target = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes that the app writes to this Uri go into the buffer, so the test can compare them
        // with the server's content.
        resolver.registerOutputStream(target, written);

        new UploadViewModel(app).downloadFiles(Collections.singletonList(id), true);
        Realm realm = Realm.getDefaultInstance();
        // Both conditions are needed. The bytes may all arrive before the engine deletes its queue
        // row.
        await("row done", () -> written.size() == bytes.length && realm.where(DownloadFile.class).count() == 0);

        assertArrayEquals(bytes, written.toByteArray());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("report.pdf", insert.getContentValues().getAsString(MediaStore.Downloads.DISPLAY_NAME));
        // The expected type corresponds to the file's .pdf name, since the server listed the file
        // with the type "Other".
        assertEquals("application/pdf", insert.getContentValues().getAsString(MediaStore.Downloads.MIME_TYPE));
        UserFile local = RealmProvider.getInstance().where(UserFile.class).equalTo("id", id).findFirst();
        // The offline path must equal the inserted Downloads Uri as a string, not a file system
        // path.
        assertEquals(target.toString(), local.getOfflinePath());
    }
}
