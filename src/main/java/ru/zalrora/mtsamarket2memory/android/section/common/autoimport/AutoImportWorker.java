/*
 * Runs the background import: it scans all media with MediaScanner, then runs a contact import
 * through ContactsImporter, and reports success.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.autoimport;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.logging.Logger;

import ru.zalrora.contactsbase.sync.ContactsImporter;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.core.scan.MediaScanner;

public class AutoImportWorker extends Worker {

    private Logger logger = LoggerManager.getLogger(this);

    public AutoImportWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        logger.info("doWork");

        Context context = getApplicationContext();

        // Worker.doWork runs on WorkManager's background executor, so these calls stay off the
        // main thread.
        new MediaScanner().scanAll(context);

        new ContactsImporter(true).runImport(context);

        return Result.success();
    }
}
