package ru.zalrora.lib.base.network;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.StringRes;

import java.text.DecimalFormat;

public final class StorageUtils {

    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    private StorageUtils() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free bytes on external storage that the app can use; 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableStorageBytes() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * Formats a byte count in the largest unit it reaches, with at most one decimal, through
     * the unit's format string, which takes the number as text ("%1$s GB"): 1536 gives "1.5"
     * with kbRes, 0 gives "0" with bytesRes.
     */
    public static String formatFileSize(Context context, long size, @StringRes int gbRes,
                                        @StringRes int mbRes, @StringRes int kbRes, @StringRes int bytesRes) {
        DecimalFormat format = new DecimalFormat("#.#");
        if (size >= GB) {
            return context.getString(gbRes, format.format((double) size / GB));
        }
        if (size >= MB) {
            return context.getString(mbRes, format.format((double) size / MB));
        }
        if (size >= KB) {
            return context.getString(kbRes, format.format((double) size / KB));
        }
        return context.getString(bytesRes, format.format(Math.max(size, 0L)));
    }
}
