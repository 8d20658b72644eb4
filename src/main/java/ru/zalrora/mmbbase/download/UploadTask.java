/*
 * Runs one FileUploader as a background dialog task and passes the outcome to the task's result
 * callback. The uploader's cancellation is tied to this task's, any throwable from the upload is
 * logged and turned into onFailure(), and the uploader is closed before the UploadResult is built.
 */
package ru.zalrora.mmbbase.download;

import android.content.Context;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

public class UploadTask extends DialogTask<Void, Void, UploadTask.UploadResult> {

    private Logger logger = LoggerManager.getLoggerFor(UploadTask.this);
    private FileUploader uploader;

    public UploadTask(Context context, String fileKey) {
        super(context);
        // Anonymous subclass, so every step's cancellation check reads this task's cancelled flag.
        uploader = new FileUploader(context, fileKey) {
            @Override
            public boolean isCancelled() {
                return UploadTask.this.isCancelled();
            }
        };
    }

    @Override
    protected UploadResult doInBackground(Void... voids) {
        try {
            logger.info("check-- doInBackground starUpload");
            uploader.start();
        } catch (Throwable t) {
            t.printStackTrace();
            logger.log(Level.SEVERE, "doInBackground starUpload exc ", t);
            uploader.onFailure();
        } finally {
            logger.info("check-- doInBackground close");
            // Runs in finally, so the cache is released whether start() finished, returned early
            // or threw.
            uploader.close();
        }
        // Read after close(); these values are held in the uploader's fields, not in the closed
        // cache.
        return new UploadResult(uploader.getUserFile(), uploader.isActive(), uploader.getErrorCode());
    }

    @Override
    protected void onCancelled(UploadResult result) {
        super.onCancelled(result);
        // A cancelled run still delivers its result through onPostExecute().
        onPostExecute(result);
    }

    public void setFileValidator(Transformer<Boolean, UploadFile> transformer) {
        uploader.setFileValidator(transformer);
    }

    /**
     * userFile is null unless the add succeeded; active is false after a fatal error or when there
     * was nothing to run.
     */
    public static class UploadResult {
        public UserFile userFile;
        public boolean active;
        public int errorCode;

        public UploadResult(UserFile userFile, boolean active, int errorCode) {
            this.userFile = userFile;
            this.active = active;
            this.errorCode = errorCode;
        }
    }
}
