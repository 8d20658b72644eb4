/*
 * Holds fixed defaults (mode 1, limit 3), an item list, and the shared preferences object taken
 * from SessionPrefs when the activity is constructed.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.activity;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.lib.base.model.ItemWrapper;
import ru.zalrora.lib.base.prefs.SessionPrefs;

public class SettingsAutoCopyActivity extends BaseActivity {

    private final int defaultMode = 1;
    private final int maxItems = 3;
    private List<ItemWrapper> items = new ArrayList<>();
    private final SharedPreferences preferences;

    public SettingsAutoCopyActivity() {
        // The preferences are read at construction, before any lifecycle callback runs.
        preferences = SessionPrefs.getPreferences();
    }
}
