package lib.common.util.date.time;

import java.util.Calendar;
import java.util.Date;

public final class AtUtils {

    private AtUtils() {
    }

    /**
     * Start of the date's day (DAY_OF_MONTH) or month (MONTH) in the default time zone; the
     * gallery groups files by these values. A null date gives null.
     */
    public static Date truncate(Date date, int field) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTime();
    }
}
