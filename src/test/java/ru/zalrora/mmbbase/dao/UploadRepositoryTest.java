/*
 * Checks how upload queue rows in the Realm upload store change when UploadViewModel,
 * TransferViewModel and UploadRepository act on them. Before each test setUp initialises Realm.
 * The upload helper builds unmanaged rows in a chosen status and stage, which tests insert through
 * insertUploadFilesInTransaction. The stored helper re-reads a row by id so that assertions see
 * what the store holds. Each test acts, then calls RealmSettle.all() so that pending Realm work
 * has finished before anything is read back.
 */
package ru.zalrora.mmbbase.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStage;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.files.viewmodel2.TransferViewModel;
import ru.zalrora.mmbbase.main.queue.controller.FileQueueStats;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.db.setup.RealmSetup;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.realm.RealmSettle;

/** The upload queue's rules on the store alone: a plain Application, so the app's upload queue does not run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadRepositoryTest {

    @Before
    public void setUp() {
        // Realm must be set up on the Robolectric application before any repository or view model
        // opens the upload store, so this runs before every test.
        RealmSetup.initRealm(RuntimeEnvironment.getApplication());
    }

    private static UploadFile upload(FileType type, UploadStatus status, UploadStage stage) {
        // The local path depends only on the type, so several rows of one type in a test share a
        // path and are told apart only by their ids.
        UploadFile file = new UploadFile(type, "/sdcard/" + type + ".bin");
        file.setStatus(status);
        file.setStage(stage);
        return file;
    }

    private static UploadFile stored(UploadFile file) {
        // Reads the managed row by id from the upload Realm, or null once the row is gone. Reading
        // it back, rather than using the unmanaged object, shows what the writes actually stored.
        return RealmHelper.getUploadGlobalInstance().where(UploadFile.class).equalTo("id", file.getId()).findFirst();
    }

    /** A queued upload reaches the engine's need_run watch; queueing the same local file again cancels it. */
    @Test
    public void queuedUploadIsWatchedAndRequeueingCancelsIt() {
        // Wraps the asynchronous need_run query in live data so that the test can both read its
        // latest value and observe every change.
        RealmResultsLiveData<UploadFile> needRun = new RealmResultsLiveData<>();
        needRun.setResults(UploadRepository.getUnmanaged().findMainQueueNeedRunAsync());
        List<Integer> sizes = new ArrayList<>();
        // Records the size of each delivered result, or -1 for a null result, so the last entry is
        // the watch's most recent count.
        needRun.observeForever(results -> sizes.add(results == null ? -1 : results.size()));
        UploadViewModel viewModel = new UploadViewModel(RuntimeEnvironment.getApplication());
        // Uploads queued through this view model take 42 as their remote folder id, as the first
        // assertions check.
        viewModel.setParent(42L);

        // The first queueing of /sdcard/a.jpg leaves exactly one row waiting, in stage
        // need_upload_file.
        viewModel.addUploads(Collections.singletonList(new UploadFile(FileType.Photo, "/sdcard/a.jpg", 7L)));
        RealmSettle.all();
        // This is a managed row from the live results; stored(queued) re-reads the same id later.
        UploadFile queued = needRun.getValue().first();
        assertEquals(1, needRun.getValue().size());
        assertEquals(42L, queued.getRemoteFolderId());
        assertEquals(UploadStage.need_upload_file, queued.getStage());

        // The same path is queued again, with the same third argument 7. The store still holds a
        // single row, now need_cancel, and the watch's last reported size is 0 because the row has
        // left need_run.
        viewModel.addUpload(new UploadFile(FileType.Photo, "/sdcard/a.jpg", 7L));
        RealmSettle.all();
        assertEquals(1, RealmHelper.getUploadGlobalInstance().where(UploadFile.class).count());
        assertEquals(UploadStatus.need_cancel, stored(queued).getStatus());
        assertEquals(0, sizes.get(sizes.size() - 1).intValue());
    }

    /** Pausing the running photo uploads touches only main-queue photos that are running or waiting. */
    @Test
    public void pauseUploadsPausesOnlyThatTypesActiveMainQueueRows() {
        // Five rows are inserted. The waiting and running main-queue photos are expected to pause.
        // The video differs by type, sideQueue by queue, and failed by status (error).
        UploadFile waiting = upload(FileType.Photo, UploadStatus.need_run, UploadStage.need_upload_file);
        UploadFile running = upload(FileType.Photo, UploadStatus.run, UploadStage.uploading_file);
        UploadFile video = upload(FileType.Video, UploadStatus.run, UploadStage.uploading_file);
        UploadFile sideQueue = upload(FileType.Photo, UploadStatus.need_run, UploadStage.need_upload_file);
        // This row is taken out of the main queue, so it must keep need_run even though its type
        // and status match.
        sideQueue.setMainQueue(false);
        UploadFile failed = upload(FileType.Photo, UploadStatus.error, UploadStage.need_add);
        UploadRepository.getUnmanaged().insertUploadFilesInTransaction(Arrays.asList(waiting, running, video, sideQueue, failed));

        // FileQueueStats.activeStatuses picks the statuses that are paused: need_run and run
        // become need_pause, while error is untouched.
        new TransferViewModel(RuntimeEnvironment.getApplication()).pauseUploads(FileType.Photo, FileQueueStats.activeStatuses);
        RealmSettle.all();

        assertEquals(UploadStatus.need_pause, stored(waiting).getStatus());
        assertEquals(UploadStatus.need_pause, stored(running).getStatus());
        assertEquals(UploadStatus.run, stored(video).getStatus());
        assertEquals(UploadStatus.need_run, stored(sideQueue).getStatus());
        assertEquals(UploadStatus.error, stored(failed).getStatus());
    }

    /** On start the engine puts uploads left running back to need_run at the pending form of their stage. */
    @Test
    public void resetStatusesPutsStuckUploadsBack() {
        // The two arrays are parallel, with stuck[i] expected to become pending[i]. For example,
        // loading_thumb and uploading_thumb both go back to need_upload_thumb.
        UploadStage[] stuck = {UploadStage.uploading_file, UploadStage.loading_thumb, UploadStage.uploading_thumb,
                UploadStage.adding, UploadStage.checking_folder};
        UploadStage[] pending = {UploadStage.need_upload_file, UploadStage.need_upload_thumb, UploadStage.need_upload_thumb,
                UploadStage.need_add, UploadStage.need_check_folder};
        List<UploadFile> files = new ArrayList<>();
        for (UploadStage stage : stuck) files.add(upload(FileType.Photo, UploadStatus.run, stage));
        // A paused row is outside the reset, so its status pause and stage need_add both stay.
        UploadFile paused = upload(FileType.Photo, UploadStatus.pause, UploadStage.need_add);
        files.add(paused);
        // The insert returns the repository, so resetStatuses runs on the same instance.
        UploadRepository repository = UploadRepository.getUnmanaged().insertUploadFilesInTransaction(files);

        repository.resetStatuses();
        RealmSettle.all();

        for (int i = 0; i < stuck.length; i++) {
            // The stuck stage's name is the failure message, so a broken mapping names its stage.
            // files.get(i) matches stuck[i] because rows were added in array order with the paused
            // one last.
            assertEquals(stuck[i].name(), pending[i], stored(files.get(i)).getStage());
            assertEquals(UploadStatus.need_run, stored(files.get(i)).getStatus());
        }
        assertEquals(UploadStatus.pause, stored(paused).getStatus());
        assertEquals(UploadStage.need_add, stored(paused).getStage());
    }
}
