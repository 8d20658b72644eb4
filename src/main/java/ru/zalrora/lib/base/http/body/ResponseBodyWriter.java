/*
 * Saves a downloaded ResponseBody into the device's public Downloads area and returns a Uri for
 * the new file, or null. saveResponseBody forwards to saveResponseBodyWithDefaults, which clears
 * arguments according to a bit mask and calls writeResponseBodyToDisk. That method picks a mime
 * type with getMimeType when none is given, asks createDownloadTarget for an output stream and
 * Uri, then copies the body in 4096-byte chunks. It reports to a ProgressListener through onStart,
 * cumulative onProgress calls and onFinished.
 */
package ru.zalrora.lib.base.http.body;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.AndroidUtils;

public final class ResponseBodyWriter {
    public static final ResponseBodyWriter INSTANCE = new ResponseBodyWriter();

    private ResponseBodyWriter() {}

    /**
     * Saves the response body to the public Downloads folder.
     * @param body file in ResponseBody format
     * @param fileName file name
     * @param mimeType file mime type, if null is set then [getMimeType] recognizes mime type by extension
     */
    public static final Uri saveResponseBody(Context context, ResponseBody body, String fileName, String mimeType) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");

        // Mask 8 sets only bit 0x8, so the listener is dropped while the caller's mimeType is
        // passed through unchanged.
        return saveResponseBodyWithDefaults(context, body, fileName, mimeType, null, 8, null);
    }

    public static Uri saveResponseBodyWithDefaults(Context context, ResponseBody body, String fileName, String mimeType, ProgressListener progressListener, int mask, Object obj) {
        // Bit 0x4 discards the given mimeType, which makes writeResponseBodyToDisk derive one from
        // the file name.
        if((mask & 0x4)!=0) {
            mimeType = null;
        }

        if((mask & 0x8)!=0) {
            progressListener = null;
        }

        return writeResponseBodyToDisk(context, body, fileName, mimeType, progressListener);
    }

    public interface ProgressListener{
        void onProgress(long bytesDownloaded, long total);
        void onFinished(boolean success);
        void onStart();
    }

    /**
     * The function writes the file from the remote resource to the device
     * @param fileName output file name
     * @param mimyType file mime type; if parameter is null, it is getting mimeType via [getMimeType] by extension
     */
    public static final Uri writeResponseBodyToDisk(Context context, ResponseBody body, String fileName, String mimyType, ProgressListener progressListener) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        long fileSize;
        Logger logger = LoggerManager.getLogger("DownloadFileController");
        // A null body returns null before any listener callback is made.
        if (body == null) {
            logger.warning("writeResponseBodyToDisk skip body is null");
            return null;
        }

        // A no-op listener replaces null, so the copy loop can call the callbacks without null
        // checks.
        if (progressListener == null) {
            progressListener = new ProgressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long bytesDownloaded, long total) {
                }

                @Override
                public void onFinished(boolean success) {

                }
            };
        }
        try {
            logger.info("writeResponseBodyToDisk start");
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];

                // ResponseBody.contentLength is -1 when the size is unknown, and that value is
                // passed on as the total in every onProgress call.
                fileSize = body.contentLength();
                long fileSizeCopy = 0;

                // For example, the name "report.pdf" with a null mimyType is looked up by its
                // extension "pdf".
                String mimeType = mimyType == null ? INSTANCE.getMimeType(fileName) : mimyType;
                Pair outputStream0 = INSTANCE.createDownloadTarget(context,fileName, mimeType);

                inputStream = body.byteStream();
                // createDownloadTarget returns null when the MediaStore insert yields no Uri; the
                // output stream then stays null and the else branch reports onFinished(false).
                if(outputStream0 != null) {
                    outputStream = (OutputStream)outputStream0.getFirst();
                }

                progressListener.onStart();

                int read;
                if (outputStream != null) {
                    // Each pass copies whatever one read returned and adds it to the running
                    // total. A 10000-byte body typically reports 4096, 8192 and then 10000.
                    do {
                        read = inputStream.read(fileReader);
                        if (read == -1) {
                            break;
                        }

                        ((OutputStream)outputStream).write(fileReader, 0, read);
                        long fileSizeCopyOld = fileSizeCopy;
                        fileSizeCopy = fileSizeCopyOld + ((long)read);

                        progressListener.onProgress(fileSizeCopy, fileSize);
                    } while(true);

                    ((OutputStream)outputStream).flush();
                    progressListener.onFinished(true);
                    logger.info("writeResponseBodyToDisk finish success");
                    // The Uri comes from the same Pair as the stream, so it names the entry just
                    // written.
                    return outputStream0 != null ? (Uri)outputStream0.getSecond() : null;
                } else {
                    progressListener.onFinished(false);
                    logger.info("writeResponseBodyToDisk finish not success, outputStream is null");
                    return null;
                }

            } catch (IOException e) {
                // An IOException during the copy is logged here, the listener gets
                // onFinished(false), the streams are closed in finally, and the method returns null.
                logger.log(Level.SEVERE,"writeResponseBodyToDisk_0",e);
                progressListener.onFinished(false);
            } finally {
                // The streams are closed even when the method returns from inside the try, and an
                // IOException from closing falls through to the outer catch.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    ((OutputStream)outputStream).close();
                }

            }
        } catch (IOException e) {
            // When closing fails, onFinished(false) runs here, after the inner block's
            // onFinished(true) or onFinished(false).
            logger.log(Level.SEVERE,"writeResponseBodyToDisk_1",e);

            progressListener.onFinished(false);
        }
        return null;
    }

    public final Pair<OutputStream, Uri> createDownloadTarget(Context context, String fileName, String mimeType) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");

        // From Android Q a row is inserted into MediaStore Downloads and written through the
        // resolver. Older versions open a File in the public Downloads directory directly, and
        // FileOutputStream truncates any file already there with that name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            // DATE_ADDED is in seconds, hence the division of the millisecond clock by 1000.
            values.put(MediaStore.Downloads.DATE_ADDED, (int)(System.currentTimeMillis() / 1000));

            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            return uri != null?new Pair<>(context.getContentResolver().openOutputStream(uri), uri):null;
        } else {
            String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fileDir, "getExternalStoragePublic\u2026              .toString()");

            File file = new File(fileDir, fileName);
            OutputStream fos = new FileOutputStream(file);

            Uri uri = AndroidUtils.getFileUri(context, file);
            return new Pair<>(fos, uri);
        }
    }

    public final String getMimeType(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // getExtension takes the text after the last dot, so "a.tar.gz" gives "gz" and a name with
        // no dot gives an empty extension.
        String extension = org.apache.commons.io.FilenameUtils.getExtension(fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Mapping an unknown type to "" keeps the non-null mimeType check in createDownloadTarget
        // from failing.
        return (mimeType == null) ? "" : mimeType;
    }
}
