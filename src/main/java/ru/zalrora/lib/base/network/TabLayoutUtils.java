package ru.zalrora.lib.base.network;

import androidx.annotation.DrawableRes;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutUtils {

    private TabLayoutUtils() {
    }

    /**
     * Gives tab i the icon i; tabs or icons beyond the shorter of the two are left as they are.
     */
    public static void setTabIcons(TabLayout tabLayout, @DrawableRes int... icons) {
        if (tabLayout == null || icons == null) {
            return;
        }
        for (int i = 0; i < icons.length && i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(icons[i]);
            }
        }
    }
}
