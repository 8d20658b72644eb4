/*
 * A per-type tally of four counters whose sum decides whether the type is listed. Equality and
 * hashing use only the type, so a newer summary of the same type stands in for an older one.
 */
package ru.zalrora.mmbbase.files;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;

public class FileSummary {

    private FileType type;
    /**
     * Plain counters with no range checks; the setters accept any int, negatives included.
     */
    private int queued;
    private int uploaded;
    private int failed;
    private int running;

    public FileSummary(FileType type) {
        this.type = type;
    }

    public FileType getType() {
        return this.type;
    }

    /**
     * Sum of all four counters: with queued 2, running 1, failed 0 and uploaded 3 it is 6, and a
     * total of 0 drops the type from FileListViewModel's list.
     */
    public int getTotal() {
        return uploaded + queued + running + failed;
    }

    public int getRunning() {
        return running;
    }

    public int getFailed() {
        return failed;
    }

    public int getUploaded() {
        return uploaded;
    }

    public int getQueued() {
        return queued;
    }

    // The transfer row reads the counters by what TransferQueueStats stores in them: running and
    // paused uploads in queued and failed, paused and running downloads in running and uploaded.
    public int getUploadsCount() {
        return queued;
    }

    public int getPausedUploadsCount() {
        return failed;
    }

    public int getDownloadsCount() {
        return uploaded;
    }

    public int getPausedDownloadsCount() {
        return running;
    }

    public void setRunning(int running) {
        this.running = running;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }

    public void setQueued(int queued) {
        this.queued = queued;
    }

    // Summaries are identified by their file type only.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileSummary)) {
            return false;
        }

        FileSummary other = (FileSummary) o;
        if(type != other.type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null type hashes to 0, consistent with equals treating two null types as equal.
        int result = type != null ? type.hashCode() : 0;
        return result;
    }
}
