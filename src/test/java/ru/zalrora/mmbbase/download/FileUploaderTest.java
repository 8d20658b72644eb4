/*
 * Runs one UploadTask on a row whose local path does not exist and checks both the stored row and
 * the task's result. The row is inserted in stage uploading_file, as if an earlier run had been
 * cut off. The task is built from the row's id, a listener collects each onFinish result, and
 * executeOnExecutor(Runnable::run) runs the task on the calling thread. RealmSettle.all() then
 * lets pending Realm writes finish before the row is read back.
 */
package ru.zalrora.mmbbase.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStage;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.mtsamarket2memory.android.db.setup.RealmSetup;
import ru.zalrora.realmbase.realm.RealmSettle;

/** The upload task alone: a plain Application, so the app's upload queue does not run the row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploaderTest {

    /** An interrupted upload restarts from need_upload_file; a file that cannot be read is cancelled, no attempt counted. */
    @Test
    public void unreadableFileIsCancelledAfterItsInterruptedStageRestarts() {
        // Realm is set up inside the test, since the class has no @Before method.
        RealmSetup.initRealm(RuntimeEnvironment.getApplication());
        // Nothing can be read at this path, and that is what leads to the cancel.
        UploadFile file = new UploadFile(FileType.Photo, "/nonexistent/a.jpg", 7L);
        file.setStage(UploadStage.uploading_file);
        UploadRepository.getUnmanaged().insertUploadFilesInTransaction(Collections.singletonList(file));

        List<UploadTask.UploadResult> results = new ArrayList<>();
        UploadTask task = new UploadTask(RuntimeEnvironment.getApplication(), file.getId());
        // Only onFinish matters here; the progress and start callbacks do nothing.
        task.addListeners(new DialogTask.TaskListener<Void, UploadTask.UploadResult>() {
            @Override
            public void onProgress(Void... progress) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(UploadTask.UploadResult result) {
                results.add(result);
            }
        });
        task.executeOnExecutor(Runnable::run);
        RealmSettle.all();

        UploadFile stored = RealmHelper.getUploadGlobalInstance().where(UploadFile.class).equalTo("id", file.getId()).findFirst();
        assertEquals(UploadStatus.need_cancel, stored.getStatus());
        // The stage has gone back from uploading_file to need_upload_file even though the row ends
        // cancelled.
        assertEquals(UploadStage.need_upload_file, stored.getStage());
        // The unreadable file does not count as an attempt, so the count stays 0.
        assertEquals(0, stored.getAttemptCount());
        assertEquals(1, results.size());
        // Exactly one result arrives; it has no user file and its active flag is true.
        assertNull(results.get(0).userFile);
        assertTrue(results.get(0).active);
    }
}
