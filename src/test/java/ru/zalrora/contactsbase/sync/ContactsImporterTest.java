/*
 * Runs the daily import as its worker does, on a background thread, twice. The first run has the
 * last auto-copy time 23 hours back: nothing may be queued and the stored time must stay as it
 * was. The second run has it 25 hours back: one UploadBackup must be queued and the stored time
 * moved to this run.
 */
package ru.zalrora.contactsbase.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.contactsbase.prefs.AutoCopySettings;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.StubServer;

/** The daily auto-import (AutoImportWorker's ContactsImporter(true)) queues a backup only when the last is over a day old. */
@RunWith(RobolectricTestRunner.class)
public class ContactsImporterTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** As the worker runs it: on a background thread. */
    private static void runWorker(Application app) throws InterruptedException {
        Thread worker = new Thread(() -> new ContactsImporter(true).runImport(app));
        worker.start();
        // Waits at most ten seconds for the import to end.
        worker.join(10_000);
    }

    private static long queued() {
        return Realm.getDefaultInstance().where(UploadBackup.class).findAll().size();
    }

    @Test
    public void backupIsQueuedOnlyWhenTheLastIsOverADayOld() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.signIn(server, "79001230061");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Auto-copy is on, so only the age of the last copy decides whether a backup is queued.
        AutoCopySettings.setAutoCopyEnabled(true);

        // 23 hours is under a day, so the importer must skip and leave this time untouched.
        long recent = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23);
        AutoCopySettings.setLastAutoCopyTime(recent);
        runWorker(app);
        assertEquals(0, queued());
        assertEquals(recent, AutoCopySettings.getLastAutoCopyTime());

        // Taken before the run. A stored time at or after it shows the importer wrote the time
        // during this run.
        long start = System.currentTimeMillis();
        AutoCopySettings.setLastAutoCopyTime(start - TimeUnit.HOURS.toMillis(25));
        runWorker(app);
        assertEquals(1, queued());
        assertTrue(AutoCopySettings.getLastAutoCopyTime() >= start);
    }
}
