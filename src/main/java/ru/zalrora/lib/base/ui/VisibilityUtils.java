/*
 * Maps booleans to View visibility, hiding with GONE rather than INVISIBLE; the boxed variants
 * treat null as hidden.
 */
package ru.zalrora.lib.base.ui;

import android.view.View;

public class VisibilityUtils {
    public static int visibilityWhenTrue(Boolean value) {
        return (value != null && value) ? View.VISIBLE : View.GONE;
    }

    public static int visibilityWhenFalse(Boolean value) {
        return (value != null && !value) ? View.VISIBLE : View.GONE;
    }

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public VisibilityUtils() {
    }
}
