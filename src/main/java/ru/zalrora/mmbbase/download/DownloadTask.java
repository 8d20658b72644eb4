/*
 * Runs one FileDownloader inside a DialogTask and turns the result into a Boolean. doInBackground
 * catches any exception from the download and always closes the downloader afterwards. It returns
 * true only when the download succeeded and the task was not cancelled. Both cancel callbacks call
 * onPostExecute with false, so completion code sees cancellation as a plain failure.
 */
package ru.zalrora.mmbbase.download;

import android.content.Context;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.task2.DialogTask;

public class DownloadTask extends DialogTask<Void, Void, Boolean> {
    private FileDownloader downloader;

    private Logger logger = LoggerManager.getLogger(this);

    public DownloadTask(Context context, String downloadId) {
        super(context);
        // Only stores the context and id; the DAO is opened later, inside download on the
        // background thread.
        this.downloader = new FileDownloader(context, downloadId);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        logger.info("doInBackground start");
        boolean success = false;

        // Any exception counts as a failure, so the close call below still runs.
        try {
            success = downloader.download();
        } catch (Exception e) {
            e.printStackTrace();
            logger.log(Level.SEVERE, "doInBackground exc", e);
        }
        logger.info("doInBackground end success = "+success);

        downloader.close();

        // A download that finished but was cancelled meanwhile still reports false.
        if (success && !this.isCancelled()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCancelled(Boolean aBoolean) {
        super.onCancelled(aBoolean);
        // Sends cancellation through the normal completion path with a false result.
        this.onPostExecute(false);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.onPostExecute(false);
    }
}
