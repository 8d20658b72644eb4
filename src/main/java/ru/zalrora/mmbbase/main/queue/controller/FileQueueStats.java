/*
 * Holds one FileSummary counter for a single file type and publishes it through LiveData.
 * Subclasses change the counter's fields via getCounter() and then call invalidate() to push that
 * same object to observers. reset() does nothing here and exists for subclasses to override.
 */
package ru.zalrora.mmbbase.main.queue.controller;

import androidx.lifecycle.MutableLiveData;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.files.FileSummary;

public class FileQueueStats {

    /**
     * These are shared status groups. activeStatuses covers run and need_run, and pausedStatuses
     * covers pause, no_internet and error; both the Realm queries and the queue actions use them.
     */
    public static final UploadStatus[] activeStatuses = new UploadStatus[]{UploadStatus.run, UploadStatus.need_run};
    public static final UploadStatus[] pausedStatuses = new UploadStatus[]{UploadStatus.pause, UploadStatus.no_internet, UploadStatus.error};

    private Logger logger = LoggerManager.getLogger(FileQueueStats.class);

    private FileSummary counter;
    private FileType fileType;
    private MutableLiveData<FileSummary> statsLiveData = new MutableLiveData<>();

    public FileQueueStats(FileType fileType) {
        this.fileType = fileType;
        counter = new FileSummary(fileType);
    }

    public void reset() {
    }

    //нужно, чтобы далее изменять его поля
    public FileSummary getCounter() {
        return counter;
    }

    public MutableLiveData<FileSummary> getStatsLiveData() {
        return statsLiveData;
    }

    public void invalidate() {
        logger.info("invalidate type = " + fileType.name() + " FullCount = " + counter.getTotal());
        // setValue hands over the same mutable instance every time, so it must be called on the
        // main thread, and observers see field changes made in place.
        statsLiveData.setValue(counter);
    }
}
