/*
 * Typed static accessors over the shared preferences from SessionPrefs.getPreferences(): the
 * theme, a not-supported flag, the NEW_OFERTA_ACCEPTED flag and the photo and video auto-copy
 * folder lists. Writes use apply(), so later reads see them at once while the disk write happens
 * asynchronously. Folder lists are stored as string sets, so duplicates collapse and the saved
 * order is not kept.
 */
package ru.zalrora.mtsamarket2memory.android.prefs;

import ru.zalrora.mtsamarket2memory.android.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import ru.zalrora.lib.base.prefs.SessionPrefs;

public final class AppPrefs extends SessionPrefs {

    /**
     * Single instance behind a private constructor; every accessor is static, so INSTANCE is not
     * needed to call them.
     */
    public static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
    }

    private static final String SHARED_PREFERENCES_KEY_THEME_V2 = "SHARED_PREFERENCES_KEY_THEME_V2";

    private static final String SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS = "SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS";
    private static final String SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS = "SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS";

    private static final String SHARED_PREFERENCES_KEY_NOT_SUPPORTED = "SHARED_PREFERENCES_KEY_NOT_SUPPORTED";

    private static final String SHARED_PREFERENCES_KEY_NEW_OFERTA_ACCEPTED = "SHARED_PREFERENCES_KEY_NEW_OFERTA_ACCEPTED";

    public static final boolean isNewOfertaAccepted() {
        return getPreferences().getBoolean(SHARED_PREFERENCES_KEY_NEW_OFERTA_ACCEPTED, false);
    }

    public static final int getThemeV2() {
        // Falls back to the Theme_MyMegaBackup style resource id when nothing is stored.
        return getPreferences().getInt(SHARED_PREFERENCES_KEY_THEME_V2, R.style.Theme_MyMegaBackup);
    }

    public static final void setThemeV2(int value) {
        getPreferences().edit().putInt(SHARED_PREFERENCES_KEY_THEME_V2, value).apply();
    }

    public static final boolean isNotSupported() {
        return getPreferences().getBoolean(SHARED_PREFERENCES_KEY_NOT_SUPPORTED, false);
    }

    public static final void setNotSupported(boolean value) {
        getPreferences().edit().putBoolean(SHARED_PREFERENCES_KEY_NOT_SUPPORTED, value).apply();
    }

    public static final List<String> getAutoCopyPhotoFolders() {
        // Returns null rather than an empty list when nothing is stored; otherwise returns a new
        // ArrayList whose order follows the set's iteration, not the saved order.
        Set<String> carriers = getPreferences().getStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS, null);
        if(carriers != null) {
            return new ArrayList<>(carriers);
        }else{
            return  null;
        }
    }

    public static final void setAutoCopyPhotoFolders(List<String> value) {
        // An empty list or a list holding only null clears the stored value
        if(value == null || value.isEmpty() || (value.size() == 1 && CollectionsKt.firstOrNull(value) == null)){
            // A null list also lands here; putting a null set is equivalent to remove(), so the
            // getter then returns null.
            getPreferences().edit().putStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS, null).apply();
        }else{
            // Converts to a HashSet, so ["a","a","b"] is stored as two entries, and a list of
            // several items that includes null keeps the null.
            getPreferences().edit().putStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS, CollectionsKt.toHashSet(value)).apply();
        }

    }

    public static final List<String> getAutoCopyVideoFolders() {
        Set<String> carriers = getPreferences().getStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS, null);
        if(carriers != null) {
            return new ArrayList<>(carriers);
        }else{
            return  null;
        }
    }

    public static final void setAutoCopyVideoFolders(List<String> value) {
        // Same clearing and storing rules as the photo setter, applied to the video key.
        if(value == null || value.isEmpty() || (value.size() == 1 && CollectionsKt.firstOrNull(value) == null)){
            getPreferences().edit().putStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS, null).apply();
        }else{
            getPreferences().edit().putStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS, CollectionsKt.toHashSet(value)).apply();
        }

    }

    public static final void setNewOfertaAccepted(boolean value) {
        getPreferences().edit().putBoolean(SHARED_PREFERENCES_KEY_NEW_OFERTA_ACCEPTED, value).apply();
    }

}
