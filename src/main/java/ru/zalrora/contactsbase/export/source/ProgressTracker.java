package ru.zalrora.contactsbase.export.source;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

/**
 * Turns per-row calls into integer-percent notifications.
 */
public class ProgressTracker {

    private Logger logger = LoggerManager.getLoggerFor(this);
    private ProgressListener<Integer> listener = null;

    private int iterationCount;
    private int progress = 0;
    private int iteration = 0;

    private void onProgress(int value) {
        if (listener != null) {
            listener.onProgress(value);
        }
    }

    // Notifies the listener only when the percentage of processed rows changes.
    public void increaseProgress() {
        // Uses the count including the current row, so the last call reports 100. With 3 rows the
        // calls give 33, 66 and 100, and all three reach the listener.
        int newProgress = (int) (((float) (iteration + 1) / iterationCount) * 100);
        if (newProgress != progress) {
            onProgress(newProgress);
            progress = newProgress;
        }
        iteration++;
    }

    public void setProgressListener(ProgressListener<Integer> listener) {
        this.listener = listener;
    }

    public void setIterationCount(int iterationCount) {
        logger.info("iterationCount = " + iterationCount);
        this.iterationCount = iterationCount;
    }
}
