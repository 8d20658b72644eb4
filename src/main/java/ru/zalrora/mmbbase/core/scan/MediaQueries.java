/*
 * Builds the FileSearch runs used by auto-copy. Images and videos are each read from their own
 * MediaStore table and limited to chosen folders, while audio comes from two passes merged into
 * one list. Each search starts from the time AutoCopyPreferences stores for its media kind. The
 * caller's filter runs after FileSearch's own file checks and, for images and videos, after the
 * folder test.
 */
package ru.zalrora.mmbbase.core.scan;

import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;
import java.util.Locale;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;

public class MediaQueries {

    public static List<String> findAudioFiles(Context context, Transformer<Boolean, File> filter) {
        String mimeAudio = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3");
        String mimeVoice = MimeTypeMap.getSingleton().getMimeTypeFromExtension("amr");
        // Both MIME types are looked up in the system extension map. The clause starts with AND
        // because FileSearch appends it after its date condition.
        String selectionMimeType = "AND (" + MediaStore.Files.FileColumns.MIME_TYPE + "= \"" + mimeAudio
                + "\" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "= \"" + mimeVoice + "\")";

        Log.d("searchAudios", "selectionMimeType = " + selectionMimeType);


        // The first pass scans the general Files table, limited to the two MIME types above.
        List<String> allAudios = new FileSearch.Builder(context)
                .withUri(MediaStore.Files.getContentUri("external"))
                .withModifiedSince(AutoCopyPreferences.getLastAutocopyMusicKey())
                .withSelection(selectionMimeType)
                .withFilter(filter)
                .build()
                .findFiles();

        // The second pass uses the audio table with no extra selection, so every audio row after
        // the stored time is considered.
        List<String> audiosFromAndroid = new FileSearch.Builder(context)
                .withUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                .withModifiedSince(AutoCopyPreferences.getLastAutocopyMusicKey())
                .withFilter(filter)
                .build()
                .findFiles();

        // Merge both results without duplicates
        allAudios.removeAll(audiosFromAndroid);
        // Removing and then appending keeps a path found by both passes only once, with Files-only
        // paths first; for example [a,b] and [b,c] give [a,b,c].
        allAudios.addAll(audiosFromAndroid);

        return allAudios;
    }

    // folders: the picked folders' BUCKET_IDs, as LocalMediaLoader keys them (MediaStore's hash of
    // the lower-cased parent path); none means every folder.
    public static List<String> findImageFiles(Context context, final List<String> folders, Transformer<Boolean, File> filter) {
        // The lambda builds the same key from the file's parent path, lower-cased with Locale.ROOT
        // so the result does not depend on the device language. A file is kept only if it passes
        // both the folder test and the caller's filter.
        return new FileSearch.Builder(context)
                .withUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .withModifiedSince(AutoCopyPreferences.getLastAutocopyPhotoKey())
                .withFilter(file ->
                        (folders == null || folders.isEmpty() ||
                        folders.contains(String.valueOf(file.getParentFile().getAbsolutePath().toLowerCase(Locale.ROOT).hashCode())))
                        && (filter == null || filter.apply(file))
                )
                .build()
                .findFiles();
    }

    /**
     * Works the same way as findImageFiles, but uses the video table, the video folder list and
     * the video start time.
     */
    public static List<String> findVideoFiles(Context context, final List<String> folders, Transformer<Boolean, File> filter) {
        return new FileSearch.Builder(context)
                .withUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .withModifiedSince(AutoCopyPreferences.getLastAutocopyVideoKey())
                .withFilter(file ->
                        (folders == null || folders.isEmpty() ||
                                folders.contains(String.valueOf(file.getParentFile().getAbsolutePath().toLowerCase(Locale.ROOT).hashCode())))
                        && (filter == null || filter.apply(file))
                )
                .build()
                .findFiles();
    }

}
