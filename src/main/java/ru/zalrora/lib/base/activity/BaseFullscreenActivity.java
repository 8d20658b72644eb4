/*
 * Extends BaseActivity by one window flag set at creation and keeps its lifecycle forwarding.
 */
package ru.zalrora.lib.base.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Activity drawn over the whole screen, status bar included.
 */
public abstract class BaseFullscreenActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set after super.onCreate, so lifecycle helpers receive onCreate before it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
