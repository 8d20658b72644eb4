/*
 * Activities extending this take their theme from AppPrefs, which is set before super.onCreate so
 * any views made during creation use it.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.zalrora.lib.base.activity.BaseFragmentActivity;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;

/**
 * Базовая активити с установленной темой.
 */
public class BaseThemeFragmentActivity extends BaseFragmentActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(AppPrefs.getThemeV2());
        super.onCreate(savedInstanceState);
    }

}
