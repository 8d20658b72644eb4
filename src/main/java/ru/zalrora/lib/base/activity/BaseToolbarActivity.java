package ru.zalrora.lib.base.activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Activity whose action bar is a Toolbar of its own layout.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * Makes the toolbar with this id the action bar and returns it.
     */
    public Toolbar getToolbar(int toolbarId) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
        return toolbar;
    }
}
