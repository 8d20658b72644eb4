package ru.zalrora.lib.base.network;

import android.content.Context;

import androidx.annotation.StringRes;

public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * Formats a duration in seconds with the shortest of three format strings: secondsRes takes
     * (seconds), minutesRes takes (minutes, seconds) and hoursRes takes (hours, minutes, seconds).
     * For example 3725 gives hoursRes with 1, 2, 5. Negative values count as 0.
     */
    public static String format(Context context, long seconds, @StringRes int secondsRes,
                                @StringRes int minutesRes, @StringRes int hoursRes) {
        long total = Math.max(seconds, 0L);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        if (hours > 0) {
            return context.getString(hoursRes, hours, minutes, secs);
        }
        if (minutes > 0) {
            return context.getString(minutesRes, minutes, secs);
        }
        return context.getString(secondsRes, secs);
    }
}
