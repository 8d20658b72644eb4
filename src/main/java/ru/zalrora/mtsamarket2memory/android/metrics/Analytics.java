/*
 * Sends one analytics event whose single parameter is stored under the key "value". Any Throwable
 * thrown while reporting is caught, then recorded with Crashlytics and printed.
 */
package ru.zalrora.mtsamarket2memory.android.metrics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    public static void logEvent(String event, String param) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("value", param);
            YandexMetrica.reportEvent(event, params);
        } catch (Throwable th) {
            FirebaseCrashlytics.getInstance().recordException(th);
            th.printStackTrace();
        }
    }
}
