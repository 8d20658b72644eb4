/*
 * Static session store over the app's default SharedPreferences. It keeps a Basic auth header
 * built from login and password, a session token and the last FCM token. init(Context) must run
 * before any other method; until then prefs is null and every call throws NullPointerException. A
 * session counts as present when either the credentials or the token is stored.
 */
package ru.zalrora.lib.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import okhttp3.Credentials;

/**
 * Хранилище текущей сессии пользователя
 */
public abstract class SessionPrefs {

    private static SharedPreferences prefs;

    public static void clear() {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().clear().apply();
    }

    /**
     * Same as clear, but written synchronously, for a restart that follows at once.
     */
    public static void clearSync() {
        prefs.edit().clear().commit();
    }

    public static String getCredentials() {
        // Returns the header value stored by saveCredentials, or null if none is stored.
        return prefs.getString("SHARED_PREFERENCES_KEY_CREDENTIALS", null);
    }

    @Nullable
    public static String getSessionToken() {
        return prefs.getString("SHARED_PREFERENCES_KEY_SESSION_TOKEN", null);
    }

    public static SharedPreferences getPreferences() {
        return prefs;
    }

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean hasSession() {
        return getCredentials() != null || getSessionToken() != null;
    }

    public static boolean isFcmTokenChanged(final String fcmToken) {
        // TextUtils.equals treats two nulls as equal. A null token with nothing stored therefore
        // counts as unchanged, while the first non-null token counts as changed.
        return !TextUtils.equals(prefs.getString("SHARED_PREFERENCES_KEY_FCM_TOKEN", null), fcmToken);
    }

    public static void saveCredentials(final String login, final String password) {
        // Credentials.basic stores "Basic " plus Base64 of "login:password"; login "a" and
        // password "b" give "Basic YTpi". The plain password itself is not kept.
        prefs.edit().putString(
                "SHARED_PREFERENCES_KEY_CREDENTIALS",
                Credentials.basic(login, password))
                .apply();
    }

    public static void saveFcmToken(final String fcmToken) {
        prefs.edit().putString("SHARED_PREFERENCES_KEY_FCM_TOKEN", fcmToken).apply();
    }

}
