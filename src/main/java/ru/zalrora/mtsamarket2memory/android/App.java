package ru.zalrora.mtsamarket2memory.android;

import android.app.Application;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;

/**
 * The application: creates the singletons the screens and services read before any of them runs.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LoggerManager.init(this);
        SessionPrefs.init(this);
        AutoCopyPreferences.init(this);
    }
}
