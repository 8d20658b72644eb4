/*
 * Static accessors over SharedPreferences for account data, a digit lock code, gallery sync state
 * and auto-copy settings. init must run first, because many methods use the static preferences
 * field directly and would throw a NullPointerException while it is null. Other methods read and
 * write through the inherited getPreferences. Every write uses apply, so it is queued and returns
 * without reporting success.
 */
package ru.zalrora.mmbbase.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.prefs.SessionPrefs;

public class AutoCopyPreferences extends SessionPrefs {

    private static final String SHARED_PREFERENCES_KEY_UDID = "SHARED_PREFERENCES_KEY_UDID";
    private static final String SHARED_PREFERENCES_KEY_HK = "SHARED_PREFERENCES_KEY_HK";
    private static final String SHARED_PREFERENCES_KEY_SECURE_PASS = "SHARED_PREFERENCES_KEY_SECURE_PASS";
    private static final String SHARED_PREFERENCES_KEY_GALLERY_LOADED = "SHARED_PREFERENCES_KEY_GALLERY_LOADED";
    private static final String SHARED_PREFERENCES_KEY_GALLERY_HISTORY_DATE = "SHARED_PREFERENCES_KEY_GALLERY_HISTORY_DATE";
    private static final String SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS = "SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS";
    private static final String SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS = "SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS";
    private static final String SHARED_PREFERENCES_KEY_DELETE_AFTER_UPLOAD = "SHARED_PREFERENCES_KEY_DELETE_AFTER_UPLOAD";

    /**
     * Set only by init to the default SharedPreferences of the given context.
     */
    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setUdid(String udid) {
        preferences.edit().putString(SHARED_PREFERENCES_KEY_UDID, udid).apply();
    }

    public static void setHashKey(String secureKey) {
        if (secureKey == null) return;
        // Stored as Base64 of the string's platform-charset bytes, which getHashKey decodes with
        // the same flags. A null key is ignored, so any stored key stays.
        preferences.edit().putString(SHARED_PREFERENCES_KEY_HK, Base64.encodeToString(secureKey.getBytes(), Base64.DEFAULT)).apply();
    }

    public static void setDeleteAfterUpload(boolean isChecked) {
        getPreferences().edit().putBoolean(SHARED_PREFERENCES_KEY_DELETE_AFTER_UPLOAD, isChecked).apply();
    }

    /**
     * Digits are joined into one string, for example {1, 2, 3, 4} becomes "1234".
     * getSecurePassList reads it back one character at a time, so each item is expected to be 0 to
     * 9.
     */
    public static void setSecurePass(int[] code) {
        String pass = "";

        for (int item : code)
            pass += String.valueOf(item);

        preferences.edit().putString(SHARED_PREFERENCES_KEY_SECURE_PASS, pass).apply();
    }

    /**
     * After this, getSecurePassList returns null and hasSecurePass is false.
     */
    public static void clearSecurePass() {
        preferences.edit().remove(SHARED_PREFERENCES_KEY_SECURE_PASS).apply();
    }

    public static void setPassword(String password) {
        preferences.edit().putString("password", password).apply();
    }

    public static void setMsisdn(String msisdn) {
        preferences.edit().putString("msisdn", msisdn).apply();
    }

    public static void setUsername(String username) {
        preferences.edit().putString("username", username).apply();
    }

    public static void setAuthType(String authType) {
        preferences.edit().putString("authType", authType).apply();
    }

    public static void setGalleryLoaded(boolean value) {
        getPreferences().edit().putBoolean(SHARED_PREFERENCES_KEY_GALLERY_LOADED, value).apply();
    }

    public static void setGalleryHistoryDate(String date) {
        getPreferences().edit().putString(SHARED_PREFERENCES_KEY_GALLERY_HISTORY_DATE, date).apply();
    }

    public static boolean isDeleteAfterUpload() {
        return getPreferences().getBoolean(SHARED_PREFERENCES_KEY_DELETE_AFTER_UPLOAD, false);
    }

    public static String getPassword() {
        return preferences.getString("password", null);
    }

    public static String getMsisdn() {
        return preferences.getString("msisdn", null);
    }

    public static String getUsername() {
        return preferences.getString("username", null);
    }

    public static String getUdid() {
        return preferences.getString(SHARED_PREFERENCES_KEY_UDID, null);
    }

    public static String getHashKey() {
        String key = preferences.getString(SHARED_PREFERENCES_KEY_HK, null);

        if (key == null) return null;

        return new String(Base64.decode(key, Base64.DEFAULT));
    }

    public static boolean isGalleryLoaded() {
        return getPreferences().getBoolean(SHARED_PREFERENCES_KEY_GALLERY_LOADED, false);
    }

    public static String getGalleryHistoryDate() {
        return getPreferences().getString(SHARED_PREFERENCES_KEY_GALLERY_HISTORY_DATE, null);
    }

    /**
     * Until a value is saved, each call returns the current time, so the result changes from call
     * to call; the video and music keys below work the same way.
     */
    public static long getLastAutocopyPhotoKey() {
        return getPreferences().getLong("last_autocopy_photo_key", System.currentTimeMillis());
    }

    public static void setLastAutocopyPhotoKey(long value) {
        getPreferences().edit().putLong("last_autocopy_photo_key", value).apply();
    }

    public static long getLastAutocopyVideoKey() {
        return getPreferences().getLong("last_autocopy_video_key", System.currentTimeMillis());
    }

    public static void setLastAutocopyVideoKey(long value) {
        getPreferences().edit().putLong("last_autocopy_video_key", value).apply();
    }

    public static long getLastAutocopyMusicKey() {
        return getPreferences().getLong("last_autocopy_music_key", System.currentTimeMillis());
    }

    public static void setLastAutocopyMusicKey(long value) {
        getPreferences().edit().putLong("last_autocopy_music_key", value).apply();
    }

    /**
     * The auto-copy flags below all default to false when never set.
     */
    public static boolean isAutocopyImages() {
        return getPreferences().getBoolean("autocopy_images", false);
    }

    public static void setAutocopyImages(boolean value) {
        getPreferences().edit().putBoolean("autocopy_images", value).apply();
    }

    public static boolean isAutocopyVideo() {
        return getPreferences().getBoolean("autocopy_video", false);
    }

    public static void setAutocopyVideo(boolean value) {
        getPreferences().edit().putBoolean("autocopy_video", value).apply();
    }

    public static boolean isAutocopyMusic() {
        return getPreferences().getBoolean("autocopy_music", false);
    }

    public static void setAutocopyMusic(boolean value) {
        getPreferences().edit().putBoolean("autocopy_music", value).apply();
    }

    public static boolean isAutocopyWifi() {
        return getPreferences().getBoolean("autocopy_wifi", false);
    }

    public static void setAutocopyWifi(boolean value) {
        getPreferences().edit().putBoolean("autocopy_wifi", value).apply();
    }

    /**
     * Returns null when nothing is saved rather than an empty list. The copy comes from a Set, so
     * its order is not fixed; the video folders work the same way.
     */
    public static List<String> getAutocopyPhotoFolders() {
        Set<String> folders = getPreferences().getStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_PHOTO_FOLDERS, null);
        if (folders != null)
            return new ArrayList<>(folders);

        return null;
    }

    public static List<String> getAutocopyVideoFolders() {
        Set<String> folders = getPreferences().getStringSet(SHARED_PREFERENCES_KEY_AUTO_COPY_VIDEO_FOLDERS, null);
        if (folders != null)
            return new ArrayList<>(folders);

        return null;
    }

    public static boolean hasSecurePass() {
        // True whenever the key exists, even if the stored string holds no digits and the list is
        // empty.
        return getSecurePassList() != null;
    }

    public static List<Integer> getSecurePassList() {
        List<Integer> result = new ArrayList<>();
        String pass = preferences.getString(SHARED_PREFERENCES_KEY_SECURE_PASS, null);

        if (pass == null) return null;

        // Characters that are not digits are skipped with a logged stack trace, for example "12a4"
        // gives [1, 2, 4].
        for (int i = 0; i < pass.length(); i++)
            try {
                result.add(Integer.parseInt(String.valueOf(pass.charAt(i))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        return result;
    }

    public static int[] getSecurePassArray() {
        // Requires a stored pass: with none, the list is null and list.size() throws a
        // NullPointerException.
        List<Integer> list = getSecurePassList();
        int result[] = new int[list.size()];

        for (int i = 0; i < list.size(); i++)
            result[i] = list.get(i);

        return result;
    }
}
