/*
 * Schedules AutoImportWorker through WorkManager as named unique work. There is a one-time run
 * that replaces any pending one, and a 12-hour periodic run with media store content triggers that
 * is created only if none exists. cancelAll cancels both names.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.autoimport;

import android.content.Context;
import android.provider.MediaStore;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class AutoImportScheduler {

    /**
     * Each name is used both as the unique work name and as the request's tag.
     */
    public static String ONE_TIME_WORK_NAME = AutoImportWorker.class.getSimpleName()+"_ONE_TIME_WORK";
    public static String PERIODIC_WORK_NAME = AutoImportWorker.class.getSimpleName()+"_PERIODIC_WORK";

    public static void cancelAll(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(ONE_TIME_WORK_NAME);
        WorkManager.getInstance(context).cancelUniqueWork(PERIODIC_WORK_NAME);
    }

    public static void enqueueOneTime(Context context) {
        // With exponential backoff, the retry delay starts at 30 seconds and doubles on each
        // further attempt.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(AutoImportWorker.class)
                .addTag(ONE_TIME_WORK_NAME)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build();

        // REPLACE cancels a queued or running one-time import and enqueues this request in its
        // place.
        WorkManager.getInstance(context).enqueueUniqueWork(
                ONE_TIME_WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                work
        );
    }

    public static void enqueuePeriodic(Context context) {

        // Each trigger watches a media store URI with descendants included, so changes below that
        // URI also count.
        Constraints constraints = new Constraints.Builder()
                .addContentUriTrigger(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true)
                .addContentUriTrigger(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true)
                .addContentUriTrigger(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true)
                .addContentUriTrigger(MediaStore.Files.getContentUri("external"), true)
                .build();

        PeriodicWorkRequest work = new PeriodicWorkRequest.Builder(AutoImportWorker.class, 12, TimeUnit.HOURS)
                .addTag(PERIODIC_WORK_NAME)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();

        // KEEP leaves an existing periodic schedule untouched, so calling this again does not
        // restart its 12-hour period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                PERIODIC_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                work
        );
    }
}
