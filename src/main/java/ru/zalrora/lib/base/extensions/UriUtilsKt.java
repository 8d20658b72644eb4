/*
 * Resolves a last-modified time, a display name and a byte size for a Uri. For the content scheme,
 * the two queries go through the ContentResolver and read one column of the first row. For any
 * other scheme, or none, the Uri path is read as a local File. Failures come back as null, or as 0
 * for the size, instead of as exceptions.
 */
package ru.zalrora.lib.base.extensions;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.RequiresApi;

import java.io.File;

public final class UriUtilsKt {

    // любая ошибка при запросе к провайдеру дает null
    @RequiresApi(19)
    private static final Long queryLastModified(Context context, Uri uri) {
        // A missing column makes getColumnIndexOrThrow throw, and an empty cursor fails on the
        // read. Both end in the catch, and try-with-resources closes the cursor either way.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndexOrThrow("last_modified"));
        } catch (Throwable th) {
            return null;
        }
    }

    // любая ошибка при запросе к провайдеру дает null
    private static final String queryDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
        } catch (Throwable th) {
            return null;
        }
    }

    @RequiresApi(19)
    public static final Long getLastModified(Context context, Uri uri) {
        Long queryLastModified;
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            queryLastModified = queryLastModified(context, uri);
        } else {
            String path = uri.getPath();
            queryLastModified = path == null ? null : Long.valueOf(new File(path).lastModified());
        }
        return queryLastModified;
    }

    public static final String getFileName(Context context, Uri uri) {
        String queryDisplayName;
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            queryDisplayName = queryDisplayName(context, uri);
        } else {
            String path = uri.getPath();
            queryDisplayName = path == null ? null : new File(path).getName();
        }
        return queryDisplayName;
    }

    // при любой ошибке размер считается равным 0
    public static final long getFileSize(ContentResolver contentResolver, Uri uri) {
        try {
            // getLength can be AssetFileDescriptor.UNKNOWN_LENGTH (-1), which is passed through as
            // is; only a null descriptor or a thrown exception gives 0.
            AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            if (openAssetFileDescriptor == null) {
                return 0L;
            }
            long length = openAssetFileDescriptor.getLength();
            openAssetFileDescriptor.close();
            return length;
        } catch (Throwable th) {
            return 0L;
        }
    }
}
