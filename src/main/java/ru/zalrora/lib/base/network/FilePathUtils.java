package ru.zalrora.lib.base.network;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a shared uri to a path on the device.
 */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /**
     * A file or schemeless uri gives its own path; a content uri gives the path its provider keeps in
     * the MediaStore DATA column, or null when it keeps none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return column < 0 ? null : cursor.getString(column);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // The provider has no DATA column or refuses the query.
        }
        return null;
    }
}
