/*
 * Reads image, audio and video entries from the device MediaStore in pages of 1000 rows and groups
 * them into LocalFolder objects keyed by media bucket, each holding LocalFile records stamped with
 * the loader's sync key. load walks the requested types in order and pages through each type's
 * external content URI sorted by modification date. After every page it calls onPartLoaded with
 * all folders gathered so far. One HashMap is shared across types and pages, so a bucket holding
 * both photos and videos yields a single folder.
 */
package ru.zalrora.mmbbase.main.picker.controller;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.ConversionUtils;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.common.realm.model.picker.PickerMediaType;

public class LocalMediaLoader {

    public static final Companion Companion = new Companion();

    /**
     * Copied onto every LocalFile and LocalFolder this loader builds.
     */
    private final String syncKey;
    /**
     * Optional per-URI predicate; while null, every row is kept.
     */
    private Transformer<Boolean, Uri> filter;
    private final Context context;
    /**
     * Projection for video queries; its names are also the lookup keys used for rows of every
     * media type.
     */
    private final String[] videoColumns = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.BUCKET_ID,
    };
    private final String[] audioColumns = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Audio.AudioColumns.BUCKET_ID,
    };
    /**
     * The image projection lacks duration, artist and title, so for images those lookups return -1
     * and the values keep their defaults.
     */
    private final String[] imageColumns = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_ID
    };
    private final Logger logger = LoggerManager.getLogger(this);
    /**
     * Rows per query; a page shorter than this marks the last page of a type.
     */
    private final int pageSize = 1000;

    public LocalMediaLoader(Context context, String syncKey) {
        this.context = context;
        this.syncKey = syncKey;
    }

    public final void load(PickerMediaType[] localFileTypes, Function1<? super Collection<? extends LocalFolder>, Unit> onPartLoaded) {
        Uri queryUri;
        String[] queryColumns;
        Cursor iterationCursor;
        boolean isArrayEmpty;
        HashMap<String, LocalFolder> localFolderHashMap = new HashMap<>();

        // An empty type array returns at once, and onPartLoaded is never called.
        isArrayEmpty = localFileTypes.length == 0;

        // parameters verification
        if (isArrayEmpty) {
            return;
        }

        // Covers the whole load: an exception from a query or from onPartLoaded ends processing of
        // all remaining types and pages and is only logged.
        try {
            for (PickerMediaType localType : localFileTypes) {
                switch (localType) {
                    case image:
                        queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        queryColumns = imageColumns;
                        break;
                    case audio:
                        queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        queryColumns = audioColumns;
                        break;
                    case video:
                        queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        queryColumns = videoColumns;
                        break;
                    // A type other than these three returns from load entirely, skipping any types
                    // listed after it.
                    default:
                        return;
                }
                // keeps the previous page's count when a query returns no cursor
                int iterationCount = 0;
                // offset advances by each page's row count, e.g. 2500 images give queries at
                // offsets 0, 1000 and 2000 returning 1000, 1000 and 500 rows; the short last page
                // stops the loop. With exactly 2000 rows a third query returns 0 rows and ends it.
                int offset = 0;
                do {
                    // From API 26, paging and sorting go through query-argument Bundle keys; older
                    // releases append them to the sort order string instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Bundle queryArgs = new Bundle();
                        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                        queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                        queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 0);                                                                                        // 0 = ascending, 1 = descending
                        // The image DATE_MODIFIED name serves all three types, as the column has
                        // the same name in each MediaStore table.
                        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_MODIFIED});
                        iterationCursor = context.getContentResolver().query(queryUri, queryColumns, queryArgs, null);
                    } else {
                        // For offset 2000 this builds the sort order "date_modified ASC LIMIT 1000
                        // OFFSET 2000".
                        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " ASC" + " LIMIT " + pageSize + " OFFSET " + offset;
                        iterationCursor = context.getContentResolver().query(queryUri, queryColumns, null, null, sortOrder);
                    }
                    if (iterationCursor != null) {
                        iterationCount = iterationCursor.getCount();
                        LocalFolder iterationFolder;

                        logger.info("iteration localType = " + localType + " offset = " + offset + " iterationCount = " + iterationCount);

                        // moveToFirst is false for an empty cursor, so a zero-row page adds
                        // nothing but still triggers onPartLoaded below.
                        if (iterationCursor.moveToFirst()) {
                            do {
                                // Per-row guard: a failure here logs the row and moves on to the
                                // next one.
                                try {
                                    int columnIndex;
                                    // The first three columns are read directly; the optional ones
                                    // below are read only when their index is non-negative,
                                    // keeping 0 or null otherwise.
                                    columnIndex = iterationCursor.getColumnIndex(videoColumns[0]);
                                    long id = iterationCursor.getLong(columnIndex);
                                    String name = iterationCursor.getString(iterationCursor.getColumnIndex(videoColumns[1]));
                                    String mimeType = iterationCursor.getString(iterationCursor.getColumnIndex(videoColumns[2]));
                                    PickerMediaType fileType = PickerMediaType.getFromMime(mimeType);
                                    int durationColIndex = iterationCursor.getColumnIndex(videoColumns[3]);
                                    long duration = 0;
                                    if (durationColIndex >= 0) {
                                        duration = iterationCursor.getLong(durationColIndex);
                                    }
                                    int artistColumnIndex = iterationCursor.getColumnIndex(videoColumns[4]);
                                    String artistName = null;
                                    if (artistColumnIndex >= 0) {
                                        artistName = iterationCursor.getString(artistColumnIndex);
                                    }
                                    int songNameColIndex = iterationCursor.getColumnIndex(videoColumns[5]);
                                    String songName = null;
                                    if (songNameColIndex >= 0) {
                                        songName = iterationCursor.getString(songNameColIndex);
                                    }
                                    long dateModified = 0;
                                    int dateModifiedColindex = iterationCursor.getColumnIndex(videoColumns[6]);
                                    if (dateModifiedColindex >= 0) {
                                        dateModified = iterationCursor.getLong(dateModifiedColindex);
                                    }
                                    String bucketDisplayName = null;
                                    int bucketDisplayNameIndex = iterationCursor.getColumnIndex(videoColumns[7]);
                                    if (bucketDisplayNameIndex >= 0) {
                                        bucketDisplayName = iterationCursor.getString(bucketDisplayNameIndex);
                                    }
                                    // videoColumns[8] is BUCKET_ID, so bucketName holds the bucket
                                    // id, which keys the folder map.
                                    int bucketNameColIndex = iterationCursor.getColumnIndex(videoColumns[8]);
                                    String bucketName = null;
                                    if (bucketNameColIndex >= 0) {
                                        bucketName = iterationCursor.getString(bucketNameColIndex);
                                    }
                                    // The row id is appended as the last path segment of the
                                    // type's content URI, e.g. id 42 gives that URI ending in /42.
                                    // Its string form is what the filter sees and is passed to
                                    // LocalFile and, for a new folder, to LocalFolder.
                                    Uri contentUri = ContentUris.withAppendedId(queryUri, id);
                                    if (filter == null || ConversionUtils.toBoolean(filter.apply(contentUri))) {
                                        // Files are grouped by this key; the first accepted file
                                        // for a key creates the folder, and later ones only append
                                        // to it.
                                        String folderKey = ConversionUtils.nullToEmpty(bucketName);
                                        LocalFile iterationLocalFile = new LocalFile(contentUri.toString(), folderKey,
                                                fileType, name, duration, artistName, songName, dateModified, null,
                                                null);
                                        iterationLocalFile.setSyncKey(syncKey);
                                        iterationFolder = localFolderHashMap.get(folderKey);
                                        if (iterationFolder == null) {
                                            // A new folder takes its date and URI from the first
                                            // accepted file of its bucket, and is named "no name"
                                            // when the bucket display name is missing. Since pages
                                            // are sorted ascending by date, for a single type that
                                            // first file is the oldest.
                                            iterationFolder = new LocalFolder(bucketDisplayName != null ? bucketDisplayName : "no name", folderKey, null, null, dateModified,
                                                    contentUri.toString(), null, new io.realm.RealmList<>(), new io.realm.RealmList<>());
                                            iterationFolder.setSyncKey(syncKey);
                                            localFolderHashMap.put(folderKey, iterationFolder);
                                        }
                                        iterationFolder.getLocalFiles().add(iterationLocalFile);
                                    }
                                } catch (Throwable throwable) {
                                    logger.log(Level.SEVERE, "exception in do-while", throwable);
                                }
                            } while (iterationCursor.moveToNext());
                        }
                        iterationCursor.close();
                    }
                    // Passes the map's live values view, not a copy, so the same folders, growing
                    // in file count, are reported again after each later page and type.
                    onPartLoaded.invoke(localFolderHashMap.values());
                    offset += iterationCount;
                } while (iterationCount == pageSize);
            }
        } catch (Throwable throwable) {
            logger.log(Level.SEVERE, "exception in if", throwable);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
