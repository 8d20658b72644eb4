package ru.zalrora.lib.base.activity;

/**
 * Base of the activities that host fragments and navigation graphs. A subclass may turn theming
 * off, so that it keeps the theme of its manifest entry.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private boolean themeEnabled = true;

    public void setThemeEnabled(boolean themeEnabled) {
        this.themeEnabled = themeEnabled;
    }

    private boolean themeSet;

    @Override
    public void setTheme(int resId) {
        // The first call, made when the activity is launched, applies the manifest entry's theme.
        if (themeEnabled || !themeSet) {
            super.setTheme(resId);
        }
        themeSet = true;
    }
}
