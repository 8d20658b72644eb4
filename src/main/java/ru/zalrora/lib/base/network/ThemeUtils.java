package ru.zalrora.lib.base.network;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The value of a theme attribute, e.g. colorAccent's color; 0 when the theme does not set it.
     */
    public static int getThemeAttrValue(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return 0;
    }

    /**
     * The colour a theme attribute resolves to, or defaultColor when the theme does not set it.
     */
    public static int getThemeColor(Context context, @AttrRes int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return defaultColor;
    }
}
