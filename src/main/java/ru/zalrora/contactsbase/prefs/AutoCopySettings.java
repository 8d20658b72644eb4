/*
 * Reads and writes the auto-copy switch and the time of the last auto-copy in the session
 * preferences, and decides from that time whether a full day has passed.
 */
package ru.zalrora.contactsbase.prefs;

import java.util.concurrent.TimeUnit;

import ru.zalrora.lib.base.prefs.SessionPrefs;

public class AutoCopySettings extends SessionPrefs {

    public static long getLastAutoCopyTime() {
        return getPreferences().getLong("last_autocopy_contacts_key", 0);
    }

    public static boolean isAutoCopyEnabled() {
        return getPreferences().getBoolean("autocopy_contacts", false);
    }

    public static boolean isSyncDue() {
        // With the default stored time of 0, this is true at once; after a copy at time T, it
        // stays false until T + 86,400,000 ms has passed.
        return getLastAutoCopyTime() + TimeUnit.DAYS.toMillis(1) < System.currentTimeMillis();
    }

    public static void setAutoCopyEnabled(boolean enabled) {
        getPreferences()
            .edit()
            .putBoolean("autocopy_contacts", enabled)
            .apply();
    }

    public static void setLastAutoCopyTime(long lastUploadTime) {
        getPreferences()
            .edit()
            .putLong("last_autocopy_contacts_key", lastUploadTime)
            .apply();
    }
}
