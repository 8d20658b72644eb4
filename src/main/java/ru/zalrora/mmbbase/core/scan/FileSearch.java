/*
 * Queries a MediaStore content URI for rows modified after a given time and collects the file
 * paths that pass the checks. The Builder sets the URI, a start time in milliseconds, extra
 * selection text and an optional filter. findFiles runs queryCursor, reads the DATA column row by
 * row in ascending date order, and keeps only paths of existing, non-empty regular files that the
 * filter accepts. A failure is logged and reported to Crashlytics, and the paths gathered up to
 * that point are still returned.
 */
package ru.zalrora.mmbbase.core.scan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.logger.LoggerManager;

public class FileSearch {

    private static final Logger logger = LoggerManager.getLogger(FileSearch.class);

    private String dateColumn = MediaStore.MediaColumns.DATE_MODIFIED;
    /**
     * The date condition always opens the WHERE clause, and extraSelection is appended after a
     * space, so extra text must begin with a connector such as AND.
     */
    private final String modifiedSelection = dateColumn + " > ?";
    private final String sortOrder = dateColumn + " ASC";
    private String dataColumn = MediaStore.MediaColumns.DATA;
    /**
     * Empty by default, which leaves only the date condition followed by a trailing space.
     */
    private String extraSelection = "";

    private Transformer<Boolean, File> filter;
    private long modifiedSince;
    private Uri uri = null;
    private Context context;

    public FileSearch(Context context, Uri uri) {
        this.uri = uri;
        this.context = context;
    }

    // The media store keeps modification dates in seconds
    public Cursor queryCursor() {
        // modifiedSince is in milliseconds and is divided by 1000 with long arithmetic; 5500
        // becomes the argument "5", and only rows dated after second 5 match.
        return context.getContentResolver().query(uri,
                new String[]{dataColumn, dateColumn}, modifiedSelection + " " + extraSelection,
                new String[]{String.valueOf(modifiedSince / 1000l)},
                sortOrder);
    }

    public List<String> findFiles() {
        Cursor cursor = null;
        List<String> paths = new ArrayList<>();
        try {
            cursor = queryCursor();


            // A null cursor ends the loop at once and yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(dataColumn));
                // Rows with a missing or empty path are skipped before the file system is touched.
                if(path != null && !path.isEmpty() && isValidFile(new File(path))) {
                    logger.info("founded path = " + path);
                    paths.add(path);
                }

            }

        } catch (Exception e) {
            // Any failure stops reading the remaining rows but keeps the paths found before it,
            // and the finally block still closes the cursor.
            e.printStackTrace();
            logger.log(Level.SEVERE, "searchFiles exception ", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    public boolean isValidFile(File file) {
        // Missing paths, directories and zero-byte files are rejected before the filter runs, so
        // the filter only sees existing files that have content.
        if (file != null && file.exists() && file.isFile() && file.length() > 0) {
            if (filter == null) {
                return true;
            }
            return filter.apply(file);
        }
        return false;
    }




    /**
     * Fields left unset keep their defaults: modifiedSince 0 matches every row dated after 0, the
     * selection stays empty, and a null filter accepts every valid file.
     */
    public static final class Builder {

        private Context context;
        private Transformer<Boolean, File> filter;
        private long modifiedSince;
        private String selection = "";
        private Uri uri = null;

        public Builder(Context context) {
            this.context = context;
        }

        public FileSearch build() {
            // The URI goes in through the constructor, and the other fields are set directly
            // because FileSearch has no setters.
            FileSearch instance = new FileSearch(context, uri);
            instance.modifiedSince = modifiedSince;
            instance.filter = filter;
            instance.extraSelection = selection;
            return instance;
        }

        public Builder withSelection(String selection) {
            this.selection = selection;
            return this;
        }

        public Builder withFilter(Transformer<Boolean, File> filter) {
            this.filter = filter;
            return this;
        }

        public Builder withUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder withModifiedSince(long modifiedSince) {
            this.modifiedSince = modifiedSince;
            return this;
        }
    }
}
