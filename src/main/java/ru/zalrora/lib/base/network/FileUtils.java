package ru.zalrora.lib.base.network;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.Iterator;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Hands a newly written file to the media scanner so it shows up in the device's media
     * store.
     */
    public static void registerFile(File file, Context context) {
        if (file != null && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /**
     * Files in a directory, as commons-io lists them: extensions null means all, recursive
     * descends into subdirectories.
     */
    public static Iterator<File> iterateFiles(File directory, String[] extensions, boolean recursive) {
        return org.apache.commons.io.FileUtils.iterateFiles(directory, extensions, recursive);
    }
}
