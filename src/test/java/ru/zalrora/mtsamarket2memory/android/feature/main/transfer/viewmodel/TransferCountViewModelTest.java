package ru.zalrora.mtsamarket2memory.android.feature.main.transfer.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.realmbase.realm.RealmSettle;

/** MainActivity2's transfer model: the queue badge total (J1) and "Share to" intake (B5). */
@RunWith(RobolectricTestRunner.class)
public class TransferCountViewModelTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<UploadFile> queued() {
        return RealmHelper.getUploadGlobalInstance().where(UploadFile.class).findAll();
    }

    /** J1: the transfers total counts queued uploads, main-queue downloads and the contacts backup, and follows them. */
    @Test
    public void totalCountsUploadsDownloadsAndBackups() {
        TransferCountViewModel counts = new TransferCountViewModel(app());
        RealmSettle.all();
        assertEquals(Integer.valueOf(0), counts.getTotalCount().getValue());

        UploadViewModel transfers = new UploadViewModel(app());
        transfers.addUploads(Arrays.asList(new UploadFile(FileType.Photo, "/sdcard/a.jpg"),
                new UploadFile(FileType.Video, "/sdcard/b.mp4")));
        UserFile remote = new UserFile(77L);
        remote.setName("c.txt");
        remote.setFileType(FileType.Other);
        UserFileDao.createShared().insertFiles(remote);
        RealmSettle.all();
        transfers.downloadFiles(Collections.singletonList(77L), false);
        UploadBackupRepository.getInstance().ensureUploadBackup();
        RealmSettle.all();
        assertEquals(Integer.valueOf(4), counts.getTotalCount().getValue());
    }

    /**
     * B5: a SEND intent of a file (MainActivity2 hands it to this model's controller) queues the
     * file for upload into its type's root folder; of a SEND_MULTIPLE, a file inside the app's own
     * data is left out.
     */
    @Test
    public void sharedFilesAreQueuedButNotTheAppsOwn() throws Exception {
        File shared = dir.newFile("shared.txt");
        File second = dir.newFile("second.txt");
        Files.write(shared.toPath(), new byte[]{1, 2});
        File own = new File(app().getApplicationInfo().dataDir, "own.txt");
        Files.write(own.toPath(), new byte[]{3});
        TransferCountViewModel model = new TransferCountViewModel(app());

        model.getContactsSyncer().processIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
        await("shared file queued", () -> queued().size() == 1);
        UploadFile upload = queued().get(0);
        assertEquals(shared.getPath(), upload.getPath());
        assertEquals(-1L, upload.getRemoteFolderId());
        assertEquals(UploadStatus.need_run, upload.getStatus());
        assertTrue(upload.isMainQueue());
        await("counted", () -> Integer.valueOf(1).equals(model.getTotalCount().getValue()));

        model.getContactsSyncer().processIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(Uri.fromFile(own), Uri.fromFile(second)))));
        await("second file queued", () -> queued().size() == 2);
        RealmSettle.all();
        List<String> paths = new ArrayList<>();
        for (UploadFile f : queued()) paths.add(f.getPath());
        Collections.sort(paths);
        assertEquals(Arrays.asList(second.getPath(), shared.getPath()), paths);
    }
}
