/*
 * Runs a backup restore on a background thread behind a dialog. When checkRequired is set it first
 * downloads the backup. It can then delete all contacts and export the backup through a
 * ContactsExporter. The exporter's cancellation follows this task, and its progress reports become
 * a running counter that is published. The Boolean result is false if the download, deletion or
 * export fails.
 */
package ru.zalrora.contactsbase.backup.task;

import android.content.Context;

import java.util.logging.Logger;

import ru.zalrora.contactsbase.export.source.ProgressListener;
import ru.zalrora.contactsbase.feature.backup.task.download.BackupDownloader;
import ru.zalrora.contactsbase.feature.backup.task.download.ContactsExporter;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.task2.DialogTask;

public class BackupTask extends DialogTask<Void, Integer, Boolean> {

    private Logger logger = LoggerManager.getLogger(BackupTask.class);

    private long backupId;
    private boolean flushFirst;
    private boolean checkRequired = false;

    private int progressCount = 0;
    private ContactsExporter backupWorker;
    private ProgressListener<Integer> resultListener;
    /**
     * Field initializers run before the constructor body, so this callback is non-null when handed
     * to the exporter.
     */
    private ProgressListener<Integer> progressCallback = (progress) -> onProgress(progress);


    public BackupTask(Context context, long backupId, boolean flushFirst, boolean checkRequired) {
        super(context);
        // Overriding isCancelled lets the exporter see this task's cancellation while it works.
        backupWorker = new ContactsExporter(context) {
            @Override
            public boolean isCancelled() {
                return BackupTask.this.isCancelled();
            }
        };
        backupWorker.setProgressListener(progressCallback);
        this.backupId = backupId;
        this.flushFirst = flushFirst;

        this.checkRequired = checkRequired;
    }

    private void onProgress(Integer progress) {
        // With flushFirst only even values count, so reports 1,2,3,4 publish 1 and 2; without it
        // each report adds one. Nothing is published once the task is cancelled.
        if (progress % (flushFirst ? 2 : 1) == 0 && !isCancelled()) {
            publishProgress(++progressCount);
            logger.info("increase progress = " + progressCount);
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (resultListener != null) {
            // A set result listener first receives the number of contacts in the backup, before
            // any download or deletion.
            resultListener.onProgress(backupWorker.countBackupContacts(backupId));
        }
        boolean success = true;
        if (checkRequired) {
            BackupDownloader backupDownloader = new BackupDownloader();
            // A failed download leaves success false, which skips both the deletion and the
            // export.
            success = backupDownloader.downloadBackup(backupId);
        }
        if (success) {
            try {
                if (flushFirst) {
                    backupWorker.deleteAllContacts();
                }
                // A cancellation during the wipe stops the task before the export starts.
                if (!isCancelled()) {
                    backupWorker.exportBackup(backupId);
                }
            } catch (Exception e) {
                // A failure in deletion or export turns the result false instead of ending the
                // task.
                e.printStackTrace();
                success = false;
            }
        }
        // Runs after success and after a caught failure alike.
        backupWorker.closeDatabase();
        return success;
    }
}
