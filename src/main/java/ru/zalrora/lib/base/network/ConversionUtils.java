/*
 * Each method maps null to a fixed default instead of unboxing it, which would throw a
 * NullPointerException. The array helpers convert between long[] and List<Long> with the same null
 * handling.
 */
package ru.zalrora.lib.base.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe unboxing: null becomes false, 0 or "".
 */
public final class ConversionUtils {

    private ConversionUtils() {
    }

    public static boolean toBoolean(Boolean value) {
        // The short-circuit keeps value from being unboxed when it is null.
        return value != null && value;
    }

    public static int toInt(Integer value) {
        return value != null ? value : 0;
    }

    public static long toLong(Long value) {
        return value != null ? value : 0L;
    }

    public static String nullToEmpty(String value) {
        return value != null ? value : "";
    }

    /**
     * Null gives null; null elements become 0.
     */
    public static long[] toLongArray(Collection<Long> values) {
        if (values == null) {
            return null;
        }
        long[] result = new long[values.size()];
        int i = 0;
        for (Long value : values) {
            // A null element becomes 0, so [3, null] gives {3, 0}.
            result[i++] = toLong(value);
        }
        return result;
    }

    /**
     * Null gives an empty list.
     */
    public static List<Long> toLongList(long[] values) {
        // This is always a new list, even for null input, so callers may add to it.
        List<Long> result = new ArrayList<>();
        if (values != null) {
            for (long value : values) {
                result.add(value);
            }
        }
        return result;
    }
}
