/*
 * Downloads the file recorded under one download id. It looks up the DownloadFile in a
 * DownloadDao, counts the attempt, fetches the body synchronously through FileRestApi, and saves
 * it with ResponseBodyWriter under the record's name and a MIME type guessed from its extension.
 * When the save yields a Uri, that Uri is either stored as the user file's offline path or passed
 * to the media scanner. download opens the DAO and close releases it, so close must follow
 * download; before download, close does nothing.
 */
package ru.zalrora.mmbbase.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.IOException;
import java.util.logging.Logger;

import ru.zalrora.lib.base.http.body.ResponseBodyWriter;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.dao.DownloadDao;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.rest.FileRestApi;

/**
 * Handles one DownloadFile per instance. Call close after download so the DAO opened there is
 * closed.
 */
public class FileDownloader {
    private Logger logger = LoggerManager.getLogger(this);

    private Context context;
    /**
     * Null until download runs; close checks for this.
     */
    private DownloadDao realm;
    private DownloadFile downloadFile;
    private String downloadId;

    public FileDownloader(Context context, String downloadId) {
        this.context = context;
        this.downloadId = downloadId;
    }

    public void close() {
        if (realm != null)
            realm.close();
    }

    public boolean download() throws IOException {
        logger.info("download id = "+downloadId);
        // Kept in a field so close can close it once download returns or throws.
        this.realm = DownloadDao.create();
        // An unknown id gives null, so download logs a warning and returns false without any
        // network call.
        this.downloadFile = realm.findById(downloadId);

        boolean success = false;

        if(downloadFile != null) {
            logger.info("download downloadFile not null");
            // Counted before the request, so attempts that fail or throw are counted too.
            realm.incrementAttemptCount(downloadFile);
            // execute blocks the calling thread, and an IOException from it propagates to the
            // caller before anything is saved.
            Response<ResponseBody> response = FileRestApi.files().downloadFile(downloadFile.getFileId()).execute();
            logger.info("download response success = "+response.isSuccessful());

            // A non-successful HTTP status makes download return false.
            if (response.isSuccessful()) {

                ResponseBody body = response.body();
                // A name without an extension gives an empty extension, and the looked-up MIME
                // type can be null; it is passed on as is.
                String fileExtension = org.apache.commons.io.FilenameUtils.getExtension(downloadFile.getName());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                logger.info("download start writeResponseBodyToDisk fileName = "+downloadFile.getName()+" mimeType = "+mimeType);

                Uri uri = ResponseBodyWriter.saveResponseBody(context, body, downloadFile.getName(), mimeType);

                // A null Uri from the writer means the body was not saved.
                success = uri != null;

                logger.info("download writeResponseBodyToDisk = "+success);
                if (success) {

                    if (downloadFile.isAddToOffline()) {

                        // Opens its own UserFileDao just for this update and closes it
                        // immediately.
                        UserFileDao.createDefault()
                                .setOfflinePath(downloadFile.getFileId(), uri.toString())
                                .close();

                    } else {

                        // The scan runs asynchronously and its callbacks only log, so download
                        // returns before the scan finishes.
                        MediaScannerConnection.scanFile(context, new String[]{uri.toString()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                                logger.info("download onMediaScannerConnected");
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                logger.info("download onScanCompleted = "+path+" uri = "+uri);
                            }
                        });

                    }
                }
            }
        }
        else {
            logger.warning("download downloadFile is null");
        }
        return success;
    }
}
